/*
 * Sign-up event; AnalyticsManager also records af_complete_registration with method signup.
 */
package com.syvitro.jamzone.service.analytics

class SignUp: Event("sign_up")
