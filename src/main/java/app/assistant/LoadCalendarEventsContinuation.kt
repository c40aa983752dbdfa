/*
 * Reads calendar instances for the date range the text chat stored. Each instance is serialized
 * with its attendees as JSON and published to the room's local participant on the calendar topic.
 * The range strings must begin with an ISO yyyy-MM-dd date. The main query walks event instances,
 * and a second query per event collects its attendees.
 */
package app.assistant

import android.content.Context
import android.provider.CalendarContract.Attendees
import android.provider.CalendarContract.Instances
import com.cysarex.assistant.chat.Attendee
import com.cysarex.assistant.chat.CalendarData
import com.cysarex.assistant.chat.CalendarEvent
import com.cysarex.assistant.chat.CalendarResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Once READ_CALENDAR is granted (LambdaDispatcher kind 7): the calendar's events from the first to
 * the last day the room asked for, sent back to the room on the "calendar" topic.
 */
class LoadCalendarEventsContinuation(
    private val viewModel: AskEnvisionViewModel,
    private val context: Context,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val chat = viewModel.textInputState
        val zone = ZoneId.systemDefault()
        // Only the first ten characters are parsed, so a string with a time part is cut to its
        // date; a shorter or malformed string makes LocalDate.parse throw.
        val begin = LocalDate.parse(chat.calendarStartDate.value.take(10)).atStartOfDay(zone).toInstant().toEpochMilli()
        // The end is midnight of the day after the end date, so the whole last day is included;
        // equal start and end dates cover exactly one day.
        val end = LocalDate.parse(chat.calendarEndDate.value.take(10)).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        val projection = arrayOf(Instances.EVENT_ID, Instances.TITLE, Instances.BEGIN, Instances.END, Instances.EVENT_LOCATION, Instances.ALL_DAY, Instances.STATUS)
        val events = ArrayList<CalendarEvent>()
        Instances.query(context.contentResolver, projection, begin, end)?.use { c ->
            while (c.moveToNext()) {
                // Column 6 is STATUS; its values 0, 1 and 2 map to tentative, confirmed and
                // canceled, and any other value gives null.
                val status = listOf("tentative", "confirmed", "canceled").getOrNull(c.getInt(6))
                // Begin and end millis become ISO-8601 UTC strings through Instant.toString.
                val times = Instant.ofEpochMilli(c.getLong(2)).toString() to Instant.ofEpochMilli(c.getLong(3)).toString()
                // all-day is true only for the value 1, and the attendee lookup runs one query per
                // instance.
                events += CalendarEvent(c.getString(1), times.first, times.second, c.getString(4), c.getInt(5) == 1, status, attendees(c.getLong(0)))
            }
        }
        val response = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(CalendarResponse::class.java)
            .toJson(CalendarResponse(data = CalendarData(events)))
        Timber.i("AskEnvisionViewModel.loadCalendarEvents: ${events.size} events")
        // With no room or no local participant, nothing is sent and the call ends quietly.
        chat.roomProvider.room?.localParticipant?.publishData(response.toByteArray(), topic = "calendar")
    }

    private fun attendees(eventId: Long): List<Attendee> {
        val list = ArrayList<Attendee>()
        // A null cursor leaves the attendee list empty.
        Attendees.query(context.contentResolver, eventId, arrayOf(Attendees.ATTENDEE_NAME, Attendees.ATTENDEE_EMAIL))?.use { c ->
            while (c.moveToNext()) list += Attendee(c.getString(0), c.getString(1))
        }
        return list
    }
}
