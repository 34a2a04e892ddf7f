/*
 * Holds one editor entry whose fields Gson fills from the JSON keys in the annotations, and lets
 * it travel between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * change together.
 */
package kr.co.dralero.valrazo.data.lorlezo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Editor(
    @SerializedName("isSubscribed") var isSubscribed: Boolean,
    @SerializedName("image") val image: String,
    @SerializedName("name") val name: String,
    @SerializedName("index") val index: Int,
    @SerializedName("description") val description: String?,
    @SerializedName("publishInfo") val publishInfo: String?,
    @SerializedName("isCompleted") val isCompleted: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (isSubscribed) 1 else 0)
        out.writeString(image)
        out.writeString(name)
        out.writeInt(index)
        out.writeString(description)
        out.writeString(publishInfo)
        out.writeInt(if (isCompleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Editor> {
        override fun createFromParcel(parcel: Parcel): Editor {
            return Editor(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Editor?> {
            return arrayOfNulls(size)
        }
    }
}
