/*
 * Plain Exception subclass that hands a possibly null message to Exception.
 */
package com.cysarex.assistant.tools.firebase

class FirebaseAuthWrapperException(message: String?) : Exception(message)
