/*
 * Matches products in a list by androidId, returning either a presence flag or the first match,
 * else null.
 */
package com.syvitro.jamzone.service.product

import com.syvitro.jamzone.model.ApiProduct

fun List<ApiProduct>.containsProductId(id: String) = any {
    it.androidId == id
}

fun List<ApiProduct>.getById(id: String) = find { it.androidId == id }
