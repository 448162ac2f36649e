/*
 * Draws a driving-session panel: a running time label, min and max limits, and two circles whose
 * colour and size reflect aggressiveness and stability. setInitialData fills the limit labels and
 * resets the time, redrawTimer updates the time, and redraw recolours and resizes both circles.
 * Circle sizes are measured lazily on the first redraw, so it should run after layout has given
 * the views their heights.
 */
package com.allevan.gooddriver.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.allevan.gooddriver.R
import com.allevan.gooddriver.util.DateUtils
import java.util.concurrent.TimeUnit

class TimerSensor : LinearLayout {

    lateinit var view_aggressiveness : LinearLayout
    lateinit var view_stability : LinearLayout
    lateinit var view_time : TextView
    lateinit var view_mintime : TextView
    lateinit var view_maxtime : TextView

    private var initialSize = 0
    private var maxSize = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.component_timersensor, this, true)

        view_aggressiveness = view.findViewById(R.id.component_timersensor_aggressiveness_circle)
        view_stability = view.findViewById(R.id.component_timersensor_stability_circle)
        view_time = view.findViewById(R.id.component_timersensor_time)
        view_mintime = view.findViewById(R.id.component_timersensor_min)
        view_maxtime = view.findViewById(R.id.component_timersensor_max)
    }

    /**
     * Both limits are milliseconds rendered through format, so 125000 shows as 02:05.
     */
    fun setInitialData(maxTimeEvaluation: Int, minTimeEvaluation: Int){
        view_maxtime.text = "max ${format(maxTimeEvaluation)}"
        view_mintime.text = "min ${format(minTimeEvaluation)}"
        view_time.text = DateUtils.getTime(0L)
    }

    fun redrawTimer(l_time: Long){
        view_time.text = DateUtils.getTime(l_time)
    }

    fun redraw(resourceAggressiveness: Int, resourceStability: Int, incrementAggressiveness: Float, incrementStability: Float){
        // Sizes are captured from the laid-out views. If the aggressiveness circle still has
        // height zero, initialSize stays 0 and the capture repeats on the next call. The stability
        // circle reuses the aggressiveness circle's starting size.
        if(initialSize == 0) {
            initialSize = view_aggressiveness.height
            maxSize = height
        }
        // Circles grow from their initial size up to the height of this view
        val aggressivenessIncrement = (maxSize - initialSize) * incrementAggressiveness
        val stabilityIncrement = (maxSize - initialSize) * incrementStability
        view_aggressiveness.setBackgroundResource(resourceAggressiveness)
        val params = view_aggressiveness.layoutParams
        // Increments are fractions of the growth range. With initialSize 40, maxSize 200 and 0.5,
        // the side becomes 40 + 80 = 120, while 1.5 would give 280 and is capped at 200.
        val increment = if(initialSize + aggressivenessIncrement > maxSize) maxSize else (initialSize + aggressivenessIncrement).toInt()
        params.width = increment
        params.height = increment
        view_aggressiveness.layoutParams = params
        view_stability.setBackgroundResource(resourceStability)
        val params2 = view_stability.layoutParams
        val increment2 = if(initialSize + stabilityIncrement > maxSize) maxSize else (initialSize + stabilityIncrement).toInt()
        params2.width = increment2
        params2.height = increment2
        view_stability.layoutParams = params2
    }

    // Formats milliseconds as mm:ss
    private fun format(millis: Int):String {
        val minutes =  TimeUnit.MILLISECONDS.toMinutes(millis.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.toLong()) -
                TimeUnit.MINUTES.toSeconds(minutes)

        var template_time = ""
        // Each part is padded to two digits, but minutes of 100 or more keep all their digits, so
        // the result can be longer than five characters.
        template_time = if (minutes < 10) "$template_time" + "0" else template_time
        template_time += "$minutes:"
        template_time = if (seconds < 10) "$template_time" + "0" else template_time
        template_time += seconds

        return template_time

    }
}
