package app.core

import java.util.UUID

/** A fresh id for a chat message. */
fun newMessageId(): String = UUID.randomUUID().toString()
