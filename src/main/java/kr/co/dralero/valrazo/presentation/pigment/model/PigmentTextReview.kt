/*
 * Holds a text review's id, rating and two text fields, mapped one-to-one from
 * PigmentTextReviewEntity and carried through Parcel in declaration order.
 */
package kr.co.dralero.valrazo.presentation.pigment.model

import android.os.Parcel
import android.os.Parcelable
import pigment2.PigmentTextReviewEntity

/* Review Model */
data class PigmentTextReview(
    val id: Int,
    val rating: Int,
    val goodText: String,
    val badText: String,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PigmentTextReview> = object : Parcelable.Creator<PigmentTextReview> {
            override fun createFromParcel(parcel: Parcel): PigmentTextReview =
                PigmentTextReview(
                    id = parcel.readInt(),
                    rating = parcel.readInt(),
                    goodText = parcel.readString()!!,
                    badText = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<PigmentTextReview?> = arrayOfNulls(size)
        }

        fun fromResponse(textReview: PigmentTextReviewEntity) =
            PigmentTextReview(
                id = textReview.id,
                rating = textReview.rating,
                goodText = textReview.goodText,
                badText = textReview.badText
            )
    }

    override fun describeContents(): Int = 0

    /**
     * The ints come before the strings here, the same order createFromParcel reads. Changing one
     * side alone misaligns every later field, including those of an enclosing Pigment.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(rating)
        dest.writeString(goodText)
        dest.writeString(badText)
    }
}
