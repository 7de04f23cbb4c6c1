/*
 * Declares CreateSetlistRequest, a class with no properties or members.
 */
package com.syvitro.jamzone.fragments.mytracks

class CreateSetlistRequest(
)
