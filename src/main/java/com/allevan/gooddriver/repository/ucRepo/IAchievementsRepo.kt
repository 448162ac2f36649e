/*
 * Contract that delivers the achievement list through a listener instead of a return value.
 */
package com.allevan.gooddriver.repository.ucRepo

import android.content.Context

import com.allevan.gooddriver.repository.Model

interface IAchievementsRepo {
    fun getAchievements(context: Context?, listener: Model.IResponseListener<List<Model.Achievement>>)
}
