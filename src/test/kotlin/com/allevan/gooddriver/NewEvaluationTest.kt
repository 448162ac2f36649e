/*
 * Runs a new evaluation end to end: the warning dialog, the location permission, the countdown,
 * accelerometer readings sent through Robolectric's sensor manager, the finish button and the
 * saved result in the detail. A second case refuses the permission and expects a toast and the
 * main screen. Time moves only through idle, which advances the looper clock that the instrumented
 * app classes also read.
 */
package com.allevan.gooddriver

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allevan.gooddriver.repository.PreferencesUtils
import com.allevan.gooddriver.ui.MainActivity
import com.allevan.gooddriver.ui.newEvaluation.EvaluateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast

/** The app's own classes are instrumented so that their System.currentTimeMillis follows the looper's clock. */
@Config(instrumentedPackages = ["com.allevan.gooddriver"])
class NewEvaluationTest : AppTest() {

    /** Cancels the warning once, accepts it, and answers the location permission request. */
    private fun openEvaluation(activity: MainActivity, grant: Boolean) {
        val newEvaluation = activity.view<View>(R.id.main_new_evaluation_button)
        newEvaluation.performClick()
        assertEquals(app.getString(R.string.dont_touch_message), shadowOf(latestDialog()).message)
        // The negative answer must leave the main screen in place; the second click below opens
        // the dialog again.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.MainFragment, activity.destination())
        newEvaluation.performClick()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.EvaluateFragment, activity.destination())
        // Robolectric records the permission request instead of answering it, so the test grants
        // the permission when asked and delivers the result itself with the request's own code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0])
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    @Test
    fun evaluatesTheReadingsSavesThemAndShowsTheDetail() {
        // An accelerometer is added to the shadow sensor manager before launch, so readings can be
        // sent to the app's listeners below; the refused case adds none.
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build()
        shadowOf(sensorManager).addSensor(accelerometer)
        val activity = launch()
        openEvaluation(activity, grant = true)
        assertTrue(activity.view<View>(R.id.fragment_evaluate_countdown).isShown)
        // At 5000 ms the timer view is still hidden; by 7000 ms it shows, with a one-minute
        // minimum and a twenty-minute maximum.
        idle(5000)
        assertFalse(activity.view<View>(R.id.fragment_evaluate_timer_sensor).isShown)
        idle(2000)
        assertTrue(activity.view<View>(R.id.fragment_evaluate_timer_sensor).isShown)
        assertEquals("min 01:00", activity.view<TextView>(R.id.component_timersensor_min).text)
        assertEquals("max 20:00", activity.view<TextView>(R.id.component_timersensor_max).text)

        // 50 readings fill the window, the 51st fixes the initial mean, the last one is far from it.
        val circle = activity.view<View>(R.id.component_timersensor_aggressiveness_circle)
        // i runs from 0 to 60, giving 61 readings. All have x 0 until i is 60, whose x of 100 is
        // the far reading, and at i 59 the circle is still green.
        for (i in 0..60) {
            val x = if (i == 60) 100f else 0f
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, 0f, 9.8f)).setAccuracy(3).build())
            idle()
            if (i == 59) assertEquals(R.drawable.green_circle, shadowOf(circle.background).createdFromResId)
        }
        assertEquals(R.drawable.red_transparent_circle, shadowOf(circle.background).createdFromResId)
        // The finish button is still hidden this early; it is clicked only after 61 000 more ms.
        assertFalse(activity.view<View>(R.id.fragment_evaluate_finish_button).isShown)
        // 61 000 ms takes the timer just past one minute, so its text starts with "01:0".
        idle(61_000)
        assertTrue(activity.view<TextView>(R.id.component_timersensor_time).text.startsWith("01:0"))
        // The fragment is kept so its handler can be checked after it has been left.
        val evaluate = activity.currentFragment() as EvaluateFragment
        activity.view<View>(R.id.fragment_evaluate_finish_button).performClick()
        idle()

        assertEquals(R.id.EvaluationDetailFragment, activity.destination())
        // Finishing must remove the pending timedTask from the handler, so the timer does not run
        // on after navigating away.
        assertFalse(evaluate.handler!!.hasCallbacks(evaluate.timedTask))
        val saved = PreferencesUtils.getEvaluations(app).single()
        assertEquals(1, saved.id)
        // The saved duration covers at least the 61 000 ms idled after the timer appeared, and the
        // first saved evaluation gets id 1.
        assertTrue(saved.evaluated_time >= 61_000)
        assertEquals(app.getString(R.string.evaluation_title_8), activity.view<TextView>(R.id.fragment_tag_detail_title).text)
        // Back from the detail returns to the main list, which now holds the saved evaluation.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.MainFragment, activity.destination())
        assertEquals(1, activity.view<RecyclerView>(R.id.main_evaluations_list).adapter!!.itemCount)
    }

    @Test
    fun refusedPermissionGoesBackToTheList() {
        // No accelerometer is registered here, since the flow ends at the refused permission.
        val activity = launch()
        openEvaluation(activity, grant = false)
        assertEquals(app.getString(R.string.permissions_regected), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.MainFragment, activity.destination())
    }
}
