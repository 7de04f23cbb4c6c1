/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.syvitro.jamzone.fragments.account.myinfo

class MyInformationsRequest
