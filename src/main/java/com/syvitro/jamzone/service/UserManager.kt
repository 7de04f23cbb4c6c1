/*
 * Caches the Token and elapsed-time flag loaded from Preferences, and each setter saves to
 * Preferences before updating memory.
 */
package com.syvitro.jamzone.service

class UserManager (val preferences: Preferences){

    var token: Token = preferences.getToken()
        set(value) {
            preferences.setToken(value)
            field = value
        }

    var elapsedTime: Boolean = preferences.getElapsedTime()
        set(elapsed) {
            preferences.setElapsedTime(elapsed)
            field = elapsed
        }

    fun cleanup() {
        preferences.clear()
        // This assignment goes through the setter, so the empty token is stored again after
        // clearing.
        token = Token()
    }

}
