/*
 * Holds a skin tone as an integer code and a description, built from either a PigmentTone response
 * or a SkinToneEntity, and carried through Parcel as an int followed by a string.
 */
package kr.co.dralero.valrazo.presentation.pigment.model

import android.os.Parcel
import android.os.Parcelable
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import pigment3.PigmentTone

data class ChildSkinTone(
    val code: Int,
    val description: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildSkinTone> = object : Parcelable.Creator<ChildSkinTone> {

            override fun createFromParcel(parcel: Parcel): ChildSkinTone =
                ChildSkinTone(
                    code = parcel.readInt(),
                    description = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<ChildSkinTone?> = arrayOfNulls(size)
        }

        fun fromResponse(toneEntity: PigmentTone) = ChildSkinTone(
            code = toneEntity.type ?: -1,
            description = toneEntity.content,
        )

        /**
         * Throws if the entity has no name, because description is non-null here.
         */
        fun fromEntity(entity: SkinToneEntity) =
            ChildSkinTone(
                code = entity.code,
                description = entity.name!!
            )
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel, which reads the int before the string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(description)
    }
}
