/*
 * Drives the main screen's evaluation list. Each row shows a stored evaluation's grade, title,
 * date and duration, and a tap opens its detail. A long press asks before removing an evaluation
 * and shows an error toast when the evaluation is no longer stored.
 */
package com.allevan.gooddriver

import android.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allevan.gooddriver.repository.PreferencesUtils
import com.allevan.gooddriver.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class EvaluationsListTest : AppTest() {

    private fun MainActivity.list() = view<RecyclerView>(R.id.main_evaluations_list)

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun listsTheStoredEvaluationsAndOpensTheTappedOne() {
        // 7.0 and 8.25 average to 7.625, shown as "7.63"; 125 500 ms shows as "02:05 min", with
        // the half second dropped.
        store(7.0f, 8.25f, 125_500)
        store(10f, 10f, 60_000)
        val activity = launch()
        // The loading view belongs to the activity, not the fragment, so it is read from the
        // activity; it must be hidden once the list is loaded.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading)!!.visibility)
        assertEquals(2, activity.list().adapter!!.itemCount)
        val row = activity.list().row(0)
        assertEquals("7.63", row.text(R.id.row_my_tag_calification))
        assertEquals(app.getString(R.string.evaluation_title_7), row.text(R.id.row_my_tag_text))
        // The date text is AppTest.DATE in month/day/year order with the time and an "h" suffix.
        assertEquals("11/14/2023 22:13:20 h", row.text(R.id.row_my_tag_date))
        assertEquals("02:05 min", row.text(R.id.row_my_tag_time))
        // Rows keep storage order: the second stored evaluation, 10 and 10, is row 1 and shows
        // "10" with no decimals.
        assertEquals("10", activity.list().row(1).text(R.id.row_my_tag_calification))

        row.findViewById<View>(R.id.row_my_tag).performClick()
        idle()
        assertEquals(R.id.EvaluationDetailFragment, activity.destination())
        assertEquals(app.getString(R.string.evaluation_title_7), activity.view<TextView>(R.id.fragment_tag_detail_title).text)
    }

    @Test
    fun longPressRemovesTheEvaluationOnlyWhenConfirmed() {
        store(7.0f, 8.0f, 125_000)
        val kept = store(9.0f, 9.0f, 125_000)
        val activity = launch()
        // A long click needs the pointer held down past the long-press timeout, so the looper runs
        // that long plus 200 ms between ACTION_DOWN and ACTION_UP. The destination staying
        // MainFragment shows the long press did not also open the detail.
        val removeFirstRow = { answer: Int ->
            val row = activity.list().row(0).findViewById<View>(R.id.row_my_tag)
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            idle(ViewConfiguration.getLongPressTimeout() + 200L)
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
            idle()
            assertEquals(R.id.MainFragment, activity.destination())
            assertEquals(app.getString(R.string.confirm_remove_evaluation), shadowOf(latestDialog()).title)
            latestDialog().getButton(answer).performClick()
            idle()
        }
        // Cancelling leaves both rows listed.
        removeFirstRow(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(2, activity.list().adapter!!.itemCount)
        removeFirstRow(AlertDialog.BUTTON_POSITIVE)
        assertEquals(1, activity.list().adapter!!.itemCount)
        // Only the second stored evaluation remains, so the removed row was the first one stored.
        assertEquals(listOf(kept.id), PreferencesUtils.getEvaluations(app).map { it.id })

        // The row is still listed but no longer stored: the removal fails.
        PreferencesUtils.removeEvaluation(app, kept)
        // The row removed here is the one whose evaluation was just taken out of storage.
        removeFirstRow(AlertDialog.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.error_remove_evaluation), ShadowToast.getTextOfLatestToast())
    }
}
