/*
 * Shows a seconds countdown in an inflated label and tells a listener when it reaches zero.
 * startCountDown stores the time and listener, creates the Handler and posts the countdown
 * Runnable. That Runnable decrements mTime, redraws the label and reposts itself every second
 * until mTime is zero. Detaching from the window removes the pending Runnable.
 */
package com.allevan.gooddriver.components

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.allevan.gooddriver.R

class Countdown : LinearLayout {

    var countdown_time : TextView? = null

    var mHandler: Handler? = null
    var mCountdownListener: CountdownListener? = null
    var mTime: Int = 0

    /**
     * With 3 seconds the label reads 3 s, then 2 s almost at once on the first run, then 1 s and 0
     * s a second apart. The listener fires on the run after 0 s is shown.
     */
    private val countdown = object: Runnable {
        override fun run() {
            if (mTime == 0) {
                mCountdownListener!!.onCountdownEnds()
            } else {
                mTime--
                countdown_time!!.text = "$mTime s"
                mHandler!!.postDelayed(this, 1000)
            }
        }
    }

    constructor(context: Context) : super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.component_countdown, this, true)

        countdown_time = view.findViewById(R.id.countdown_time)

    }

    fun startCountDown(seconds: Int, countdownListener: CountdownListener){
        // Only the first call starts the countdown; later calls are ignored
        if(mHandler == null) {
            mTime = seconds
            mCountdownListener = countdownListener
            mHandler = Handler()
            countdown_time!!.text = "$mTime s"
            mHandler!!.post(countdown)
        }
    }

    override fun onDetachedFromWindow() {
        // A countdown still running when its screen closes is dropped with it.
        mHandler?.removeCallbacks(countdown)
        super.onDetachedFromWindow()
    }

    interface CountdownListener {
        fun onCountdownEnds()
    }
}
