/*
 * Builds a set on top of a MapBuilder's keys: membership, adding and removal map onto key
 * operations, and build() freezes the backing map so the same object then serves as the finished
 * set. Bulk changes check mutability before delegating to the inherited loops. Serialization works
 * only after build, when a SerializedSet stands in for this object.
 */
package app.collections

import java.io.NotSerializableException
import java.io.Serializable

class SetBuilder<E>(private val backing: MapBuilder<E, *>) : AbstractMutableSet<E>(), Serializable {

    constructor() : this(MapBuilder())

    constructor(initialCapacity: Int) : this(MapBuilder(initialCapacity))

    override val size: Int get() = backing.size

    /**
     * Only a non-negative result from addKey counts as an added element.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable(); return super.addAll(elements)
    }

    override fun clear() = backing.clear()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    fun build(): Set<E> {
        backing.build()
        // An empty result is the shared EMPTY instance, not this builder.
        return if (size > 0) this else EMPTY
    }

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun remove(element: E): Boolean = backing.removeKey(element)

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable(); return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable(); return super.retainAll(elements)
    }

    /**
     * Java serialization calls this to swap in a SerializedSet; while the backing map is still
     * writable, serialization is refused.
     */
    private fun writeReplace(): Any {
        if (backing.isReadOnly)
            return SerializedSet(this, 1)
        throw NotSerializableException("The set cannot be serialized while it is being built.")
    }

    companion object {
        /**
         * Shared empty result of build(), backed by MapBuilder.empty().
         */
        val EMPTY = SetBuilder(MapBuilder.empty<Nothing, Nothing>())
    }
}
