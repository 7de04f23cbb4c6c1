/*
 * Pairs each profile field with its snake_case key string, pName.
 */
package com.syvitro.jamzone.service.user

enum class ProfileField(val pName: String) {
    EMAIL("email"), NAME("name"), FIRST_NAME("first_name"), BIRTHDAY("birthday")
}
