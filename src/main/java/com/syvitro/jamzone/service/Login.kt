/*
 * Declares the login event by passing a fixed name to Event.
 */
package com.syvitro.jamzone.service

class Login : Event("login")
