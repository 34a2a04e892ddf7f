/*
 * Combines a pigment image with its writer, category, skin tone, text review and optional A/B test
 * results into one Parcelable model. fromResponse maps a full PigmentEntity. fromSummary maps a
 * lighter SyroRexEntity and fills productId, abTests and the two flags with fixed values.
 * writeToParcel and createFromParcel share one layout. Nested models write their fields inline,
 * and the reader gets them back by calling each CREATOR directly, so both methods must keep the
 * same field order.
 */
package kr.co.dralero.valrazo.presentation.pigment.model

import android.os.Parcel
import android.os.Parcelable
import pigment2.PigmentEntity
import pigment2.SyroRexEntity

data class Pigment(
    val pigmentId: Int,
    val productId: Int,
    val pigmentImageUrl: String,
    val writer: SyroRexWriter?,
    val category: PigmentCategory,
    val skinTone: ChildSkinTone,
    val textReview: PigmentTextReview,
    val abTests: List<ABTest>? = null,
    val isDefaultView: Boolean = false,
    val isBestBadge: Boolean = false,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pigment> = object : Parcelable.Creator<Pigment> {
            override fun createFromParcel(parcel: Parcel): Pigment =
                Pigment(
                    pigmentId = parcel.readInt(),
                    productId = parcel.readInt(),
                    pigmentImageUrl = parcel.readString()!!,
                    writer = if (parcel.readInt() == 0) null else SyroRexWriter.CREATOR.createFromParcel(parcel),
                    category = PigmentCategory.CREATOR.createFromParcel(parcel),
                    skinTone = ChildSkinTone.CREATOR.createFromParcel(parcel),
                    textReview = PigmentTextReview.CREATOR.createFromParcel(parcel),
                    abTests = when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            val size = parcel.readInt()
                            ArrayList<ABTest>(size).apply {
                                for (i in 0 until size) {
                                    add(ABTest.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    },
                    isDefaultView = parcel.readInt() != 0,
                    isBestBadge = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<Pigment?> = arrayOfNulls(size)
        }

        fun fromResponse(entity: PigmentEntity): Pigment =
            Pigment(
                pigmentId = entity.id,
                productId = entity.productId,
                pigmentImageUrl = entity.url,
                writer = entity.writer?.let { SyroRexWriter.fromResponse(it) },
                category = PigmentCategory.fromResponse(entity.category),
                skinTone = ChildSkinTone.fromEntity(entity.childSkinTone),
                textReview = PigmentTextReview.fromResponse(entity.pigmentTextReview),
                abTests = entity.abTests?.let { ABTest.fromResponses(it) },
                isDefaultView = entity.isDefaultView,
                isBestBadge = entity.isBestBadge,
            )

        fun fromResponses(list: List<PigmentEntity>): List<Pigment> = list.map { fromResponse(it) }

        fun fromSummary(summary: SyroRexEntity): Pigment = Pigment(pigmentId = summary.id,
            productId = 0,
            pigmentImageUrl = summary.imageUrl,
            category = summary.category.let { PigmentCategory.fromResponse(it) },
            writer = summary.writer?.let { SyroRexWriter.fromResponse(it) },
            skinTone = ChildSkinTone.fromResponse(summary.skinTone),
            textReview = PigmentTextReview.fromResponse(summary.pigmentTextReview),
            isDefaultView = false,
            isBestBadge = false,
            abTests = null)

        fun fromSummaries(list: List<SyroRexEntity>): List<Pigment> = list.map { fromSummary(it) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pigmentId)
        dest.writeInt(productId)
        dest.writeString(pigmentImageUrl)
        if (writer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The writer's fields are written inline after the 1 marker with no class name, which
            // matches the direct CREATOR call on read.
            writer.writeToParcel(dest, flags)
        }
        category.writeToParcel(dest, flags)
        skinTone.writeToParcel(dest, flags)
        textReview.writeToParcel(dest, flags)
        if (abTests == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(abTests.size)
            for (abTest in abTests) {
                abTest.writeToParcel(dest, flags)
            }
        }
        // Booleans are stored as 1 or 0, and on read any nonzero value counts as true.
        dest.writeInt(if (isDefaultView) 1 else 0)
        dest.writeInt(if (isBestBadge) 1 else 0)
    }
}
