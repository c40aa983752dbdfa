package app.util2

/**
 * The part of the merged class that MergedDefinition 27 builds (the rest waits in its twin under
 * src/outside/java).
 */
class ListenerRegistry(@JvmField val mode: Int)
