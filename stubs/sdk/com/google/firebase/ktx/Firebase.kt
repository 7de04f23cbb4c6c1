// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx), which no
// registry here serves; the analytics and crashlytics stand-ins hang their extensions on it.
package com.google.firebase.ktx

object Firebase
