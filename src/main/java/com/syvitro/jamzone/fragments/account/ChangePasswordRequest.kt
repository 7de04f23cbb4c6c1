/*
 * Declares `ChangePasswordRequest` as an empty class with no members.
 */
package com.syvitro.jamzone.fragments.account

class ChangePasswordRequest
