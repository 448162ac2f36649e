/*
 * Keeps the terms-accepted flag and the list of evaluations in one private SharedPreferences file.
 * Evaluations are stored as a single JSON array string under one key. Each add or remove therefore
 * reads the whole list, changes it in memory and writes the whole list back. With a null context,
 * reads return defaults (false or an empty list) and writes do nothing.
 */
package com.allevan.gooddriver.repository

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

object PreferencesUtils {

    /**
     * Name of the SharedPreferences file that holds both keys below.
     */
    private const val PREFERENCES = "goodDriverConfig"
    /**
     * Key of the JSON array string that holds every evaluation.
     */
    private const val EVALUATIONS_LIST = "TAG_LIST"
    private const val TERMS_AND_CONDITIONS_ACCEPTED = "TERMS_AND_CONDITIONS_ACCEPTED"

    /**
     * MODE_PRIVATE limits access to this file to the calling app.
     */
    private fun getPreferences(appContext: Context): SharedPreferences =
        appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun setTermsAndConditionsAccepted(context: Context?, accepted: Boolean) {
        saveBoolean(
            context,
            TERMS_AND_CONDITIONS_ACCEPTED,
            accepted
        )
    }

    /**
     * Mutates the passed object by setting its id, then returns that same object. With a null
     * context it still gets an id, but nothing is stored.
     */
    fun addEvaluation(context: Context?, evaluation: Model.Evaluation): Model.Evaluation {
        val evaluations = getEvaluations(context).toMutableList()
        // New evaluations get the id after the highest stored one
        evaluation.apply {
            // With stored ids 1, 4 and 2 the new id is 5, and with none stored it is 1. After the
            // highest id is removed, the next add reuses it.
            id = getMaxEvaluationId(evaluations) + 1
        }
        evaluations.add(evaluation)
        saveEvaluations(context, evaluations)
        return evaluation
    }

    /**
     * Matches by id alone, so any object with the same id removes the stored one. The list is
     * written back even when nothing matched.
     */
    fun removeEvaluation(context: Context?, evaluation: Model.Evaluation): Boolean {
        var found = false
        val evaluations = getEvaluations(context).toMutableList()
        for (ev in evaluations) {
            if (ev.id == evaluation.id) {
                found = true
                // Removing inside the for loop works only because break leaves it at once;
                // continuing the iteration would throw ConcurrentModificationException.
                evaluations.remove(ev)
                break
            }
        }
        saveEvaluations(context, evaluations)
        return found
    }

    private fun saveEvaluations(
        context: Context?,
        evaluations: List<Model.Evaluation>
    ) {
        val gson = Gson()
        val jsonEvaluations = gson.toJson(evaluations)
        saveString(context, EVALUATIONS_LIST, jsonEvaluations)
    }

    /**
     * Returns 0 for a null or empty list, which makes the first assigned id 1.
     */
    private fun getMaxEvaluationId(evaluations: List<Model.Evaluation>?): Int {
        var maxId = 0
        evaluations?.let {
            for (i in evaluations.indices) {
                if (it[i].id!! > maxId) {
                    maxId = evaluations[i].id!!
                }
            }
        }
        return maxId
    }

    fun getEvaluations(context: Context?): List<Model.Evaluation> {
        val gson = Gson()
        val json = getString(context, EVALUATIONS_LIST)
        // json is null when the key was never written or the context is null.
        return if (json == null) {
            ArrayList()
        } else {
            // asList returns a fixed-size view of the parsed array, so addEvaluation and
            // removeEvaluation copy it with toMutableList before changing it.
            gson.fromJson(json, Array<Model.Evaluation>::class.java).asList()
        }
    }

    fun getEvaluation(context: Context?, id: Int): Model.Evaluation? {
        val evaluations = getEvaluations(context)
        for (e in evaluations) {
            // Entries with a null id are skipped. The first entry with a matching id wins.
            e.id?.let {
                if (it == id)
                    return e
            }
        }
        return null
    }

    /**
     * Reads false until the flag has been saved.
     */
    fun areTermsAndConditionsAccepted(context: Context?): Boolean =
        getBoolean(
            context,
            TERMS_AND_CONDITIONS_ACCEPTED,
            false
        )

    private fun saveBoolean(appContext: Context?, key: String, value: Boolean) {
        appContext?.let {
            val edit = getPreferences(appContext)?.edit()
            edit?.putBoolean(key, value)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after sees the new value.
            edit?.apply()
        }
    }

    private fun saveString(appContext: Context?, key: String, value: String) {
        appContext?.let {
            val edit = getPreferences(appContext)?.edit()
            edit?.putString(key, value)
            edit?.apply()
        }
    }

    /**
     * A null context yields def without touching preferences.
     */
    private fun getBoolean(appContext: Context?, key: String, def: Boolean): Boolean =
        appContext?.let {
            getPreferences(appContext)?.getBoolean(key, def)
        } ?: kotlin.run { def }

    /**
     * A null context yields null, which getEvaluations treats as an empty list.
     */
    private fun getString(appContext: Context?, key: String): String? =
        appContext?.let {
            getPreferences(appContext)?.getString(key, null)
        } ?: kotlin.run { null }
}
