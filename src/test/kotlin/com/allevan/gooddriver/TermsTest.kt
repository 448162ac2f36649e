/*
 * Drives the terms dialog that follows the splash: accepting stores the acceptance and moves to
 * the main screen, refusing finishes the activity, and recreating the activity mid-splash still
 * shows the dialog. Timing is checked with idle, so the dialog must appear after 900 ms and by
 * 1000 ms.
 */
package com.allevan.gooddriver

import android.app.AlertDialog
import com.allevan.gooddriver.repository.PreferencesUtils
import com.allevan.gooddriver.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class TermsTest : AppTest() {

    @Test
    fun acceptedTermsLeadToTheMainScreenNowAndOnLaterStarts() {
        val activity = launch(termsAccepted = false)
        // At 900 ms nothing is shown yet; 100 ms more brings the dialog, which bounds the splash
        // delay.
        idle(900)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        idle(100)
        assertEquals(app.getString(R.string.terms), shadowOf(latestDialog()).message)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(PreferencesUtils.areTermsAndConditionsAccepted(app))
        assertEquals(R.id.MainFragment, activity.destination())
        // Back from the main screen finishes the activity.
        activity.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)

        // Clears the record of the last dialog so the null check below sees only what the second
        // launch shows.
        ShadowAlertDialog.reset()
        // Passing false here still ends on the main screen, so the acceptance stored by the click
        // carries over.
        val later = launch(termsAccepted = false)
        idle(1000)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(R.id.MainFragment, later.destination())
    }

    @Test
    fun refusedTermsCloseTheActivity() {
        val activity = launch(termsAccepted = false)
        idle(1000)
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertFalse(PreferencesUtils.areTermsAndConditionsAccepted(app))
    }

    @Test
    fun recreatingTheActivityDuringTheSplashStillAsksForTheTerms() {
        // Built directly rather than through launch, so the controller is at hand to recreate.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(500)
        // Recreated halfway through the splash; the dialog must still come within 1000 ms after
        // this.
        controller.recreate()
        idle(1000)
        assertEquals(app.getString(R.string.terms), shadowOf(latestDialog()).message)
    }
}
