package com.allevan.gooddriver.repository.ucRepo

import android.content.Context

import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.PreferencesUtils
import com.allevan.gooddriver.R

/**
 * Answers achievement requests from a fixed in-code list, graded against the evaluations stored by
 * PreferencesUtils.
 */
class AchievementsRepo : IAchievementsRepo {

    /**
     * Builds the list, marks each entry through setAccomplished using the stored evaluations, and
     * calls the listener synchronously before returning. Each entry sets one grade threshold:
     * min_grade, min_grade_aggressiveness or min_grade_stability. Its min_time is written as
     * minutes * 60 * 1000.0, so 2 * 60 * 1000.0 is 120000.0. Only the last entry sets how_many
     * (3); the rest keep Achievement's defaults for fields they omit.
     */
    override fun getAchievements(context: Context?, listener: Model.IResponseListener<List<Model.Achievement>>) {
        // The list is rebuilt on each call, so fields set on it do not carry over to the next
        // call. title is a string resource and image_resource a drawable resource.
        val achievementsLocal = listOf(
            Model.Achievement(
                title = R.string.achievement_01,
                min_grade = 7.0f,
                min_time = 2 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_01
            ),
            Model.Achievement(
                title = R.string.achievement_02,
                min_grade_aggressiveness = 7.0f,
                min_time = 2 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_02
            ),
            Model.Achievement(
                title = R.string.achievement_03,
                min_grade_stability = 7.0f,
                min_time = 2 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_03
            ),
            Model.Achievement(
                title = R.string.achievement_04,
                min_grade_stability = 8.0f,
                min_time = 2 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_04
            ),
            Model.Achievement(
                title = R.string.achievement_05,
                min_grade = 7.0f,
                min_time = 15 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_05
            ),
            Model.Achievement(
                title = R.string.achievement_06,
                min_grade_aggressiveness = 7.0f,
                min_time = 15 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_06
            ),
            Model.Achievement(
                title = R.string.achievement_07,
                min_grade_stability = 7.0f,
                min_time = 15 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_07
            ),
            Model.Achievement(
                title = R.string.achievement_08,
                min_grade_stability = 7.0f,
                min_time = 20 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_08
            ),
            Model.Achievement(
                title = R.string.achievement_09,
                min_grade_stability = 8.0f,
                min_time = 20 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_09
            ),
            Model.Achievement(
                title = R.string.achievement_10,
                min_grade_stability = 9.0f,
                min_time = 20 * 60 * 1000.0,
                image_resource = R.drawable.autos_locos_10
            ),
            Model.Achievement(
                title = R.string.achievement_11,
                min_grade_stability = 9.0f,
                min_time = 20 * 60 * 1000.0,
                how_many = 3,
                image_resource = R.drawable.autos_locos_11
            )
        )
        // The evaluations are read once and shared by every achievement check. With a null context
        // this list is empty.
        val evaluations = PreferencesUtils.getEvaluations(context)
        for (a in achievementsLocal) {
            // setAccomplished changes state on the achievement object itself; nothing is returned
            // or stored back.
            a.setAccomplished(evaluations)
        }
        // The listener always gets onResponseOk, because this method has no error path.
        listener.onResponseOk(achievementsLocal)
    }

}
