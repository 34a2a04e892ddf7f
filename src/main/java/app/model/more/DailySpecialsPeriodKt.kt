/*
 * Builds a DailySpecialsPeriod from the meta model, copying its times and computing clock
 * corrections from the device clock.
 */
package app.model.more

import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Calendar
import shop.entity.DailySpecialsMetaModel

/**
 * With skipCorrection true, the server-versus-device offset is zero and no parsing happens.
 */
fun DailySpecialsMetaModel.toDailySpecialsPeriod(skipCorrection: Boolean): DailySpecialsPeriod {

    val startAt = this.startAt
    val endAt = this.endAt
    val referenceNow = this.referenceNow
    val timeCorrection: Long
    if (skipCorrection) {
        timeCorrection = 0
    } else {
        // The pattern needs an ISO offset such as +09:00 or Z; a malformed referenceNow throws
        // ParseException out of this function.
        val dtf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")

        val serverNow = dtf.parse(this.referenceNow)

        val calAp = Calendar.getInstance()
        calAp.time = serverNow

        // Device time in the same time zone, compared against the server's reference time
        val calPh = Calendar.getInstance()
        calPh.timeZone = calAp.timeZone

        // Device now minus server reference time in milliseconds, positive when the device clock
        // runs ahead.
        timeCorrection = calPh.timeInMillis - calAp.timeInMillis
    }

    // Wall-clock time at boot: the current time minus the time elapsed since boot.
    val timeChangeCorrection = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    return DailySpecialsPeriod(startAt, endAt, referenceNow, timeCorrection, timeChangeCorrection)
}
