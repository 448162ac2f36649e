/*
 * Loads achievements through IAchievementsRepo and exposes a load state and the resulting list as
 * LiveData. getAchievements first posts Loading. On success it posts the list and then InitState.
 * On error it posts only ErrorGetAchievements, so no list is emitted.
 */
package com.allevan.gooddriver.ui.achievements

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.allevan.gooddriver.commons.SingleLiveEvent
import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.ucRepo.IAchievementsRepo

class AchievementsViewModel(
    val achievementsRepo: IAchievementsRepo
) : ViewModel() {

    enum class ViewState {
        InitState,
        Loading,
        ErrorGetAchievements
    }

    private var _viewState: MutableLiveData<ViewState> = MutableLiveData()

    val viewState: LiveData<ViewState>
        get() = _viewState

    /**
     * Backed by SingleLiveEvent, but exposed to observers only as plain LiveData.
     */
    private var _achievements: SingleLiveEvent<List<Model.Achievement>> = SingleLiveEvent()

    val achievements: LiveData<List<Model.Achievement>>
        get() = _achievements

    fun getAchievements(context: Context) {
        // Every update uses postValue, so the repository may call the listener back from any
        // thread.
        _viewState.postValue(ViewState.Loading)
        achievementsRepo.getAchievements(context,
            object : Model.IResponseListener<List<Model.Achievement>> {
                override fun onResponseOk(achievements: List<Model.Achievement>) {
                    _achievements.postValue(achievements)
                    _viewState.postValue(ViewState.InitState)
                }

                override fun onResponseError(e: Exception) {
                    _viewState.postValue(ViewState.ErrorGetAchievements)
                }
            }
        )
    }

}
