/*
 * Holds a fixed table of chord types, looked up by a suffix string, and each entry is a
 * ChordConstruction record. Each record carries a display name, a dbname, a numeric id, integer
 * pitch offsets for Piano and for Guitar, and Guitar-only Omissions. The whole table is built
 * once, when ChordConstructionList is first accessed, and nothing here changes it afterwards.
 * Callers read the per-instrument arrays by instrument class, so a lookup on an instrument with no
 * pair in an entry's maps gives no array.
 */
package com.syvitro.jamzone.diagram.chord

import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.Piano

/**
 * A Kotlin object, so there is one instance and one shared map, built on first access. Ids rise
 * from 1 to 102 but skip 99, so an id cannot be used as a position in the map. Any new entry needs
 * an id that no other entry uses, and it should follow the same Piano, Guitar and Omissions
 * layout.
 */
object ChordConstructionList {
    /**
     * Each key is the same string as its entry's name, so a rename has to change both. If two
     * pairs had the same key, mapOf would keep only the later one. The map keeps insertion order
     * when iterated. In every entry the Guitar offsets begin with 0, and the Piano offsets never
     * contain 0. For "7", Piano holds 4, 7, 10 and Guitar holds 0, 4, 7, 10. Some entries leave 7
     * out of the Guitar offsets; 6/9 uses 0, 4, 9, 14. A non-empty first Omissions array is a
     * subset of that entry's Guitar offsets. For "7" it is 0, 4, 10, which drops the 7. The second
     * Omissions array is empty in every entry.
     */
    val list: Map<String, ChordConstruction> =
        mapOf(
            Pair(
                "",
                ChordConstruction(
                    name = "",
                    dbname = "",
                    id = 1,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7)),
                        Pair(Guitar::class, arrayOf(0, 4, 7)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";",
                ChordConstruction(
                    name = ";",
                    dbname = "m",
                    id = 2,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7)),
                        Pair(Guitar::class, arrayOf(0, 3, 7)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "dim",
                ChordConstruction(
                    name = "dim",
                    dbname = "dim",
                    id = 3,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6)),
                        Pair(Guitar::class, arrayOf(0, 3, 6)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "aug",
                ChordConstruction(
                    name = "aug",
                    dbname = "aug",
                    id = 4,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8)),
                        Pair(Guitar::class, arrayOf(0, 4, 8)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "(♭5)",
                ChordConstruction(
                    name = "(♭5)",
                    dbname = "flatfive",
                    id = 5,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 6)),
                        Pair(Guitar::class, arrayOf(0, 4, 6)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "sus4",
                ChordConstruction(
                    name = "sus4",
                    dbname = "susfour",
                    id = 6,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(5, 7)),
                        Pair(Guitar::class, arrayOf(0, 5, 7)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "sus2",
                ChordConstruction(
                    name = "sus2",
                    dbname = "sustwo",
                    id = 7,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(2, 7)),
                        Pair(Guitar::class, arrayOf(0, 2, 7)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "5",
                ChordConstruction(
                    name = "5",
                    dbname = "five",
                    id = 8,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(7)),
                        Pair(Guitar::class, arrayOf(0, 7)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj7",
                ChordConstruction(
                    name = "maj7",
                    dbname = "majseven",
                    id = 9,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 11)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 11), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7",
                ChordConstruction(
                    name = ";7",
                    dbname = "mseven",
                    id = 10,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10), arrayOf())),
                    )
                )
            ),
            Pair(
                "7",
                ChordConstruction(
                    name = "7",
                    dbname = "seven",
                    id = 11,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 10), arrayOf())),
                    )
                )
            ),
            Pair(
                "dim7",
                ChordConstruction(
                    name = "dim7",
                    dbname = "dimseven",
                    id = 12,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 9)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 9)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7♭5",
                ChordConstruction(
                    name = ";7♭5",
                    dbname = "msevenflatfive",
                    id = 13,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 10)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";(maj7)",
                ChordConstruction(
                    name = ";(maj7)",
                    dbname = "mmajseven",
                    id = 14,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 11)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 11)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 11), arrayOf())),
                    )
                )
            ),
            Pair(
                "7sus2",
                ChordConstruction(
                    name = "7sus2",
                    dbname = "sevensustwo",
                    id = 15,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(2, 7, 10)),
                        Pair(Guitar::class, arrayOf(0, 2, 7, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 2, 10), arrayOf())),
                    )
                )
            ),
            Pair(
                "7sus4",
                ChordConstruction(
                    name = "7sus4",
                    dbname = "sevensusfour",
                    id = 16,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(5, 7, 10)),
                        Pair(Guitar::class, arrayOf(0, 5, 7, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 5, 10), arrayOf())),
                    )
                )
            ),
            Pair(
                "6",
                ChordConstruction(
                    name = "6",
                    dbname = "six",
                    id = 17,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 9)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 9)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 9), arrayOf())),
                    )
                )
            ),
            Pair(
                ";6",
                ChordConstruction(
                    name = ";6",
                    dbname = "msix",
                    id = 18,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 9)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 9)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 9), arrayOf())),
                    )
                )
            ),
            Pair(
                "6/9",
                ChordConstruction(
                    name = "6/9",
                    dbname = "sixslashnine",
                    id = 19,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 9, 14)),
                        Pair(Guitar::class, arrayOf(0, 4, 9, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";6/9",
                ChordConstruction(
                    name = ";6/9",
                    dbname = "msixslashnine",
                    id = 20,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 9, 14)),
                        Pair(Guitar::class, arrayOf(0, 3, 9, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "6/9♯11",
                ChordConstruction(
                    name = "6/9♯11",
                    dbname = "sixslashninesharponeone",
                    id = 21,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 9, 14, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 9, 14, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "add9",
                ChordConstruction(
                    name = "add9",
                    dbname = "addnine",
                    id = 22,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 14)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 14), arrayOf())),
                    )
                )
            ),
            Pair(
                ";add9",
                ChordConstruction(
                    name = ";add9",
                    dbname = "maddnine",
                    id = 23,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 14)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 14), arrayOf())),
                    )
                )
            ),
            Pair(
                "add11",
                ChordConstruction(
                    name = "add11",
                    dbname = "addoneone",
                    id = 24,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 17)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 17), arrayOf())),
                    )
                )
            ),
            Pair(
                ";add11",
                ChordConstruction(
                    name = ";add11",
                    dbname = "maddoneone",
                    id = 25,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 17)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 17), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj7♭5",
                ChordConstruction(
                    name = "maj7♭5",
                    dbname = "majsevenflatfive",
                    id = 26,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 6, 11)),
                        Pair(Guitar::class, arrayOf(0, 4, 6, 11)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj7add11",
                ChordConstruction(
                    name = "maj7add11",
                    dbname = "majsevenaddoneone",
                    id = 27,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 17)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 11, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 11, 17), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj7♯11",
                ChordConstruction(
                    name = "maj7♯11",
                    dbname = "majsevensharponeone",
                    id = 28,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 11, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 11, 18), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj7add13",
                ChordConstruction(
                    name = "maj7add13",
                    dbname = "majsevenaddonethree",
                    id = 29,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 11, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 11, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7♭9",
                ChordConstruction(
                    name = ";7♭9",
                    dbname = "msevenflatnine",
                    id = 30,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 13)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 10, 13)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10, 13), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7♯5",
                ChordConstruction(
                    name = ";7♯5",
                    dbname = "msevensharpfive",
                    id = 31,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 8, 10)),
                        Pair(Guitar::class, arrayOf(0, 3, 8, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7add11",
                ChordConstruction(
                    name = ";7add11",
                    dbname = "msevenaddoneone",
                    id = 32,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 17)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 10, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10, 17), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7add13",
                ChordConstruction(
                    name = ";7add13",
                    dbname = "msevenaddonethree",
                    id = 33,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 21)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 10, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7♭13",
                ChordConstruction(
                    name = ";7♭13",
                    dbname = "msevenflatonethree",
                    id = 34,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 20)),
                        Pair(Guitar::class, arrayOf(0, 3, 10, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "dim(maj7)",
                ChordConstruction(
                    name = "dim(maj7)",
                    dbname = "dimmajseven",
                    id = 35,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 11)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 11)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7♭9♭5",
                ChordConstruction(
                    name = ";7♭9♭5",
                    dbname = "msevenflatnineflatfive",
                    id = 36,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 10, 13)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 10, 13)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♭9sus4",
                ChordConstruction(
                    name = "7♭9sus4",
                    dbname = "sevenflatninesusfour",
                    id = 37,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(5, 7, 10, 13)),
                        Pair(Guitar::class, arrayOf(0, 5, 7, 10, 13)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 5, 10, 13), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj7♯5",
                ChordConstruction(
                    name = "maj7♯5",
                    dbname = "majsevensharpfive",
                    id = 38,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 11)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 11)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj9",
                ChordConstruction(
                    name = "maj9",
                    dbname = "majnine",
                    id = 39,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 14)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 11, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 11, 14), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj9♯11",
                ChordConstruction(
                    name = "maj9♯11",
                    dbname = "majninesharponeone",
                    id = 40,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 14, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 11, 14, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";9",
                ChordConstruction(
                    name = ";9",
                    dbname = "mnine",
                    id = 41,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 14)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 10, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10, 14), arrayOf())),
                    )
                )
            ),
            Pair(
                "9",
                ChordConstruction(
                    name = "9",
                    dbname = "nine",
                    id = 42,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 14)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 10, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 10, 14), arrayOf())),
                    )
                )
            ),
            Pair(
                ";9♭5",
                ChordConstruction(
                    name = ";9♭5",
                    dbname = "mnineflatfive",
                    id = 43,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 10, 14)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 10, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";(maj9)",
                ChordConstruction(
                    name = ";(maj9)",
                    dbname = "mmajnine",
                    id = 44,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 11, 14)),
                        Pair(Guitar::class, arrayOf(0, 3, 7, 11, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 11, 14), arrayOf())),
                    )
                )
            ),
            Pair(
                "9sus4",
                ChordConstruction(
                    name = "9sus4",
                    dbname = "ninesusfour",
                    id = 45,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(5, 7, 10, 14)),
                        Pair(Guitar::class, arrayOf(0, 5, 7, 10, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 5, 10, 14), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj9♯5",
                ChordConstruction(
                    name = "maj9♯5",
                    dbname = "majninesharpfive",
                    id = 46,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 11, 14)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 11, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj11",
                ChordConstruction(
                    name = "maj11",
                    dbname = "majoneone",
                    id = 47,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 14, 17)),
                        Pair(Guitar::class, arrayOf(0, 4, 11, 14, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 11, 17), arrayOf())),
                    )
                )
            ),
            Pair(
                ";11",
                ChordConstruction(
                    name = ";11",
                    dbname = "moneone",
                    id = 48,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 14, 17)),
                        Pair(Guitar::class, arrayOf(0, 3, 10, 14, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10, 17), arrayOf())),
                    )
                )
            ),
            Pair(
                "11",
                ChordConstruction(
                    name = "11",
                    dbname = "oneone",
                    id = 49,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 14, 17)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "dim11",
                ChordConstruction(
                    name = "dim11",
                    dbname = "dimoneone",
                    id = 50,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 9, 13, 16)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 9, 13, 16)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 6, 9), arrayOf())),
                    )
                )
            ),
            Pair(
                ";11♭5♭9",
                ChordConstruction(
                    name = ";11♭5♭9",
                    dbname = "moneoneflatfiveflatnine",
                    id = 51,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 10, 13, 17)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 10, 13, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 6, 10, 13), arrayOf())),
                    )
                )
            ),
            Pair(
                ";(maj11)",
                ChordConstruction(
                    name = ";(maj11)",
                    dbname = "mmajoneone",
                    id = 52,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 11, 14, 17)),
                        Pair(Guitar::class, arrayOf(0, 3, 11, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj11♯5",
                ChordConstruction(
                    name = "maj11♯5",
                    dbname = "majoneonesharpfive",
                    id = 53,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 11, 14, 17)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 11, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj13",
                ChordConstruction(
                    name = "maj13",
                    dbname = "majonethree",
                    id = 54,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 14, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 11, 14, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 11, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "aug6/9",
                ChordConstruction(
                    name = "aug6/9",
                    dbname = "augsixslashnine",
                    id = 55,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 9, 14)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 9, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj13♯11",
                ChordConstruction(
                    name = "maj13♯11",
                    dbname = "majonethreesharponeone",
                    id = 56,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 14, 18, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 11, 14, 18, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 11, 18, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                ";13",
                ChordConstruction(
                    name = ";13",
                    dbname = "monethree",
                    id = 57,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 14, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 3, 10, 14, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "13",
                ChordConstruction(
                    name = "13",
                    dbname = "onethree",
                    id = 58,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 14, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 14, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 10, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                ";13♭5",
                ChordConstruction(
                    name = ";13♭5",
                    dbname = "monethreeflatfive",
                    id = 59,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 10, 14, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 10, 14, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 6, 10, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                ";(maj13)",
                ChordConstruction(
                    name = ";(maj13)",
                    dbname = "mmajonethree",
                    id = 60,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 11, 14, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 3, 11, 14, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 11, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "13sus4",
                ChordConstruction(
                    name = "13sus4",
                    dbname = "onethreesusfour",
                    id = 61,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(5, 7, 10, 14, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 5, 7, 10, 14, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 5, 10, 14, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "13♭9sus4",
                ChordConstruction(
                    name = "13♭9sus4",
                    dbname = "onethreeflatninesusfour",
                    id = 62,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(5, 7, 10, 13, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 5, 7, 10, 13, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 5, 10, 13, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♭5",
                ChordConstruction(
                    name = "7♭5",
                    dbname = "sevenflatfive",
                    id = 63,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 6, 10)),
                        Pair(Guitar::class, arrayOf(0, 4, 6, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♯5",
                ChordConstruction(
                    name = "7♯5",
                    dbname = "sevensharpfive",
                    id = 64,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 10)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♭9",
                ChordConstruction(
                    name = "7♭9",
                    dbname = "sevenflatnine",
                    id = 65,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 13)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 10, 13)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 10, 13), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♭9♭5",
                ChordConstruction(
                    name = "7♭9♭5",
                    dbname = "sevenflatnineflatfive",
                    id = 66,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 6, 10, 13)),
                        Pair(Guitar::class, arrayOf(0, 4, 6, 10, 13)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♭9♯5",
                ChordConstruction(
                    name = "7♭9♯5",
                    dbname = "sevenflatninesharpfive",
                    id = 67,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 10, 13)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 10, 13)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♭9♯11",
                ChordConstruction(
                    name = "7♭9♯11",
                    dbname = "sevenflatninesharponeone",
                    id = 68,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 13, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 13, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "maj7♯9♯11",
                ChordConstruction(
                    name = "maj7♯9♯11",
                    dbname = "majsevensharpninesharponeone",
                    id = 69,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 11, 15, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 11, 15, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♯9",
                ChordConstruction(
                    name = "7♯9",
                    dbname = "sevensharpnine",
                    id = 70,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 15)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 15)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♯9♭5",
                ChordConstruction(
                    name = "7♯9♭5",
                    dbname = "sevensharpnineflatfive",
                    id = 71,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 6, 10, 15)),
                        Pair(Guitar::class, arrayOf(0, 4, 6, 10, 15)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♯9♯5",
                ChordConstruction(
                    name = "7♯9♯5",
                    dbname = "sevensharpninesharpfive",
                    id = 72,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 10, 15)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 10, 15)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♯9♯11",
                ChordConstruction(
                    name = "7♯9♯11",
                    dbname = "sevensharpninesharponeone",
                    id = 73,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 15, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 15, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♯9♯11♭13",
                ChordConstruction(
                    name = "7♯9♯11♭13",
                    dbname = "sevensharpninesharponeoneflatonethree",
                    id = 74,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 15, 18, 20)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 15, 18, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(4, 10, 15, 18, 20), arrayOf())),
                    )
                )
            ),
            Pair(
                ";9♯11",
                ChordConstruction(
                    name = ";9♯11",
                    dbname = "mninesharponeone",
                    id = 75,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 14, 18)),
                        Pair(Guitar::class, arrayOf(0, 3, 10, 14, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♯11",
                ChordConstruction(
                    name = "7♯11",
                    dbname = "sevensharponeone",
                    id = 76,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 10, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 10, 18), arrayOf())),
                    )
                )
            ),
            Pair(
                "7♭13",
                ChordConstruction(
                    name = "7♭13",
                    dbname = "sevenflatonethree",
                    id = 77,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 20)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "9♭5",
                ChordConstruction(
                    name = "9♭5",
                    dbname = "nineflatfive",
                    id = 78,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 6, 10, 14)),
                        Pair(Guitar::class, arrayOf(0, 4, 6, 10, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "9♯5",
                ChordConstruction(
                    name = "9♯5",
                    dbname = "ninesharpfive",
                    id = 79,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 10, 14)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 10, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "9♯11",
                ChordConstruction(
                    name = "9♯11",
                    dbname = "ninesharponeone",
                    id = 80,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 14, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 14, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "9♭13",
                ChordConstruction(
                    name = "9♭13",
                    dbname = "nineflatonethree",
                    id = 81,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 14, 20)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 14, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "11♯5",
                ChordConstruction(
                    name = "11♯5",
                    dbname = "oneonesharpfive",
                    id = 82,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 10, 14, 17)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 10, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "11♭9",
                ChordConstruction(
                    name = "11♭9",
                    dbname = "oneoneflatnine",
                    id = 83,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 13, 17)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 13, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "13♭5",
                ChordConstruction(
                    name = "13♭5",
                    dbname = "onethreeflatfive",
                    id = 84,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 6, 10, 14, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 6, 10, 14, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 6, 10, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "13♯5",
                ChordConstruction(
                    name = "13♯5",
                    dbname = "onethreesharpfive",
                    id = 85,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 8, 10, 14, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 10, 14, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 8, 10, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "13♭9",
                ChordConstruction(
                    name = "13♭9",
                    dbname = "onethreeflatnine",
                    id = 86,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 13, 17, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 13, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                ";11♭9",
                ChordConstruction(
                    name = ";11♭9",
                    dbname = "moneoneflatnine",
                    id = 87,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 13, 17)),
                        Pair(Guitar::class, arrayOf(0, 3, 10, 13, 17)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "13♭9♯11",
                ChordConstruction(
                    name = "13♭9♯11",
                    dbname = "onethreeflatninesharponeone",
                    id = 88,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 13, 18, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 13, 18, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(4, 10, 13, 18, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "13♯11",
                ChordConstruction(
                    name = "13♯11",
                    dbname = "onethreesharponeone",
                    id = 89,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 10, 14, 18, 21)),
                        Pair(Guitar::class, arrayOf(0, 4, 10, 14, 18, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 10, 18, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                "add♯11",
                ChordConstruction(
                    name = "add♯11",
                    dbname = "addsharponeone",
                    id = 90,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 18)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 18)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 18), arrayOf())),
                    )
                )
            ),
            Pair(
                ";13♯11",
                ChordConstruction(
                    name = ";13♯11",
                    dbname = "monethreesharponeone",
                    id = 91,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 14, 18, 21)),
                        Pair(Guitar::class, arrayOf(0, 3, 10, 14, 18, 21)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10, 18, 21), arrayOf())),
                    )
                )
            ),
            Pair(
                ";(maj11)♭13",
                ChordConstruction(
                    name = ";(maj11)♭13",
                    dbname = "mmajoneoneflatonethree",
                    id = 92,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 11, 14, 17, 20)),
                        Pair(Guitar::class, arrayOf(0, 3, 11, 14, 17, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 11, 17, 20), arrayOf())),
                    )
                )
            ),
            Pair(
                ";11♭13",
                ChordConstruction(
                    name = ";11♭13",
                    dbname = "moneoneflatonethree",
                    id = 93,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 14, 17, 20)),
                        Pair(Guitar::class, arrayOf(0, 3, 10, 14, 17, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 3, 10, 17, 20), arrayOf())),
                    )
                )
            ),
            Pair(
                ";11♭5♭13",
                ChordConstruction(
                    name = ";11♭5♭13",
                    dbname = "moneoneflatfiveflatonethree",
                    id = 94,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 10, 14, 17, 20)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 10, 14, 17, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(3, 6, 10, 17, 20), arrayOf())),
                    )
                )
            ),
            Pair(
                ";7♭9♭13",
                ChordConstruction(
                    name = ";7♭9♭13",
                    dbname = "msevenflatnineflatonethree",
                    id = 95,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 7, 10, 13, 17, 20)),
                        Pair(Guitar::class, arrayOf(0, 3, 10, 13, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "dim13",
                ChordConstruction(
                    name = "dim13",
                    dbname = "dimonethree",
                    id = 96,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 9, 13, 16, 20)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 9, 20)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "7omit3",
                ChordConstruction(
                    name = "7omit3",
                    dbname = "sevenomitthree",
                    id = 97,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(7, 10)),
                        Pair(Guitar::class, arrayOf(0, 7, 10)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "sus4add9",
                ChordConstruction(
                    name = "sus4add9",
                    dbname = "susfouraddnine",
                    id = 98,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(5, 7, 14)),
                        Pair(Guitar::class, arrayOf(0, 5, 7, 14)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 5, 14), arrayOf())),
                    )
                )
            ),
            Pair(
                "alt",
                ChordConstruction(
                    name = "alt",
                    dbname = "alt",
                    id = 100,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 6, 8, 10, 13, 15)),
                        Pair(Guitar::class, arrayOf(0, 4, 8, 10, 15)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(), arrayOf())),
                    )
                )
            ),
            Pair(
                "add♭9",
                ChordConstruction(
                    name = "add♭9",
                    dbname = "addflatnine",
                    id = 101,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(4, 7, 13)),
                        Pair(Guitar::class, arrayOf(0, 4, 7, 13)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(0, 4, 13), arrayOf())),
                    )
                )
            ),
            Pair(
                "dim9",
                ChordConstruction(
                    name = "dim9",
                    dbname = "dimnine",
                    id = 102,
                    pitches = mapOf(
                        Pair(Piano::class, arrayOf(3, 6, 9, 13)),
                        Pair(Guitar::class, arrayOf(0, 3, 6, 9, 13)),
                    ),
                    omissions = mapOf(
                        Pair(Guitar::class, ChordConstruction.Omissions(arrayOf(3, 6, 9, 13), arrayOf())),
                    )
                )
            ),
        )
}
