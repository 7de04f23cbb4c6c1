/*
 * Holds no data; implementing Serializable lets it travel in Bundles or Intents.
 */
package com.syvitro.jamzone.fragments.account

import java.io.Serializable

class ShowMyProfileRequest: Serializable {

}
