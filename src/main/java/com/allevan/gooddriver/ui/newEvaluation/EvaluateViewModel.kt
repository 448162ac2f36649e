/*
 * Collects accelerometer readings while an evaluation runs and turns them into UI data and a saved
 * evaluation. startAccelerometerReadings registers for accelerometer and magnetic-field events,
 * records the start time and creates an Evaluator. Each accelerometer event is scaled and fed to
 * the evaluator, and the distances it returns are posted together with a limit chosen by the
 * event's accuracy. stopAccelerometerReadings unregisters and, if nothing has been saved yet, asks
 * the evaluator for its result and stores it through the preferences repository, reporting
 * progress via viewState and the stored item via savedEvaluation.
 */
package com.allevan.gooddriver.ui.newEvaluation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.allevan.gooddriver.R
import com.allevan.gooddriver.commons.SingleLiveEvent
import com.allevan.gooddriver.repository.Model.Evaluation
import com.allevan.gooddriver.repository.Model.IResponseListener
import com.allevan.gooddriver.repository.ucRepo.IPreferencesRepo
import com.allevan.gooddriver.util.Evaluator

class EvaluateViewModel(val prefRepo: IPreferencesRepo) : ViewModel(),
    SensorEventListener {

    private var mEvaluator: Evaluator? = null
    private var sensorManager: SensorManager? = null
    private var gsensor: Sensor? = null
    private var msensor: Sensor? = null
    /**
     * Kept from startAccelerometerReadings for resource lookups and the repository call; it stays
     * null until then.
     */
    private var mContext: Context? = null
    private var init: Long? = null

    private val _viewState = MutableLiveData<ViewState>()
    private val _savedEvaluation = SingleLiveEvent<Evaluation>()
    private val _limit = SingleLiveEvent<Int>()
    private val _distance =  SingleLiveEvent<DoubleArray>()

    val viewState: LiveData<ViewState>
        get() = _viewState

    val savedEvaluation: LiveData<Evaluation>
        get() = _savedEvaluation

    val limit: LiveData<Int>
        get() = _limit

    val distance: LiveData<DoubleArray>
        get() = _distance

    fun startAccelerometerReadings(context: Context) {
        mContext = context
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        gsensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        msensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sensorManager?.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME)
        sensorManager?.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME)
        init = System.currentTimeMillis()
        mEvaluator = Evaluator(context)
    }

    fun stopAccelerometerReadings() {
        sensorManager?.unregisterListener(this)
        // Prevents a second save when both the finish path and onStop call this method. If
        // readings never started, mEvaluator is null and nothing is saved.
        if (_savedEvaluation.value == null) {
            saveEvaluation(mEvaluator?.evaluate(init))
        }
    }

    private fun saveEvaluation(evaluation: Evaluation?) {
        // A null evaluation leaves every LiveData unchanged.
        evaluation?.let {
            _viewState.postValue(ViewState.Loading)
            prefRepo.addEvaluation(mContext, evaluation, object :
                IResponseListener<Evaluation> {
                override fun onResponseOk(elem: Evaluation) {
                    // postValue may be called from any thread and delivers the value on the main
                    // thread.
                    _savedEvaluation.postValue(elem)
                    _viewState.postValue(ViewState.InitState)
                }

                override fun onResponseError(e: Exception) {
                    _viewState.postValue(ViewState.ErrorSave)
                }
            })
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Magnetic-field events are registered but ignored here.
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val values = event.values
        val accReading = IntArray(3)
        // Scaling by 10 and truncating keeps one decimal place: 9.81 becomes 98 and -0.25 becomes
        // -2.
        accReading[0] = (values[0] * 10).toInt()
        accReading[1] = (values[1] * 10).toInt()
        accReading[2] = (values[2] * 10).toInt()
        val distances = mEvaluator?.anadirLectura(accReading, event.accuracy, mContext)
        var limit: Int? = mContext?.resources
            ?.getInteger(R.integer.accuracy0_maxAgresividad)
        // Accuracies 1, 2 and 3 (low, medium and high in SensorManager) each pick their own limit;
        // 0 or any other value keeps the accuracy0 limit.
        if (event.accuracy == 1) {
            limit = mContext?.resources
                ?.getInteger(R.integer.accuracy1_maxAgresividad)
        } else if (event.accuracy == 2) {
            limit = mContext?.resources
                ?.getInteger(R.integer.accuracy2_maxAgresividad)
        } else if (event.accuracy == 3) {
            limit = mContext?.resources
                ?.getInteger(R.integer.accuracy3_maxAgresividad)
        }
        _limit.postValue(limit)
        _distance.postValue(distances)
    }

    /**
     * Accuracy is read from each event instead.
     */
    override fun onAccuracyChanged(
        sensor: Sensor,
        accuracy: Int
    ) {
    }

    enum class ViewState {
        InitState,
        Loading,
        ErrorSave
    }
}
