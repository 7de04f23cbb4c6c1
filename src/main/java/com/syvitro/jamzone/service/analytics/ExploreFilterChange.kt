/*
 * Explore filter choice; for type "a" and id 4 the item ID is "a_4".
 */
package com.syvitro.jamzone.service.analytics

class ExploreFilterChange(type: String, id: Int) : SelectContentEvent("explore filter", "${type}_$id")
