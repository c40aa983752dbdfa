/*
 * Describes one calendar event; every field, attendees included, may be null when absent.
 */
package com.cysarex.assistant.chat

import androidx.annotation.Keep

@Keep
data class CalendarEvent(
    val title: String?,
    val startTime: String?,
    val endTime: String?,
    val location: String?,
    val allDay: Boolean?,
    val status: String?,
    val attendees: List<Attendee>?
)
