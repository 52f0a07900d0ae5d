package analytics

import android.content.Context
import android.os.SystemClock
import logging.EventLogger

/** Logs how long a named action takes, from start to end. */
object AnalyticsLogger {
    private val startTimes = HashMap<String, Long>()

    fun start(context: Context?, event: String, level: Int) {
        startTimes[event] = SystemClock.elapsedRealtime()
        EventLogger.log("start %s (level %d)", event, level)
    }

    /** Nothing is logged for an event that was not started. */
    fun end(event: String) {
        val startTime = startTimes.remove(event) ?: return
        EventLogger.log("end %s : %d ms", event, SystemClock.elapsedRealtime() - startTime)
    }
}
