package com.allevan.gooddriver.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Convertir milis seconds a minutos.
     */
    fun getTime(millis: Long): String {
        // Integer division drops leftover milliseconds, e.g. 125900 gives "02:05". Minutes never
        // wrap into hours: 3600000 gives "60:00".
        val seconds = millis / 1000
        var min = seconds / 60
        var sec = seconds % 60
        return (if (min == 0L) "00" else (if (min < 10) "0" + min else "" + min)) + ":" +
                (if (sec != 0L) (if (sec < 10) "0" + sec else "" + sec) else "00")
    }

    /**
     * Convertir timestamp a fecha.
     */
    fun getFecha(time: Long?): String {
        val locale: Locale = Locale.getDefault()
        // A null time throws here.
        val date = Date(time!!)
        // Only English puts the month first. HH is the 24-hour field, values 00 to 23.
        val dateFormat = if (locale.language.equals("en", ignoreCase = true))
            "MM/dd/yyyy HH:mm:ss"
        else
            "dd/MM/yyyy HH:mm:ss"
        return SimpleDateFormat(dateFormat).format(date)
    }

}
