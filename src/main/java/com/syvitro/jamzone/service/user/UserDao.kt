package com.syvitro.jamzone.service.user

import com.syvitro.jamzone.model.ProfileInfo
import io.objectbox.Box

class UserDao(val userBox: Box<ProfileInfo>) {

    fun saveUser(user: ProfileInfo) {
        userBox.removeAll()
        userBox.put(user)
    }

    fun getUser(): ProfileInfo? {
        return userBox.all.firstOrNull()
    }
}
