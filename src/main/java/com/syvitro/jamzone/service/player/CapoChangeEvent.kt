/*
 * Immutable event carrying one boolean flag about the capo.
 */
package com.syvitro.jamzone.service.player

data class CapoChangeEvent(val capo: Boolean)
