/*
 * Carries the data for an award detail header and derives a display title from its sub-award
 * names. Its color helpers resolve colorType through AwardColor into a drawable or color for a
 * given Context. It implements Parcelable by hand: writeToParcel and AwardHeaderCreator must write
 * and read the same fields in the same order with the same types. If the two sides drift apart,
 * fields are read into the wrong slots or a read throws.
 */
package kr.co.dralero.valrazo.presentation.award.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

data class AwardHeader(
        val id: Int,
        val detailName: String,
        val detailDesc: String,
        val iconImageUrl: String,
        val backgroundImageUrl: String,
        val startAggregatedAt: String?,
        val endAggregatedAt: String?,
        val aggregateDesc: String,
        val existMainTab: Boolean,
        val subAwardDetailName: String,
        val subAwardDetailTabName: String,
        val existCategoryName: Boolean,
        val categoryName: String,
        val colorType: String?,
        val icon: HdsIcon.Icon3D?
) : Parcelable {

        /**
         * Example: "Sales" and "East" give "Sales 부문 - East". A blank tab name gives "Sales 부문". A
         * blank subAwardDetailName gives an empty string whatever the tab name is.
         */
        val displayTitle: String
                get() = "$subAwardDetailName 부문".takeIf { subAwardDetailName.isNotBlank() }?.let {
                        "$it - $subAwardDetailTabName".takeIf { subAwardDetailTabName.isNotBlank() } ?: it
                }.orEmpty()

        /**
         * A null or unknown colorType resolves to the Mint drawable.
         */
        fun getTextBoxDrawable(context: Context): Drawable? {
                return ContextCompat.getDrawable(context, AwardColor.findByColor(colorType).textBoxColor)
        }

        /**
         * Returns a resolved color int, not a resource id, and falls back to Mint like the
         * drawable helper.
         */
        fun getTextColor(context: Context): Int {
                return ContextCompat.getColor(context, AwardColor.findByColor(colorType).textColor)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(id)
                out.writeString(detailName)
                out.writeString(detailDesc)
                out.writeString(iconImageUrl)
                out.writeString(backgroundImageUrl)
                out.writeString(startAggregatedAt)
                out.writeString(endAggregatedAt)
                out.writeString(aggregateDesc)
                // Booleans go out as 1 or 0 and are read back as true for any non-zero int.
                out.writeInt(if (existMainTab) 1 else 0)
                out.writeString(subAwardDetailName)
                out.writeString(subAwardDetailTabName)
                out.writeInt(if (existCategoryName) 1 else 0)
                out.writeString(categoryName)
                out.writeString(colorType)
                // A presence flag precedes the optional icon, whose enum name is written only when
                // it is non-null. The reader checks the flag before reading the name.
                out.writeInt(if (icon == null) 0 else 1)
                        .also { icon?.let { out.writeString(it.name) }}
        }

        override fun describeContents() = 0

        class AwardHeaderCreator : Parcelable.Creator<AwardHeader> {
                /**
                 * Reads must mirror writeToParcel's order exactly; each !! throws if a non-null
                 * field comes back null.
                 */
                override fun createFromParcel(`in`: Parcel) = AwardHeader(
                        id = `in`.readInt(),
                        detailName = `in`.readString()!!,
                        detailDesc = `in`.readString()!!,
                        iconImageUrl = `in`.readString()!!,
                        backgroundImageUrl = `in`.readString()!!,
                        startAggregatedAt = `in`.readString(),
                        endAggregatedAt = `in`.readString(),
                        aggregateDesc = `in`.readString()!!,
                        existMainTab = `in`.readInt() != 0,
                        subAwardDetailName = `in`.readString()!!,
                        subAwardDetailTabName = `in`.readString()!!,
                        existCategoryName = `in`.readInt() != 0,
                        categoryName = `in`.readString()!!,
                        colorType = `in`.readString(),
                        icon = if (`in`.readInt() == 0) {
                                null
                        } else {
                                // valueOf throws IllegalArgumentException if the stored name
                                // matches no Icon3D constant.
                                HdsIcon.Icon3D.valueOf(`in`.readString()!!)
                        }
                )

                override fun newArray(size: Int): Array<AwardHeader?> = arrayOfNulls(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AwardHeader> = AwardHeaderCreator()
        }
}
