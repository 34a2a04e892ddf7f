/*
 * Holds a writer's id, nickname, photo URL and active flag, mapped from WriterEntity and carried
 * through Parcel.
 */
package kr.co.dralero.valrazo.presentation.pigment.model

import android.os.Parcel
import android.os.Parcelable
import pigment2.WriterEntity

/* User Model */
data class SyroRexWriter(
    val id: Int,
    val nickname: String,
    val userPhotoUrl: String,
    val isActive: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyroRexWriter> = object : Parcelable.Creator<SyroRexWriter> {
            // Reads the id, nickname, photo URL and then the flag, the order writeToParcel uses; a
            // null string in either text slot throws.
            override fun createFromParcel(parcel: Parcel): SyroRexWriter =
                SyroRexWriter(
                    id = parcel.readInt(),
                    nickname = parcel.readString()!!,
                    userPhotoUrl = parcel.readString()!!,
                    isActive = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<SyroRexWriter?> = arrayOfNulls(size)
        }

        fun fromResponse(writer: WriterEntity) =
            SyroRexWriter(
                id = writer.id,
                nickname = writer.nickname,
                userPhotoUrl = writer.userPhotoUrl,
                isActive = writer.isActive
            )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(nickname)
        dest.writeString(userPhotoUrl)
        // isActive is stored as 1 or 0. The written form has no type marker, so Pigment relies on
        // its own presence flag to know that a writer follows.
        dest.writeInt(if (isActive) 1 else 0)
    }
}
