/*
 * Declares one public top-level string constant that other packages can import.
 */
package com.syvitro.jamzone.fragments.account

const val LOGIN_DIALOG_NAME = "login_dialog"
