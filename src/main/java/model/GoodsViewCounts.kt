/*
 * Hand-written protobuf encoding of per-user, per-day goods view counts for a DataStore file.
 * GoodsViewCounts.writeTo emits each GoodsViewCount as a field-1 length-delimited entry, writing
 * the tag and the size from serializedSize before writeFields; parseFrom reads those entries back,
 * bounding each with pushLimit so GoodsViewCount.parse stops at the entry's end. Both message
 * types are immutable and built only through their Builders.
 */
package model

import androidx.datastore.preferences.protobuf.CodedInputStream
import androidx.datastore.preferences.protobuf.CodedOutputStream
import java.io.InputStream
import java.io.OutputStream

// Protobuf tags: (field number shl 3) or wire type (0 varint, 2 length-delimited).
private const val TAG_1_LENGTH_DELIMITED = (1 shl 3) or 2
private const val TAG_2_VARINT = (2 shl 3) or 0
private const val TAG_3_LENGTH_DELIMITED = (3 shl 3) or 2
private const val TAG_4_VARINT = (4 shl 3) or 0

/**
 * How often one user viewed one goods on one day (yyyyMMdd), as kept in the goodsViewCounts.pb
 * DataStore file. Protobuf message: 1 user_id (string), 2 goods_id (int32), 3 date (string),
 * 4 count (int32).
 */
class GoodsViewCount private constructor(
    val userId: String,
    val goodsId: Int,
    val date: String,
    val count: Int,
) {
    /**
     * Must match what writeFields emits, since writeTo writes this as the length prefix; for
     * example, fields 2 and 4 each cost one tag byte plus a varint of 1 to 10 bytes, 10 for a
     * negative value.
     */
    internal fun serializedSize(): Int =
        CodedOutputStream.computeStringSize(1, userId) + CodedOutputStream.computeInt32Size(2, goodsId) +
            CodedOutputStream.computeStringSize(3, date) + CodedOutputStream.computeInt32Size(4, count)

    internal fun writeFields(output: CodedOutputStream) {
        output.writeString(1, userId)
        output.writeInt32(2, goodsId)
        output.writeString(3, date)
        output.writeInt32(4, count)
    }

    class Builder internal constructor() {
        private var userId = ""
        private var goodsId = 0
        private var date = ""
        private var count = 0

        /** A null id is stored as "", protobuf's default for a string. */
        fun setUserId(value: String?) = apply { userId = value ?: "" }
        fun setGoodsId(value: Int) = apply { goodsId = value }
        fun setDate(value: String) = apply { date = value }
        fun setCount(value: Int) = apply { count = value }
        fun build() = GoodsViewCount(userId, goodsId, date, count)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()

        /**
         * Reads until tag 0, which CodedInputStream returns at the end of input or at the limit
         * the caller pushed. Unknown fields are skipped, and a skipField that returns false, at an
         * end-group tag, ends the message. Missing fields keep the Builder defaults.
         */
        internal fun parse(input: CodedInputStream): GoodsViewCount {
            val builder = Builder()
            while (true) {
                when (val tag = input.readTag()) {
                    0 -> break
                    TAG_1_LENGTH_DELIMITED -> builder.setUserId(input.readString())
                    TAG_2_VARINT -> builder.setGoodsId(input.readInt32())
                    TAG_3_LENGTH_DELIMITED -> builder.setDate(input.readString())
                    TAG_4_VARINT -> builder.setCount(input.readInt32())
                    else -> if (!input.skipField(tag)) break
                }
            }
            return builder.build()
        }
    }
}

/**
 * Every stored GoodsViewCount. Protobuf message: 1 goods_view_counts (repeated GoodsViewCount).
 */
class GoodsViewCounts private constructor(val goodsViewCountsList: List<GoodsViewCount>) {

    val goodsViewCountsCount: Int
        get() = goodsViewCountsList.size

    /**
     * The Builder copies the list, so its edits never change this instance.
     */
    fun toBuilder() = Builder(goodsViewCountsList)

    fun writeTo(output: OutputStream) {
        val coded = CodedOutputStream.newInstance(output)
        for (item in goodsViewCountsList) {
            coded.writeUInt32NoTag(TAG_1_LENGTH_DELIMITED)
            coded.writeUInt32NoTag(item.serializedSize())
            item.writeFields(coded)
        }
        // CodedOutputStream buffers, so nothing reaches output until this flush.
        coded.flush()
    }

    class Builder internal constructor(items: List<GoodsViewCount>) {
        private val items = items.toMutableList()

        val goodsViewCountsList: List<GoodsViewCount>
            get() = items

        val goodsViewCountsCount: Int
            get() = items.size

        fun addGoodsViewCounts(value: GoodsViewCount) = apply { items.add(value) }
        /**
         * removeAt throws IndexOutOfBoundsException for an index outside 0 until
         * goodsViewCountsCount.
         */
        fun removeGoodsViewCounts(index: Int) = apply { items.removeAt(index) }
        /**
         * build copies again, so later edits to the Builder don't reach a built GoodsViewCounts.
         */
        fun build() = GoodsViewCounts(items.toList())
    }

    companion object {
        private val DEFAULT_INSTANCE = GoodsViewCounts(emptyList())

        @JvmStatic
        fun getDefaultInstance(): GoodsViewCounts = DEFAULT_INSTANCE

        @JvmStatic
        fun parseFrom(input: InputStream): GoodsViewCounts {
            val coded = CodedInputStream.newInstance(input)
            val items = mutableListOf<GoodsViewCount>()
            while (true) {
                when (val tag = coded.readTag()) {
                    0 -> break
                    TAG_1_LENGTH_DELIMITED -> {
                        // The varint after the tag is the entry's byte length. The limit makes the
                        // nested parse see end of input there, and popLimit restores the outer
                        // bound.
                        val limit = coded.pushLimit(coded.readRawVarint32())
                        items.add(GoodsViewCount.parse(coded))
                        coded.popLimit(limit)
                    }
                    else -> if (!coded.skipField(tag)) break
                }
            }
            return GoodsViewCounts(items)
        }
    }
}
