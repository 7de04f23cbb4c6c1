/*
 * An Event subclass that passes the fixed name sign_up upward.
 */
package com.syvitro.jamzone.service

class SignUp : Event("sign_up")
