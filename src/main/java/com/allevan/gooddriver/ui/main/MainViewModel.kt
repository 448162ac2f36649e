/*
 * Loads and deletes evaluations through IPreferencesRepo and reports the outcome as two LiveData
 * streams: a view state and the evaluation list. Each operation first posts Loading, then either
 * data or the matching error state. A successful delete does not edit any list itself; it chains
 * into getEvaluations, so the screen receives a freshly read list. postValue is used throughout,
 * so the repository may call back from any thread.
 */
package com.allevan.gooddriver.ui.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.allevan.gooddriver.commons.SingleLiveEvent
import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.ucRepo.IPreferencesRepo

class MainViewModel(val prefRepo: IPreferencesRepo) : ViewModel() {

    // states
    enum class ViewState {
        /**
         * Serves both as the initial state and as the idle state after a successful load.
         */
        InitState,
        Loading,
        ErrorGetEvaluations,
        ErrorRemoveEvaluation
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    //data
    private val _evaluations = SingleLiveEvent<List<Model.Evaluation>>()
    val evaluations: LiveData<List<Model.Evaluation>>
        get() = _evaluations


    fun getEvaluations(context: Context) {
        _viewState.postValue(ViewState.Loading)

        prefRepo.getEvaluations(context, object : Model.IResponseListener<List<Model.Evaluation>> {
            override fun onResponseOk(elem: List<Model.Evaluation>) {
                // The list is posted before the state returns to InitState, so the loading
                // indicator clears only once data is on its way.
                _evaluations.postValue(elem)
                _viewState.postValue(ViewState.InitState)
            }

            override fun onResponseError(e: Exception) {
                _viewState.postValue(ViewState.ErrorGetEvaluations)
            }

        })

    }

    fun removeEvaluation(evaluation: Model.Evaluation, context: Context) {
        _viewState.postValue(ViewState.Loading)

        prefRepo.removeEvaluation(context, evaluation, object : Model.IResponseListener<Any?> {
            override fun onResponseOk(elem: Any?) {
                // The state stays Loading through the reload, which then posts the new list or
                // ErrorGetEvaluations.
                getEvaluations(context)
            }

            override fun onResponseError(e: Exception) {
                _viewState.postValue(ViewState.ErrorRemoveEvaluation)
            }
        })
    }

}
