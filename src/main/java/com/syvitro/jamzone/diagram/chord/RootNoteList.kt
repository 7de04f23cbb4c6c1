/*
 * Lists each accepted root spelling, from triple sharps down to plain naturals, with its caption,
 * numeric id, plain-letter technical name and pitch-class index. Chord.build walks this list in
 * order, testing each caption as a prefix of the chord string for the root and as a "/caption"
 * suffix for the bass, so entry order decides which spelling wins.
 */
package com.syvitro.jamzone.diagram.chord

/**
 * Keep longer captions before their prefixes: "C♯m7" also starts with "C", so if plain C came
 * first it would be chosen and "♯m7" would be looked up as the caption. Bass matching includes the
 * slash, so it does not depend on order. index ranges from 0 to 11, and enharmonic spellings share
 * a value, as C♯ and D♭ both give 1, while spellings past the ends wrap around, as B♯ gives 0 and
 * C♭♭ gives 10. Double flats take 2xx rootInversionIds, double sharps 3xx and triple sharps 4xx.
 */
object RootNoteList {

    // Root Notes
    val list : List<RootNote> = arrayListOf(
        // Triple alterations
        RootNote(caption = "C♯♯♯", rootInversionId = 404, technicalName = "Csharpsharpsharp", index = 3),
        RootNote(caption = "F♯♯♯", rootInversionId = 409, technicalName = "Fsharpsharpsharp", index = 8),
        // Double alterations
        RootNote(caption = "D♭♭", rootInversionId = 201, technicalName = "Dflatflat", index = 0),
        RootNote(caption = "C♯♯", rootInversionId = 303, technicalName = "Csharpsharp", index = 2),
        RootNote(caption = "B♯♯", rootInversionId = 302, technicalName = "Bsharpsharp", index = 1),
        RootNote(caption = "G♭♭", rootInversionId = 206, technicalName = "Gflatflat", index = 5),
        RootNote(caption = "E♭♭", rootInversionId = 203, technicalName = "Eflatflat", index = 2),
        RootNote(caption = "D♯♯", rootInversionId = 305, technicalName = "Dsharpsharp", index = 4),
        RootNote(caption = "F♯♯", rootInversionId = 308, technicalName = "Fsharpsharp", index = 7),
        RootNote(caption = "A♭♭", rootInversionId = 208, technicalName = "Aflatflat", index = 7),
        RootNote(caption = "G♯♯", rootInversionId = 310, technicalName = "Gsharpsharp", index = 9),
        RootNote(caption = "A♯♯", rootInversionId = 312, technicalName = "Asharpsharp", index = 11),
        RootNote(caption = "C♭♭", rootInversionId = 211, technicalName = "Cflatflat", index = 10),
        RootNote(caption = "B♭♭", rootInversionId = 210, technicalName = "Bflatflat", index = 9),
        RootNote(caption = "E♯♯", rootInversionId = 307, technicalName = "Esharpsharp", index = 6),
        // Simple alterations
        RootNote(caption = "C♯", rootInversionId = 2, technicalName = "Csharp", index = 1),
        RootNote(caption = "D♭", rootInversionId = 102, technicalName = "Dflat", index = 1),
        RootNote(caption = "D♯", rootInversionId = 104, technicalName = "Dsharp", index = 3),
        RootNote(caption = "E♭", rootInversionId = 4, technicalName = "Eflat", index = 3),
        RootNote(caption = "F♭", rootInversionId = 108, technicalName = "Fflat", index = 4 ),
        RootNote(caption = "E♯", rootInversionId = 106, technicalName = "Esharp", index = 5),
        RootNote(caption = "F♯", rootInversionId = 7, technicalName = "Fsharp", index = 6),
        RootNote(caption = "G♭", rootInversionId = 107, technicalName = "Gflat", index = 6),
        RootNote(caption = "G♯", rootInversionId = 9, technicalName = "Gsharp", index = 8),
        RootNote(caption = "A♭", rootInversionId = 109, technicalName = "Aflat", index = 8),
        RootNote(caption = "A♯", rootInversionId = 111, technicalName = "Asharp", index = 10),
        RootNote(caption = "B♭", rootInversionId = 11, technicalName = "Bflat", index = 10),
        RootNote(caption = "C♭", rootInversionId = 112, technicalName = "Cflat", index = 11),
        RootNote(caption = "B♯", rootInversionId = 101, technicalName = "Bsharp", index = 0),
        // Pure notes
        RootNote(caption = "C", rootInversionId = 1, technicalName = "C", index = 0),
        RootNote(caption = "D", rootInversionId = 3, technicalName = "D", index = 2),
        RootNote(caption = "E", rootInversionId = 5, technicalName = "E", index = 4),
        RootNote(caption = "F", rootInversionId = 6, technicalName = "F", index = 5),
        RootNote(caption = "G", rootInversionId = 8, technicalName = "G", index = 7),
        RootNote(caption = "A", rootInversionId = 10, technicalName = "A", index = 9),
        RootNote(caption = "B", rootInversionId = 12, technicalName = "B", index = 11),
    )
}
