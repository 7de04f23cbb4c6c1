/*
 * Passes player_loop and name lowercased in the default locale to SelectContentEvent.
 */
package com.syvitro.jamzone.service

import java.util.Locale

class PlayerLoopChange(val name: String, val enabled: Boolean): SelectContentEvent("player_loop", name.lowercase(Locale.getDefault())) {

}
