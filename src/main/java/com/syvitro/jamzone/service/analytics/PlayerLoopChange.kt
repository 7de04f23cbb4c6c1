/*
 * Player loop toggle logged under its lowercased name; enabled is kept on the object but not put
 * in the params.
 */
package com.syvitro.jamzone.service.analytics

class PlayerLoopChange(val name: String, val enabled: Boolean) : SelectContentEvent("player_loop", name.lowercase())
