/*
 * Holds the login and password handed between screens in argument bundles.
 */
package com.syvitro.jamzone.fragments.account

import java.io.Serializable

data class CreateAccountRequest(
    val login: String = "",
    val password: String = ""
) : Serializable
