/*
 * Fulfils the preferences contract by calling PreferencesUtils and passing the result straight to
 * the listener on the calling thread, before the method returns. Lookups or removals that find no
 * matching evaluation report onResponseError with an Exception that has no message.
 */
package com.allevan.gooddriver.repository.ucRepo

import android.content.Context

import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.PreferencesUtils

class PreferencesRepo : IPreferencesRepo {
    /**
     * Always stores true; this class offers no way to clear the flag.
     */
    override fun setTermsAndConditionsAccepted(context: Context?, listener: Model.IResponseListener<Any?>) {
        PreferencesUtils.setTermsAndConditionsAccepted(context, true)
        listener.onResponseOk(null)
    }

    override fun areTermsAndConditionsAccepted(context: Context?, listener: Model.IResponseListener<Boolean>) {
        val isAccepted = PreferencesUtils.areTermsAndConditionsAccepted(context)
        listener.onResponseOk(isAccepted)
    }

    override fun addEvaluation(context: Context?, evaluation: Model.Evaluation, listener: Model.IResponseListener<Model.Evaluation>) {
        val evaluationResult = PreferencesUtils.addEvaluation(context, evaluation)
        listener.onResponseOk(evaluationResult)
    }

    override fun removeEvaluation(context: Context?, evaluation: Model.Evaluation, listener: Model.IResponseListener<Any?>) {
        // Fails when no stored evaluation has the same id. For example, removing id 7 while ids 1
        // and 2 are stored gives an error.
        if (PreferencesUtils.removeEvaluation(context, evaluation)) {
            listener.onResponseOk(null)
        } else {
            listener.onResponseError(Exception())
        }
    }

    override fun getEvaluations(context: Context?, listener: Model.IResponseListener<List<Model.Evaluation>>) {
        val evaluations = PreferencesUtils.getEvaluations(context)
        listener.onResponseOk(evaluations)
    }

    /**
     * Reports an error both when the id is not stored and when the context is null, since both
     * give a null lookup.
     */
    override fun getEvaluation(context: Context?, id: Int, listener: Model.IResponseListener<Model.Evaluation>) {
        val evaluation = PreferencesUtils.getEvaluation(context, id)
        if (evaluation == null) {
            listener.onResponseError(Exception())
        } else {
            listener.onResponseOk(evaluation)
        }
    }
}
