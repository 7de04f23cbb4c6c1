/*
 * Shared redirect keys, each string equal to its constant's name, exposed to Java as static fields
 * of the MainActivityKt class.
 */
@file:JvmName("MainActivityKt")

package com.syvitro.jamzone

const val REDIRECT_PURCHASE = "REDIRECT_PURCHASE"
const val REDIRECT_LIBRARY = "REDIRECT_LIBRARY"
const val REDIRECT_SEARCH = "REDIRECT_SEARCH"
const val REDIRECT_SETTINGS = "REDIRECT_SETTINGS"
const val REDIRECT_LOGIN = "REDIRECT_LOGIN"
const val REDIRECT_CLICK = "REDIRECT_CLICK"
const val REDIRECT_SEARCH_PARAM_VALUE = "REDIRECT_SEARCH_PARAM_VALUE"
const val REDIRECT_EXTRA_BUNDLE = "REDIRECT_EXTRA_BUNDLE"
