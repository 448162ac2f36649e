/*
 * Bridges the callback-based preferences repository to a LiveData state that the splash screen
 * observes. Each public method starts one repository call and turns its success or error callback
 * into a ViewState. The fragment reacts to each state and calls acceptTermsAndConditions only
 * after the user agrees in the dialog.
 */
package com.allevan.gooddriver.ui.splash

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.ucRepo.IPreferencesRepo

class SplashViewModel(val prefRepo: IPreferencesRepo) : ViewModel() {

    /**
     * Updated with postValue, so repository callbacks may arrive on any thread. Values posted in
     * quick succession can be merged, so only the last one reaches observers.
     */
    private var _viewState = MutableLiveData<ViewState>()

    val viewState: LiveData<ViewState> get() = _viewState

    init {
        // Set synchronously, so observers receive InitState first.
        _viewState.value = ViewState.InitState
    }

    /**
     * Obtener si los términos y condiciones han sido aceptados.
     */
    fun areTermsAndConditionsAccepted(context: Context) {
        prefRepo.areTermsAndConditionsAccepted(context, object : Model.IResponseListener<Boolean> {
            override fun onResponseOk(response: Boolean) {
                // A stored true maps to Accepted and false maps to NotAccepted.
                if (response)
                    _viewState.postValue(ViewState.Accepted)
                else
                    _viewState.postValue(ViewState.NotAccepted)
            }

            override fun onResponseError(e: Exception) {
                // The exception is dropped, and the fragment treats a failed read like a missing
                // acceptance.
                _viewState.postValue(ViewState.ErrorGetting)
            }

        })
    }

    /**
     * Aceptar términos y condiciones.
     */
    fun acceptTermsAndConditions(context: Context) {
        prefRepo.setTermsAndConditionsAccepted(context, object : Model.IResponseListener<Any?> {
            override fun onResponseOk(response: Any?) {
                // The response value is ignored, so any success counts as acceptance.
                _viewState.postValue(ViewState.Accepted)
            }

            override fun onResponseError(e: Exception) {
                _viewState.postValue(ViewState.ErrorAccepting)
            }

        })
    }

    enum class ViewState {
        InitState,
        Loading,
        Accepted,
        NotAccepted,
        ErrorGetting,
        ErrorAccepting
    }

}
