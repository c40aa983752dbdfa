package com.cysarex.assistant.chat

/**
 * Exception class for AskEnvision.
 */
class AskEnvisionException : Exception()
