/*
 * Listener-based contract for the terms flag and the stored evaluations. Each operation reports
 * its result through Model.IResponseListener instead of returning it. Operations that only signal
 * success or failure use Any? as the payload.
 */
package com.allevan.gooddriver.repository.ucRepo

import android.content.Context

import com.allevan.gooddriver.repository.Model

interface IPreferencesRepo {
    /**
     * Takes no flag, so callers can only mark the terms as accepted.
     */
    fun setTermsAndConditionsAccepted(
        context: Context?, listener: Model.IResponseListener<Any?>
    )
    fun areTermsAndConditionsAccepted(
        context: Context?, listener: Model.IResponseListener<Boolean>
    )
    fun addEvaluation(
        context: Context?, evaluation: Model.Evaluation, listener: Model.IResponseListener<Model.Evaluation>
    )
    fun removeEvaluation(
        context: Context?, evaluation: Model.Evaluation, listener: Model.IResponseListener<Any?>
    )
    fun getEvaluations(
        context: Context?, listener: Model.IResponseListener<List<Model.Evaluation>>
    )
    fun getEvaluation(
        context: Context?, id: Int, listener: Model.IResponseListener<Model.Evaluation>
    )
}
