/*
 * Checks the achievements screen reached through the main screen's floating action button. It
 * lists eleven achievements, marks the one the stored evaluation earns and leaves the next one
 * covered. The toolbar's home item then returns to the main screen.
 */
package com.allevan.gooddriver

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AchievementsTest : AppTest() {

    @Test
    fun listsTheElevenAchievementsWithThoseAccomplishedMarked() {
        // Accomplishes achievement 1 (grade above 7 for 2 minutes), not 2 (aggressiveness above 7).
        store(9f, 6f, 3 * 60 * 1000)
        // Stability 9 and aggressiveness 6 average to 7.5, above 7, over 180 000 ms, which is
        // three minutes.
        val activity = launch()
        activity.view<View>(R.id.fab).performClick()
        idle()
        assertEquals(R.id.AchievementsListFragment, activity.destination())
        val list = activity.view<RecyclerView>(R.id.fragment_achievements_list)
        assertEquals(11, list.adapter!!.itemCount)

        // Row 0 is achievement 1: its medal comes from R.drawable.autos_locos_01, the approved
        // mark shows and the covering view is gone.
        val first = list.row(0)
        assertEquals(app.getString(R.string.achievement_01), first.findViewById<TextView>(R.id.row_achievement_number)!!.text)
        assertEquals("Get one evaluation longer than 2 minutes with a grade above 7.0",
            first.findViewById<TextView>(R.id.row_achievement_text)!!.text)
        assertEquals(R.drawable.autos_locos_01,
            shadowOf(first.findViewById<ImageView>(R.id.row_achievement_medal)!!.drawable).createdFromResId)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.row_achievement_approved)!!.visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.row_achievement_courtine)!!.visibility)

        // Row 1 is unmet because aggressiveness 6 is not above 7, so the two views swap
        // visibility.
        val second = list.row(1)
        assertEquals(View.GONE, second.findViewById<View>(R.id.row_achievement_approved)!!.visibility)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.row_achievement_courtine)!!.visibility)

        // android.R.id.home is the toolbar's up item; idle lets the back navigation run.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        idle()
        assertEquals(R.id.MainFragment, activity.destination())
    }
}
