package app.media

/** One value handed to the screen (a pending action or a flag). */
class ValueHolder<T>(val value: T)
