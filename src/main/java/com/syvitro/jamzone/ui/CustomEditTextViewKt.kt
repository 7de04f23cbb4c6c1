package com.syvitro.jamzone.ui
