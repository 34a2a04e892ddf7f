/*
 * Holds a signed-in user's account fields, read from JSON through Gson's SerializedName keys, and
 * converts them into two other shapes: a form with only the id and session, and a full profile.
 * The class is Parcelable, so writeToParcel and SignInUserCreator must keep the same field order,
 * with nullable ints carried as a presence flag before the value. Equality, hashing and toString
 * are written out by hand over all ten fields.
 */
package kr.co.dralero.valrazo.data.signin.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.signin.OldUserForm
import app.user2.UserProfile

/**
 * Fields are private and only gender has a getter, so callers otherwise reach the data through the
 * two converters.
 */
class SignInUser(
    @SerializedName("id")
    private val userId: Int,
    @SerializedName("session_id")
    private val sessionId: String,
    @SerializedName("nickname")
    private val nickname: String?,
    @SerializedName("birth_year")
    private val birthYear: Int?,
    @SerializedName("gender")
    private val gender: String?,
    @SerializedName("skin_type")
    private val skinType: String?,
    @SerializedName("has_baby")
    private val baby: Int?,
    @SerializedName("has_atopy_skin")
    private val atopy: Boolean,
    @SerializedName("has_acne_skin")
    private val acne: Boolean,
    @SerializedName("has_sensitive_skin")
    private val sensitive: Boolean,
) : Parcelable {

    /**
     * The numeric id is sent as its decimal string, so 42 becomes "42", alongside the session id.
     */
    fun toRequestModel(): OldUserForm =
        OldUserForm(userId.toString(), sessionId)

    /**
     * Copies every field in constructor order, turning only the id into a string.
     */
    fun toSignInInfo(): UserProfile =
        UserProfile(
            userId.toString(),
            sessionId,
            nickname,
            birthYear,
            gender,
            skinType,
            baby,
            atopy,
            acne,
            sensitive,
        )

    fun getGender(): String? = gender

    override fun describeContents(): Int = 0

    /**
     * Two users are equal only when all ten fields match; nullable fields count as equal when both
     * are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInUser) return false

        if (userId != other.userId) return false
        if (sessionId != other.sessionId) return false
        if (nickname != other.nickname) return false
        if (birthYear != other.birthYear) return false
        if (gender != other.gender) return false
        if (skinType != other.skinType) return false
        if (baby != other.baby) return false
        if (atopy != other.atopy) return false
        if (acne != other.acne) return false
        if (sensitive != other.sensitive) return false

        return true
    }

    /**
     * Folds the same ten fields as equals with the 31 multiplier, counting a null field as 0, so
     * equal objects hash the same.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (birthYear?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (skinType?.hashCode() ?: 0)
        result = 31 * result + (baby?.hashCode() ?: 0)
        result = 31 * result + atopy.hashCode()
        result = 31 * result + acne.hashCode()
        result = 31 * result + sensitive.hashCode()
        return result
    }

    override fun toString(): String {
        return "SignInUser(" +
                "userId=$userId, " +
                "sessionId=$sessionId, " +
                "nickname=$nickname, " +
                "birthYear=$birthYear, " +
                "gender=$gender, " +
                "skinType=$skinType, " +
                "baby=$baby, " +
                "atopy=$atopy, " +
                "acne=$acne, " +
                "sensitive=$sensitive" +
                ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userId)
        out.writeString(sessionId)
        out.writeString(nickname)
        // Nullable ints are written as a presence flag followed by the value
        out.writeInt(birthYear?.let { 1 } ?: 0)
        // A null birth year writes only the 0 flag, while 1990 writes 1 then 1990, so the reader
        // must check the flag before reading a value.
        birthYear?.let { out.writeInt(it) }
        out.writeString(gender)
        out.writeString(skinType)
        out.writeInt(baby?.let { 1 } ?: 0)
        baby?.let { out.writeInt(it) }
        // Booleans go out as 1 or 0 and are read back as true for any nonzero int.
        out.writeInt(if (atopy) 1 else 0)
        out.writeInt(if (acne) 1 else 0)
        out.writeInt(if (sensitive) 1 else 0)
    }
    class SignInUserCreator : Parcelable.Creator<SignInUser> {
        /**
         * Reads in exactly the write order; the session id is asserted non-null, so a parcel
         * holding null there throws.
         */
        override fun createFromParcel(parcel: Parcel): SignInUser =
            SignInUser(
                userId = parcel.readInt(),
                sessionId = parcel.readString()!!,
                nickname = parcel.readString(),
                birthYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                gender = parcel.readString(),
                skinType = parcel.readString(),
                baby = if (parcel.readInt() == 0) null else parcel.readInt(),
                atopy = parcel.readInt() != 0,
                acne = parcel.readInt() != 0,
                sensitive = parcel.readInt() != 0,
            )
        override fun newArray(size: Int): Array<SignInUser?> =
            arrayOfNulls(size)
    }
    /**
     * Android looks up a static field named CREATOR to rebuild parcels, and JvmField makes this
     * property that static field.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInUser> = SignInUserCreator()
    }
}
