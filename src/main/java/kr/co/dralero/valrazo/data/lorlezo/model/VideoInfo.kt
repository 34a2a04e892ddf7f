/*
 * Holds one video source entry with an optional start and end time, filled by Gson from JSON and
 * passed between Android components as a Parcelable. Fields are written and read in one fixed
 * order, with the SourceType enum carried as its constant name.
 */
package kr.co.dralero.valrazo.data.lorlezo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.lorlezo.SourceType

data class VideoInfo(
    @SerializedName("index") val index: Int,
    @SerializedName("sourceType") val type: SourceType,
    @SerializedName("url") val url: String,
    @SerializedName("startTime") val startTime: Long?,
    @SerializedName("endTime") val endTime: Long?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        // Stored by name, so valueOf in createFromParcel throws IllegalArgumentException if the
        // string matches no SourceType constant.
        out.writeString(type.name)
        out.writeString(url)
        // Nullable longs are written as a presence flag followed by the value
        if (startTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(startTime)
        }
        if (endTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            return VideoInfo(
                parcel.readInt(),
                SourceType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
