/*
 * Converts between Date values and date strings with SimpleDateFormat. A new formatter is created
 * for each call, so no formatter is shared between threads.
 */
package com.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun date2str(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(date)
    }

    /**
     * timeMillis is epoch milliseconds.
     */
    fun formatTime(timeMillis: Long,format: String): String {
        val dateFormat = SimpleDateFormat(format, Locale.CHINESE)
        val time = Date()
        time.time = timeMillis
        return dateFormat.format(time)
    }


    @Throws(ParseException::class)
    fun str2date(time: String): Date {
        // Unparseable text throws ParseException. The Date() fallback only covers a null parse
        // result.
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).parse(time) ?: Date()
    }
}
