/*
 * Checks that a first start without accepted terms opens on the splash destination, with the
 * toolbar visible and titled with the app name.
 */
package com.allevan.gooddriver

import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun opensOnTheSplashUnderTheToolbar() {
        val activity = launch(termsAccepted = false)
        assertEquals(R.id.SplashFragment, activity.destination())
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        assertTrue(toolbar.isShown)
        assertEquals(app.getString(R.string.app_name), toolbar.title)
    }
}
