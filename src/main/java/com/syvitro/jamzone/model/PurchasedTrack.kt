package com.syvitro.jamzone.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A song bought by the user; the id is the song id.
 */
@Entity
data class PurchasedTrack(
    @Id(assignable = true) var id: Long = 0
)
