package com.allevan.gooddriver

import com.allevan.gooddriver.util.Evaluator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EvaluatorTest : AppTest() {

    private val still = intArrayOf(0, 0, 98)

    /** A reading that moves the window's mean by [shift] on the x axis. */
    private fun moved(shift: Int) = intArrayOf(shift * Evaluator.ventanaAgresivo, 0, 98)

    /** Fills the window with still readings, the last one with [lastAccuracy], and fixes the initial mean. */
    private fun filled(lastAccuracy: Int = 3): Evaluator {
        val evaluator = Evaluator(app)
        for (i in 1..Evaluator.ventanaAgresivo) {
            val accuracy = if (i == Evaluator.ventanaAgresivo) lastAccuracy else 3
            assertArrayEquals(doubleArrayOf(0.0, 0.0), evaluator.anadirLectura(still, accuracy, app), 0.0)
        }
        assertArrayEquals(doubleArrayOf(0.0, 0.0), evaluator.anadirLectura(moved(5), 3, app), 0.0)
        return evaluator
    }

    private fun integer(id: Int) = app.resources.getInteger(id)

    @Test
    fun distancesStartOnceTheInitialMeanIsFixed() {
        // Mean against the initial mean, and readings 20 to 29 (all still) against the mean.
        assertArrayEquals(doubleArrayOf(2.0, 2.0), filled().anadirLectura(moved(2), 3, app), 0.0)
    }

    @Test
    fun readingsAreFlaggedAgainstTheThresholdsOfTheLastAccuracy() {
        val shift = integer(R.integer.accuracy3_maxAgresividad) + 1
        assertTrue(shift > integer(R.integer.accuracy3_maxCorreccion))
        assertTrue(shift <= integer(R.integer.accuracy1_maxAgresividad))
        assertTrue(shift <= integer(R.integer.accuracy1_maxCorreccion))
        // One reading counted besides the initial one: flagged, it costs 50 % and so all 10 points.
        // Accuracy 0 keeps the thresholds that the accuracy before it picked.
        for ((lastAccuracy, score) in listOf(3 to 0f, 0 to 0f, 1 to 10f)) {
            val evaluator = filled(lastAccuracy)
            evaluator.anadirLectura(moved(shift), 3, app)
            val evaluation = evaluator.evaluate(System.currentTimeMillis())
            assertEquals(score, evaluation.aggressiveness_calification)
            assertEquals(score, evaluation.stavility_calification)
        }
    }

    @Test
    fun scoresStayWithinZeroAndTen() {
        val evaluator = filled()
        // Nine flagged readings of ten counted: 90 % costs 18 points, and the score stops at 0.
        for (i in 1..9) evaluator.anadirLectura(moved(integer(R.integer.accuracy3_maxAgresividad) + 1), 3, app)
        val evaluation = evaluator.evaluate(System.currentTimeMillis() - 5000)
        assertEquals(0f, evaluation.aggressiveness_calification)
        assertEquals(0f, evaluation.stavility_calification)
        assertEquals(10f, filled().evaluate(System.currentTimeMillis()).aggressiveness_calification)
    }
}
