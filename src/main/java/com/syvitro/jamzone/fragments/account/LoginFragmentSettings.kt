/*
 * Reuses LoginFragment unchanged under a separate class name.
 */
package com.syvitro.jamzone.fragments.account

class LoginFragmentSettings : LoginFragment()
