/*
 * Tracks a socket response with three values; @Keep preserves the enum under code shrinking.
 */
package com.cysarex.assistant.tools.network

import androidx.annotation.Keep

@Keep
enum class SocketResponseState {
    IDLE,
    INITIATED,
    COMPLETED
}
