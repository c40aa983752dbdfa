/*
 * Plain Exception subclass that passes a possibly null message through unchanged.
 */
package com.cysarex.assistant.tools.firebase

class FirestoreException(message: String?) : Exception(message)
