/*
 * Checks the repository and model rules the app relies on: how stored evaluations get their ids,
 * how a missing id reaches the error callback, how durations and grades are formatted and rounded,
 * when an achievement counts as accomplished, and how its description reads. Repository calls
 * answer through listeners, so each test captures the answer in Answer and asserts on it right
 * after the call returns.
 */
package com.allevan.gooddriver

import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.PreferencesUtils
import com.allevan.gooddriver.repository.ucRepo.IAchievementsRepo
import com.allevan.gooddriver.repository.ucRepo.IPreferencesRepo
import com.allevan.gooddriver.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

class RepositoryRulesTest : AppTest() {

    /** Records what a repository call answered: the element, or "error". */
    private class Answer<T> : Model.IResponseListener<T> {
        /**
         * Typed Any? rather than T so it can hold either the element or the string "error"; each
         * answer overwrites it, so one Answer can be reused.
         */
        var result: Any? = null
        override fun onResponseOk(elem: T) { result = elem }
        override fun onResponseError(e: Exception) { result = "error" }
    }

    @Test
    fun newEvaluationsGetTheIdAfterTheHighestStored() {
        assertEquals(1, store(5f, 5f, 1000).id)
        val second = store(5f, 5f, 1000)
        val third = store(5f, 5f, 1000)
        store(5f, 5f, 1000)
        // Ids 1 to 4 are stored; removing 2 and 3 leaves 4 as the highest, so the next id is 5,
        // not the count-based 3.
        PreferencesUtils.removeEvaluation(app, second)
        PreferencesUtils.removeEvaluation(app, third)
        assertEquals(5, store(5f, 5f, 1000).id)
    }

    @Test
    fun removingOrFetchingAnIdNotStoredReachesTheError() {
        val repo = get<IPreferencesRepo>(IPreferencesRepo::class.java)
        val stored = store(5f, 5f, 1000)
        // One past the newest stored id, which by the previous rule was never handed out.
        val missing = Model.Evaluation(stored.id!! + 1, DATE, 1000)
        val fetched = Answer<Model.Evaluation>()
        repo.getEvaluation(app, missing.id!!, fetched)
        assertEquals("error", fetched.result)
        val removed = Answer<Any?>()
        repo.removeEvaluation(app, missing, removed)
        assertEquals("error", removed.result)
        // The same Answer is reused, so a valid id after the failures must replace "error" with
        // the stored evaluation.
        repo.getEvaluation(app, stored.id!!, fetched)
        assertEquals(stored, fetched.result)
    }

    @Test
    fun timeIsShownAsWholeMinutesAndSeconds() {
        assertEquals("00:00", DateUtils.getTime(0))
        // 125,900 ms is 125 whole seconds, shown as 02:05 with the 900 ms dropped; 3,600,000 ms
        // shows as 60 minutes with no hour field.
        assertEquals("02:05", DateUtils.getTime(125_900))
        assertEquals("60:00", DateUtils.getTime(3_600_000))
    }

    @Test
    fun calificationIsTheMeanRoundedHalfUpToTwoDecimals() {
        // (7.0 + 8.25) / 2 = 7.625 rounds up to 7.63; (7.456 + 8.0) / 2 = 7.728 gives 7.73.
        assertEquals(7.63f, Model.Evaluation(1, DATE, 7.0f, 8.25f, 1000).calification)
        assertEquals(7.73f, Model.Evaluation(1, DATE, 7.456f, 8.0f, 1000).calification)
    }

    @Test
    fun accomplishedCountsTheEvaluationsThatMeetTheTimeAndEveryThresholdSet() {
        val achievement = Model.Achievement(title = R.string.achievement_02, min_grade_aggressiveness = 7f,
            min_time = 120_000.0, how_many = 2, image_resource = R.drawable.autos_locos_02)
        // The unset overall and stability thresholds are skipped: a stability of 2 does not count.
        val meets = Model.Evaluation(1, DATE, 2f, 8f, 120_000)
        // 119,999 ms is 1 ms under min_time, so the time threshold counts only at or above
        // 120,000.
        val tooShort = Model.Evaluation(2, DATE, 2f, 8f, 119_999)
        // An aggressiveness of 6 is under the threshold of 7.
        val tooAggressive = Model.Evaluation(3, DATE, 9f, 6f, 120_000)
        achievement.setAccomplished(listOf(meets, tooShort, tooAggressive))
        assertFalse(achievement.accomplished)
        // The same evaluation listed twice counts twice, reaching how_many of 2.
        achievement.setAccomplished(listOf(meets, tooShort, meets))
        assertTrue(achievement.accomplished)
        // An empty list sets accomplished back to false after the previous true.
        achievement.setAccomplished(emptyList())
        assertFalse(achievement.accomplished)
    }

    @Test
    fun descriptionReadsAsOneSentence() {
        val answer = Answer<List<Model.Achievement>>()
        get<IAchievementsRepo>(IAchievementsRepo::class.java).getAchievements(app, answer)
        @Suppress("UNCHECKED_CAST")
        val achievements = answer.result as List<Model.Achievement>
        // Index 1 needs one evaluation, written as the word one; index 10 needs 3, written as a
        // digit with the plural noun.
        assertEquals("Get one evaluation longer than 2 minutes with a grade above 7.0 on aggressiveness",
            achievements[1].getDescription(app))
        assertEquals("Get 3 evaluations longer than 20 minutes with a grade above 9.0 on stability",
            achievements[10].getDescription(app))
    }
}
