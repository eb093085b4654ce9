package unnamed

/**
 * Map view over the preference data. Every write goes through setOptAnyProperty, and a removal is
 * a write of null.
 */
open class PropertyMap(parent: PreferenceStore? = null, name: String? = null) : PreferenceStore(parent, name), MutableMap<String, Any?>, PropertyMapInterface {
    /**
     * Entries and values are copies, so editing them does not change data.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
        get() = (data.entries.filterIsInstance<MutableMap.MutableEntry<String, Any?>>().toMutableSet())

    override val keys: MutableSet<String>
        get() = (data.keys)

    override fun get(key: String): Any? = (getOptAnyProperty(key))

    override fun isEmpty(): Boolean = (data.isEmpty())

    /**
     * The old value is read before null is written, since after that it would no longer be
     * available.
     */
    override fun remove(key: String): Any? {
        val oldValue = getOptAnyProperty(key)
        setOptAnyProperty(key, null)
        return oldValue
    }

    override fun clear() {
        for(k in data.keys) {
            setOptAnyProperty(k, null)
        }
    }

    override val size: Int
        get() = data.size


    override fun put(key: String, value: Any?): Any? {
        val oldValue = getOptAnyProperty(key)
        setOptAnyProperty(key, value)
        return oldValue
    }

    override fun putAll(from: Map<out String, Any?>) {
        from.forEach { d -> setOptAnyProperty(d.key, d.value) }
    }

    override fun containsKey(key: String) = data.containsKey(key)

    override fun containsValue(value: Any?) = data.containsValue(value)

    override val values: MutableCollection<Any?>
        get() = ((data.values as Iterable<Any?>).toMutableList() as MutableList<Any?>)

}
