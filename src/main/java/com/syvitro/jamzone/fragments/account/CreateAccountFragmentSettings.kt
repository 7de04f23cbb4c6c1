/*
 * Subclasses CreateAccountFragment with the same behaviour and no overrides.
 */
package com.syvitro.jamzone.fragments.account

class CreateAccountFragmentSettings : CreateAccountFragment()
