package com.syvitro.jamzone.service.utils
