/*
 * Schedules the session owner's scheduler at the stored timestamp when invoked.
 */
package app.actions

class TimestampUpdateAction(
    val session: Session,
    val timestamp: Long,
) : () -> Unit {
    override fun invoke() {
        session.owner().scheduler()!!.scheduleAt(timestamp)
    }
}
