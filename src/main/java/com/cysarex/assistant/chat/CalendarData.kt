/*
 * Wraps the list of calendar events carried in a calendar response.
 */
package com.cysarex.assistant.chat

import androidx.annotation.Keep

@Keep
data class CalendarData(
    val events: List<CalendarEvent>
)
