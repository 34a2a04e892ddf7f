/*
 * Holds one A/B test result as a segment and an optional score string, built from an ABTestEntity
 * and passed between Android components through Parcel.
 */
package kr.co.dralero.valrazo.presentation.pigment.model

import android.os.Parcel
import android.os.Parcelable
import pigment2.ABTestEntity

data class ABTest(
    val segment: String,
    val score: String?,
) : Parcelable {

    companion object {
        /**
         * Keeps four decimal places; String.format without a locale uses the device default, so
         * the decimal separator may be a comma.
         */
        private const val SCORE_FORMAT = "%.4f"

        @JvmField
        val CREATOR: Parcelable.Creator<ABTest> = object : Parcelable.Creator<ABTest> {
            override fun createFromParcel(parcel: Parcel): ABTest =
                ABTest(
                    segment = parcel.readString()!!,
                    score = parcel.readString(),
                )

            override fun newArray(size: Int): Array<ABTest?> = arrayOfNulls(size)
        }

        fun fromResponses(list: List<ABTestEntity>) = list.map { fromResponse(it) }

        fun fromResponse(entity: ABTestEntity) =
            ABTest(
                segment = entity.segment,
                score = entity.score?.let { String.format(SCORE_FORMAT, it.toFloat()) }
            )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(segment)
        dest.writeString(score)
    }
}
