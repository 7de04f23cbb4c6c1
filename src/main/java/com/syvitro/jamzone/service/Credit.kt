/*
 * Serializable value object holding a credit count as an Int.
 */
package com.syvitro.jamzone.service

import java.io.Serializable

data class Credit(val credit: Int) : Serializable
