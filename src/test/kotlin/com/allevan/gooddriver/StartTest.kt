package com.allevan.gooddriver

import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.allevan.gooddriver.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun opensOnTheSplashUnderTheToolbar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.SplashFragment, navController.currentDestination?.id)
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).isShown)
    }
}
