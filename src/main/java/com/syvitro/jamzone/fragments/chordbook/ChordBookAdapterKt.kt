package com.syvitro.jamzone.fragments.chordbook
