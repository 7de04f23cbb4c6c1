/*
 * Select-content event whose value joins type and id, e.g. genre and 3 give "genre_3".
 */
package com.syvitro.jamzone.service

class ExploreFilterChange(type: String, id: Int) : SelectContentEvent("explore filter", "${type}_${id}")
