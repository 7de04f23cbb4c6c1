/*
 * Keeps the sharp and flat sign characters and a fixed table that groups numeric type ids under
 * short triad captions.
 */
package com.syvitro.jamzone.diagram.chord

object ChordCharacters {

    /**
     * Unicode sharp and flat signs, the same characters the RootNoteList captions are spelled
     * with.
     */
    val sharp = "\u266F"
    val flat = "\u266D"

    /**
     * Five groups, and no id appears in more than one, so a lookup by id finds at most one
     * caption; the ";" group holds thirty of the thirty-nine ids.
     */
    val triadTypes : List<Character.TriadType> = arrayListOf(
        Character.TriadType(
            typeIds = listOf(
                2,
                10,
                13,
                14,
                18,
                20,
                23,
                25,
                30,
                31,
                32,
                33,
                34,
                36,
                41,
                43,
                44,
                48,
                51,
                52,
                57,
                59,
                60,
                75,
                87,
                91,
                92,
                93,
                94,
                95

            ),
            caption = ";"
        ),
        Character.TriadType(
            typeIds = listOf(
                3,
                12,
                50,
                96,
                102
            ),
            caption = "dim"

        ),
        Character.TriadType(
            typeIds = listOf(
                4,
                55

            ),
            caption = "aug"

        ),
        Character.TriadType(
            typeIds = listOf(
                99
            ),
            caption = "nc"

        ),
        Character.TriadType(
            typeIds = listOf(
                100
            ),
            caption = "alt"

        ),
    )
}
