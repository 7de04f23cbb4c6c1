/*
 * Message that names a setlist and says whether it was added, removed or changed.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.Setlist

class SetlistChangeEvent(val type: SetlistChangeEventType, val changed: Setlist)
