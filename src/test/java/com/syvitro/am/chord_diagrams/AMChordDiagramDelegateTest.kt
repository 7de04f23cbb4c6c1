package com.syvitro.am.chord_diagrams

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AMChordDiagramDelegateTest {

    private val eMajor = intArrayOf(4, 8, 11)

    private fun shapes(tuning: IntArray, construction: IntArray = eMajor, bass: Int = 4) =
        AMChordDiagramDelegate().bestDiagramShapesForInstrument(
            AMInstrument.GUITAR, 0, tuning, construction, IntArray(0), IntArray(0), bass
        )

    /** Every shape sounds all chord tones and only those, the bass lowest, within 14 frets and a four-fret span. */
    private fun assertPlayable(tuning: IntArray, construction: IntArray, bass: Int, shapes: Array<AMDiagramShape>) {
        assertTrue(shapes.isNotEmpty())
        for (shape in shapes) {
            val notes = tuning.indices.filter { shape.fretShapes[it] >= 0 }.map { tuning[it] + shape.fretShapes[it] }
            assertEquals(construction.toSet(), notes.map { it % 12 }.toSet())
            assertEquals(bass, notes.min() % 12)
            val pressed = shape.fretShapes.filter { it > 0 }
            assertTrue(pressed.all { it <= 14 } && (pressed.isEmpty() || pressed.max() - pressed.min() <= 3))
        }
    }

    @Test
    fun eMajorInStandardTuning() {
        val standard = intArrayOf(40, 45, 50, 55, 59, 64)
        val shapes = shapes(standard)
        assertPlayable(standard, eMajor, 4, shapes)
        assertArrayEquals(intArrayOf(0, 2, 2, 1, 0, 0), shapes.first().fretShapes)
        assertArrayEquals(intArrayOf(-1, 1, 2, 0, -1, -1), shapes.first().fingeringGroups)
        assertEquals(0, shapes.first().fretPosition)
    }

    @Test
    fun eMajorInDropD() {
        val dropD = intArrayOf(38, 45, 50, 55, 59, 64)
        val shapes = shapes(dropD)
        assertPlayable(dropD, eMajor, 4, shapes)
        assertArrayEquals(intArrayOf(2, 2, 2, 1, 0, 0), shapes.first().fretShapes)
    }
}
