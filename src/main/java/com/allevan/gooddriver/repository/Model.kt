/*
 * Holds the app's data types: a callback pair for asynchronous results, an evaluation record with
 * aggressiveness and stability grades, and achievements. An achievement is checked against a list
 * of evaluations by counting those that pass every threshold it sets. It also describes itself in
 * text built from string resources.
 */
package com.allevan.gooddriver.repository

import android.content.Context
import com.allevan.gooddriver.R

class Model {

    interface IResponseListener<T> {
        fun onResponseOk(elem: T)
        fun onResponseError(e: Exception)
    }

    data class Evaluation(
        var id:Int?,
        var date: Long,
        var stavility_calification: Float,
        var aggressiveness_calification: Float,
        var evaluated_time: Long
    ){
        /**
         * Mean of both grades rounded to two decimals: 3.456 and 4.0 average 3.728, which scales
         * to 372.8, rounds to 373 and gives 3.73.
         */
        val calification: Float get(){
            return (Math.round(((this.aggressiveness_calification + this.stavility_calification) / 2).toDouble() * 100.0) / 100.0).toFloat()
        }
        /**
         * Creates an evaluation with both grades at zero, so calification is 0 until they are set.
         */
        constructor(id: Int?, date: Long, evaluated_time: Long)
                : this(id, date, 0.0f, 0.0f, evaluated_time)
    }

    data class Achievement(var title:Int, var min_grade: Float? = null, var min_grade_aggressiveness: Float? = null,
                           var min_grade_stability: Float? = null, var min_time: Double, var how_many: Int = 1,
                           val image_resource: Int, var accomplished: Boolean = false) {

        /**
         * A null threshold is not checked, and once one grade check fails the later ones are
         * skipped. With how_many 2, an empty list leaves i at 0 and accomplished false.
         */
        fun setAccomplished(listaEvaluaciones: List<Evaluation>) {
            var i = 0
            for (evaluation in listaEvaluaciones){
                var compliesMinGrade = true
                min_grade?.apply { compliesMinGrade = evaluation.calification >= this }
                min_grade_aggressiveness?.apply { if (compliesMinGrade) compliesMinGrade = evaluation.aggressiveness_calification >= this }
                min_grade_stability?.apply { if (compliesMinGrade) compliesMinGrade = evaluation.stavility_calification >= this }
                val compliesMinTime = evaluation.evaluated_time >= min_time

                i += if (compliesMinGrade && compliesMinTime) 1 else 0
            }
            accomplished = i >= how_many
        }

        fun getDescription(c: Context): String{
            var msg = c.getString(R.string.get) +
                    if (how_many > 1) " $how_many ${c.getString(R.string.evaluations)}" else " ${c.getString(R.string.one_evaluation)}"

            // min_time is in milliseconds and is truncated to whole minutes, so 90000 reads as 1.
            msg += " ${c.getString(R.string.longer_than)} ${(min_time / 1000 / 60).toInt()} ${c.getString(R.string.minutes)}"

            min_grade?.apply {
                msg += " ${c.getString(R.string.grade_above)} $this"
            }
            min_grade_aggressiveness?.apply {
                msg += " ${c.getString(R.string.grade_above)} $this ${c.getString(R.string.on_aggressiveness)}"
            }

            min_grade_stability?.apply {
                msg += " ${c.getString(R.string.grade_above)} $this ${c.getString(R.string.on_stability)}"
            }

            return msg
        }

    }



}
