package com.syvitro.jamzone.service.jam

/**
 * Kit format asked for when downloading a jam; value is sent as the format query parameter.
 */
enum class KitQuality(val value: String) {
    KIT_HD("kit_hd"),
    KIT_SD("kit_sd")
}
