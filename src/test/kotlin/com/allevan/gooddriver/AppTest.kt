package com.allevan.gooddriver

import android.app.AlertDialog
import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.PreferencesUtils
import com.allevan.gooddriver.ui.MainActivity
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/**
 * Starts the app as Android does, through the manifest's App and MainActivity, and reads what it
 * shows. App starts Koin for each test, so each test stops it afterwards.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Launches MainActivity; with the terms accepted, waits past the splash to the main screen. */
    fun launch(termsAccepted: Boolean = true): MainActivity {
        if (termsAccepted) PreferencesUtils.setTermsAndConditionsAccepted(app, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        if (termsAccepted) idle(1000)
        return activity
    }

    fun store(stability: Float, aggressiveness: Float, millis: Long): Model.Evaluation =
        PreferencesUtils.addEvaluation(app, Model.Evaluation(null, DATE, stability, aggressiveness, millis))

    fun idle(millis: Long = 0) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    fun MainActivity.destination() = findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id

    fun MainActivity.currentFragment(): Fragment = supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager
        .primaryNavigationFragment!!

    fun <T : View> MainActivity.view(id: Int): T = currentFragment().requireView().findViewById<T>(id)!!

    fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    companion object {
        /** An evening time in the machine's time zone. */
        val DATE = GregorianCalendar(2023, Calendar.NOVEMBER, 14, 22, 13, 20).timeInMillis
    }
}
