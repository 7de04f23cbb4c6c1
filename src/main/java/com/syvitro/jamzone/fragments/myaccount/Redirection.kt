/*
 * A closed set of three constants for the account package's redirection choices.
 */
package com.syvitro.jamzone.fragments.myaccount

enum class Redirection {
    MY_INFO,
    SUBSCRIPTION,
    LOGIN
}
