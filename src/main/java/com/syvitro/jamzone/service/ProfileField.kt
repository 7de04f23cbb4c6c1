package com.syvitro.jamzone.service

/**
 * Profile fields with their parameter names
 */
enum class ProfileField(val pName: String) {
    /**
     * pName, not the constant's name, is the parameter name used.
     */
    EMAIL("email"), NAME("name"), FIRST_NAME("first_name"), BIRTHDAY("birthday")
}
