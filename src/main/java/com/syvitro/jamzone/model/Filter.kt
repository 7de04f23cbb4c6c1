/*
 * Holds one selectable filter with a mutable selected flag; being Serializable lets it travel as
 * one object.
 */
package com.syvitro.jamzone.model

import java.io.Serializable

data class Filter(
    val category: String,
    val id: Int,
    val name: String,
    var selected: Boolean = false,
) : Serializable {
    /**
     * Only id decides equality, so copies differing in selected still match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Filter) return false
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "Filter(category=$category, id=$id, name=$name, selected=$selected)"
    }
}
