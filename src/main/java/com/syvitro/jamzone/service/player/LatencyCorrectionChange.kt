/*
 * Event that LatencyCorrecter posts when its latency value changes.
 */
package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.Time

data class LatencyCorrectionChange(val correction: Time)
