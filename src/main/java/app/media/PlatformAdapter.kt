package app.media

/** The player adapter MergedDefinition 12 builds (kind 0). */
class PlatformAdapter(@JvmField val kind: Int)
