package ally.settings

// Content type lookup for lazy list items; every item shares the same (null) type.
internal class ListItemAccessor(private val items: List<*>) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index even though the item itself is unused.
     */
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
