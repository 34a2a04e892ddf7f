/*
 * Copies the element lists gathered by a DescriptorBuilder into arrays at construction and answers
 * element lookups by index. Equality compares the serial name, the type parameter descriptors and
 * each element's serial name and kind. The hash code is computed once, on first use, and then
 * reused.
 */
package app.descriptor

import app.descriptor.internal.ArrayUtil
import app.descriptor.internal.HashUtil

/**
 * Serial descriptor built from a [DescriptorBuilder].
 */
public class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor {
    /**
     * Class annotations.
     */
    private val annotations: List<Annotation> = builder.annotations

    private val elementNames: HashSet<String> = builder.elementNames.toHashSet()
    private val elementNamesArr: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptorsArr: Array<SerialDescriptor> =
        ArrayUtil.compactArray(builder.elementDescriptors)
    private val elementAnnotationsArr: Array<List<Annotation>> =
        builder.elementAnnotations.toTypedArray()
    private val elementOptionalsArr: BooleanArray = builder.elementOptionals.toBooleanArray()
    private val nameToIndex: Map<String, Int> = elementNamesArr.withIndex().map { it.value to it.index }.toMap()
    private val typeParametersDescriptors: Array<SerialDescriptor> = ArrayUtil.compactArray(typeParameters)
    private val hashCodeLazy = lazy { computeHashCode() }

    /**
     * Index must lie in 0 until elementsCount, or the array access throws.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptorsArr[index]
    fun getElementName(index: Int): String = elementNamesArr[index]

    /**
     * For serialName "Point" with elements x and y whose descriptors are named "kotlin.Int", this
     * gives "Point(x: kotlin.Int, y: kotlin.Int)"; it walks elementsCount, which comes from the
     * constructor rather than from the builder lists.
     */
    override fun toString(): String = (0 until elementsCount).joinToString(
        ", ",
        prefix = "$serialName(",
        postfix = ")"
    ) {
        "${getElementName(it)}: ${getElementDescriptor(it).serialName}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false

        // Type parameters are compared position by position with contentEquals, so the same
        // generic with different arguments is unequal.
        if (!typeParametersDescriptors.contentEquals(other.typeParametersDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Elements are matched by position on serial name and kind only; element names,
        // annotations and optionality are not compared, and no nested descriptor's equals is
        // called.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName ||
                getElementDescriptor(index).kind != other.getElementDescriptor(index).kind
            )
                return false
        }

        return true
    }

    /**
     * Cached through the lazy delegate, so repeated calls do not recompute the hash.
     */
    override fun hashCode(): Int = hashCodeLazy.value

    private fun computeHashCode(): Int =
        HashUtil.defaultHashCodeOf(this, typeParametersDescriptors)
}
