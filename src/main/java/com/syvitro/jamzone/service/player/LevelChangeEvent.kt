/*
 * Immutable event carrying the Level value after a level change.
 */
package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.Level

data class LevelChangeEvent(val level: Level)
