package com.allevan.gooddriver.repository.ucRepo

import android.content.Context

import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.PreferencesUtils
import com.allevan.gooddriver.repository.R

/**
 * Achievements are built in code; only the evaluations come from storage.
 */
class AchievementsRepo : IAchievementsRepo {

    /**
     * Calls onResponseOk synchronously before returning and never calls onResponseError.
     */
    override fun getAchievements(context: Context?, listener: Model.IResponseListener<List<Model.Achievement>>) {
        // The list is rebuilt on each call, so fields set on it do not carry over to the next
        // call. description is a string resource and messageDescription a drawable resource.
        val achievementsLocal = listOf(
            Model.Achievement(
                description = R.string.achievement_01,
                requiredSpeed = 7.0f,
                requiredDuration = 2 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_01
            ),
            Model.Achievement(
                description = R.string.achievement_02,
                requiredFuelConsumption = 7.0f,
                requiredDuration = 2 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_02
            ),
            Model.Achievement(
                description = R.string.achievement_03,
                requiredRpm = 7.0f,
                requiredDuration = 2 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_03
            ),
            Model.Achievement(
                description = R.string.achievement_04,
                requiredRpm = 8.0f,
                requiredDuration = 2 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_04
            ),
            Model.Achievement(
                description = R.string.achievement_05,
                requiredSpeed = 7.0f,
                requiredDuration = 15 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_05
            ),
            Model.Achievement(
                description = R.string.achievement_06,
                requiredFuelConsumption = 7.0f,
                requiredDuration = 15 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_06
            ),
            Model.Achievement(
                description = R.string.achievement_07,
                requiredRpm = 7.0f,
                requiredDuration = 15 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_07
            ),
            Model.Achievement(
                description = R.string.achievement_08,
                requiredRpm = 7.0f,
                requiredDuration = 20 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_08
            ),
            Model.Achievement(
                description = R.string.achievement_09,
                requiredRpm = 8.0f,
                requiredDuration = 20 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_09
            ),
            Model.Achievement(
                description = R.string.achievement_10,
                requiredRpm = 9.0f,
                requiredDuration = 20 * 60 * 1000.0,
                messageDescription = R.drawable.autos_locos_10
            ),
            Model.Achievement(
                description = R.string.achievement_11,
                requiredRpm = 9.0f,
                requiredDuration = 20 * 60 * 1000.0,
                requirePending = 3,
                messageDescription = R.drawable.autos_locos_11
            )
        )
        // Stored evaluations are read once for the whole list.
        val evaluations = PreferencesUtils.getEvaluations(context)
        for (a in achievementsLocal) {
            a.accomplished = evaluations
        }
        listener.onResponseOk(achievementsLocal)
    }

}
