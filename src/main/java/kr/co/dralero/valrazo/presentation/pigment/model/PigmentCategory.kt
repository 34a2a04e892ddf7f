/*
 * Holds a pigment category's code, description and default flag, mapped from PigmentCategoryEntity
 * and carried through Parcel with the flag stored as an int.
 */
package kr.co.dralero.valrazo.presentation.pigment.model

import android.os.Parcel
import android.os.Parcelable
import pigment3.PigmentCategoryEntity

data class PigmentCategory(
    val code: Int,
    val description: String,
    val isDefault: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PigmentCategory> = object : Parcelable.Creator<PigmentCategory> {
            override fun createFromParcel(source: Parcel): PigmentCategory =
                PigmentCategory(
                    code = source.readInt(),
                    description = source.readString()!!,
                    isDefault = source.readInt() != 0,
                )

            override fun newArray(size: Int): Array<PigmentCategory?> = arrayOfNulls(size)
        }

        fun fromResponses(list: List<PigmentCategoryEntity>) = list.map { fromResponse(it) }

        fun fromResponse(categoryEntity: PigmentCategoryEntity): PigmentCategory =
            PigmentCategory(
                code = categoryEntity.code,
                description = categoryEntity.description,
                isDefault = categoryEntity.isDefault
            )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(description)
        // Writes 1 for true and 0 for false; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString. It is also
     * not written to the parcel, so a restored category starts back at 0.
     */
    var selectedPosition = 0
}
