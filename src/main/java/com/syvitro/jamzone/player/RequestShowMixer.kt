/*
 * EventBus event with no fields; PlayerActivity opens the mixer when it arrives.
 */
package com.syvitro.jamzone.player

class RequestShowMixer
