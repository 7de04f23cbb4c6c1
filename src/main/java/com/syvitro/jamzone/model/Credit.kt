/*
 * Serializable wrapper around a single integer credit count.
 */
package com.syvitro.jamzone.model

import java.io.Serializable

data class Credit(val credit: Int): Serializable
