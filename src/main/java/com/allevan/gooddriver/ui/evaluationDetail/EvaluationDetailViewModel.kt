/*
 * Loads one evaluation through the preferences repository's callback and exposes the progress and
 * the result as LiveData for the fragment. A search first posts Loading, then on success posts
 * InitState followed by the evaluation, or on failure posts ErrorGetEvaluation. Title, body and
 * image are looked up in three eleven-entry resource tables, indexed by the truncated overall
 * calification.
 */
package com.allevan.gooddriver.ui.evaluationDetail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.allevan.gooddriver.R
import com.allevan.gooddriver.commons.SingleLiveEvent
import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.repository.ucRepo.IPreferencesRepo

class EvaluationDetailViewModel(val prefRepo : IPreferencesRepo) : ViewModel() {

    /**
     * InitState doubles as the "done loading" state after a successful search.
     */
    enum class ViewState{InitState,Loading,ErrorGetEvaluation}

    private var _viewState = MutableLiveData<ViewState>()
    private var _evaluation = SingleLiveEvent<Model.Evaluation>()

    val viewState : LiveData<ViewState> get() = _viewState
    val evaluation : LiveData<Model.Evaluation> get() = _evaluation


    fun searchEvaluation(context: Context,evaluationId:Int){
        // postValue lets the repository callback run on any thread and still deliver on the main
        // thread.
        _viewState.postValue(ViewState.Loading)
        prefRepo.getEvaluation(context,evaluationId,object: Model.IResponseListener<Model.Evaluation>{
            override fun onResponseOk(elem: Model.Evaluation) {
                // Posted before the evaluation, so loading is hidden as the data arrives.
                _viewState.postValue(ViewState.InitState)
                _evaluation.postValue(elem)
            }

            override fun onResponseError(e: java.lang.Exception) {
                _viewState.postValue(ViewState.ErrorGetEvaluation)
            }
        })
    }
    /**
     * One title per whole score; index 0 through 10.
     */
    private val resorucesTitles = intArrayOf(R.string.evaluation_title_0,
        R.string.evaluation_title_1,
        R.string.evaluation_title_2,
        R.string.evaluation_title_3,
        R.string.evaluation_title_4,
        R.string.evaluation_title_5,
        R.string.evaluation_title_6,
        R.string.evaluation_title_7,
        R.string.evaluation_title_8,
        R.string.evaluation_title_9,
        R.string.evaluation_title_10)
    /**
     * Bodies go in groups, with indexes 0–2 sharing level 1, then pairs: 3–4 level 2, 5–6 level 3,
     * 7–8 level 4, 9–10 level 5.
     */
    private val resorucesBody = intArrayOf(R.string.evaluationLevel1,
        R.string.evaluationLevel1,
        R.string.evaluationLevel1,
        R.string.evaluationLevel2,
        R.string.evaluationLevel2,
        R.string.evaluationLevel3,
        R.string.evaluationLevel3,
        R.string.evaluationLevel4,
        R.string.evaluationLevel4,
        R.string.evaluationLevel5,
        R.string.evaluationLevel5)
    /**
     * Images follow the same grouping as the bodies, so a score of 6.7 gives index 6 and the third
     * image.
     */
    private val resorucesImages = intArrayOf(R.drawable.nota01,
        R.drawable.nota01,
        R.drawable.nota01,
        R.drawable.nota02,
        R.drawable.nota02,
        R.drawable.nota03,
        R.drawable.nota03,
        R.drawable.nota04,
        R.drawable.nota04,
        R.drawable.nota05,
        R.drawable.nota05
    )

    fun getTitle(context: Context,evaluation: Model.Evaluation):String{
        // toInt truncates toward zero, so 9.99 selects index 9. Only values from 0 up to below 11
        // map into the table, and any other value throws on the lookup.
        return context.getString(resorucesTitles[evaluation.calification.toInt()])
    }
    fun getBody(context: Context,evaluation: Model.Evaluation):String{
        return context.getString(resorucesBody[evaluation.calification.toInt()])
    }
    fun getImage(context: Context,evaluation: Model.Evaluation): Bitmap{
        // Decodes a new bitmap from the drawable resource on each call.
        return BitmapFactory.decodeResource(context.resources, resorucesImages[evaluation.calification.toInt()])
    }

}
