/*
 * Event carrying the structure items that are currently enabled for looping.
 */
package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.StructureItem

data class LoopChange(val enabled: Collection<StructureItem>)
