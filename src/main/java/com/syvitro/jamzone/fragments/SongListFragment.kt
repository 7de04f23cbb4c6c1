package com.syvitro.jamzone.fragments

/**
 * Top-level key with the value "filter", shared across this package.
 */
val FILTER_TAG = "filter"
