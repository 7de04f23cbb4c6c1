package com.syvitro.jamzone.service.user

import com.syvitro.jamzone.model.ProfileInfo
import io.objectbox.Box

class UserDao(val userBox: Box<ProfileInfo>) {

    fun saveUser(user: ProfileInfo) {
        // In one transaction, so that a reader never finds the box empty between the two.
        userBox.store.runInTx {
            userBox.removeAll()
            userBox.put(user)
        }
    }

    fun getUser(): ProfileInfo? {
        return userBox.all.firstOrNull()
    }
}
