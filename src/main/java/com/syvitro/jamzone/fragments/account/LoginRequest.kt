/*
 * Declares an empty class with no members or behavior.
 */
package com.syvitro.jamzone.fragments.account

class LoginRequest
