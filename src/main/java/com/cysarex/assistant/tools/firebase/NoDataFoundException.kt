/*
 * An Exception subtype that carries only a message, which may be null.
 */
package com.cysarex.assistant.tools.firebase

class NoDataFoundException(message: String?) : Exception(message)
