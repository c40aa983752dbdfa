/*
 * Passes each rtcService session emission to a WebRtcStateHandler built on this receiver.
 */
package app.home2

import app.events.WebRtcStateHandler

suspend fun HomeViewModel.observeState() = rtcService.session().collect(WebRtcStateHandler(this))
