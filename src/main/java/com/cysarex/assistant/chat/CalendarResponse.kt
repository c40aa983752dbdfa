/*
 * Envelope for calendar data; type and platform default to fixed strings.
 */
package com.cysarex.assistant.chat

import androidx.annotation.Keep

@Keep
data class CalendarResponse(
    val type: String = "calendarEventsResponse",
    val platform: String = "android",
    val data: CalendarData
)
