/*
 * Parses a chord symbol into a root note, a chord construction and an optional slash bass,
 * throwing MissingChordException when the root or the remaining caption is unknown.
 */
package com.syvitro.jamzone.diagram.chord

data class Chord(
    val rootNote : RootNote,
    val chordCaption : ChordConstruction,
    val bassNote : RootNote?,
    ) {

    companion object{
        fun build(chordString : String) : Chord{

            // Root
            var rootNote : RootNote? = null
            var bass : RootNote? = null
            for( iRoot in RootNoteList.list){
                // The earliest match in RootNoteList wins, so longer spellings listed first beat
                // their prefixes; for "C♯m7/E" the root is C♯ (length 2), the bass is E, and the
                // substring from 2 to 6 - 2 = 4 gives the caption "m7".
                if(chordString.startsWith(iRoot.caption) && rootNote == null) rootNote = iRoot
                if(chordString.endsWith("/${iRoot.caption}") && bass == null) bass = iRoot
                if(rootNote != null && bass != null) break
            }
            if(rootNote == null) throw MissingChordException("Couldn't find Root for :  $chordString ! ")

            // caption

            val caption = chordString.substring(
                startIndex = rootNote.caption.length,
                endIndex = chordString.length - (if(bass != null) 1+bass.caption.length else 0)                                                     // remove the "/" + bass caption
            )

            // construction

            val chordConstruction = ChordConstructionList.list[caption]
                ?: throw MissingChordException("Couldn't find caption for : $chordString -> $caption ! ")

            return Chord(rootNote, chordConstruction, bass)
        }
    }
}
