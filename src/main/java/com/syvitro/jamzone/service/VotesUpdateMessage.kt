/*
 * Bus event carrying the latest votes, or null once they have been cleared.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.Votes

data class VotesUpdateMessage(
  val votes: Votes?
)
