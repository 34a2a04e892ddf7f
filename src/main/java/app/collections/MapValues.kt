/*
 * Exposes the values of a MapBuilder as a live collection: size, lookup, iteration, clear and
 * single-value removal all go straight to the backing map, so changes show on both sides.
 */
package app.collections

class MapValues<V>(val backing: MapBuilder<*, V>) : AbstractMutableCollection<V>() {
    override val size: Int get() = backing.size
    /**
     * A value alone has no key to store it under, so both add methods throw.
     */
    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()
    override fun clear() = backing.clear()
    override fun contains(element: V): Boolean = backing.containsValue(element)
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): MutableIterator<V> = backing.valuesIterator()
    override fun remove(element: V): Boolean = backing.removeValue(element)

    /**
     * Checks mutability first so the bulk removal fails at once even when nothing would match,
     * then uses the inherited removal loop.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable(); return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable(); return super.retainAll(elements)
    }
}
