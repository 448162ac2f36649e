/*
 * Opens an evaluation's detail from the main list and checks the title, text, image and three
 * grades it shows, then the way back. A second case removes the evaluation from storage after the
 * list is drawn and expects an error toast while staying on the main screen.
 */
package com.allevan.gooddriver

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allevan.gooddriver.repository.PreferencesUtils
import com.allevan.gooddriver.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class EvaluationDetailTest : AppTest() {

    /**
     * The click goes to the row_my_tag view inside row 0, and idle lets the navigation finish
     * before the caller asserts.
     */
    private fun openFirstRow(activity: MainActivity) {
        activity.view<RecyclerView>(R.id.main_evaluations_list).row(0).findViewById<View>(R.id.row_my_tag).performClick()
        idle()
    }

    private fun MainActivity.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun showsTheTextsImageAndGradesThatTheGradePicks() {
        // Stability 7.456 and aggressiveness 8.0 give an overall 7.73, their mean rounded to two
        // places; 125 000 ms is just over two minutes.
        store(7.456f, 8.0f, 125_000)
        val activity = launch()
        openFirstRow(activity)
        assertEquals(R.id.EvaluationDetailFragment, activity.destination())
        assertEquals(app.getString(R.string.evaluation_title_7), activity.text(R.id.fragment_tag_detail_title))
        assertEquals(app.getString(R.string.evaluationLevel4), activity.text(R.id.fragment_tag_detail_text))
        // The drawable is a BitmapDrawable, so the shadow of its bitmap tells which resource it
        // was made from.
        val image = activity.view<ImageView>(R.id.fragment_tag_detail_image).drawable as BitmapDrawable
        assertEquals(R.drawable.nota04, shadowOf(image.bitmap).createdFromResId)
        assertEquals("7.73", activity.text(R.id.fragment_tag_detail_calification))
        // 7.456 shows as "7.46", and 8.0 as "8": at most two places, with trailing zeros dropped.
        assertEquals("7.46", activity.text(R.id.fragment_tag_detail_calification_stavility))
        assertEquals("8", activity.text(R.id.fragment_tag_detail_calification_aggressiveness))

        shadowOf(activity).clickMenuItem(android.R.id.home)
        idle()
        assertEquals(R.id.MainFragment, activity.destination())
    }

    @Test
    fun anEvaluationNoLongerStoredShowsTheErrorAndGoesBack() {
        val evaluation = store(7f, 7f, 125_000)
        val activity = launch()
        // The list was drawn at launch, so the row stays on screen while its stored evaluation is
        // gone.
        PreferencesUtils.removeEvaluation(app, evaluation)
        openFirstRow(activity)
        assertEquals(app.getString(R.string.error_get_evaluation), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.MainFragment, activity.destination())
    }
}
