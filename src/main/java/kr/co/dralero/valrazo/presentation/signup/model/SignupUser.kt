/*
 * Carries a signed-up user's id, name, optional session id, email and register type between
 * Android components by writing them into a Parcel as five strings and reading them back in the
 * same order. fromEntity builds one from a sign-up result plus the email and register type.
 * toSessionInfo turns it into a database user entity that keeps only the id and session id.
 */
package kr.co.dralero.valrazo.presentation.signup.model

import android.os.Parcel
import android.os.Parcelable
import auth.RegisterType
import app.status.SignUpResultEntity
import app.status.RegisterType as SignupRegisterType
import app.user.DatabaseUserEntity

data class SignupUser(
    private val userId: String,
    private val userName: String,
    private val sessionId: String?,
    private val email: String,
    private val registerType: RegisterType
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SignupUser> {
        /**
         * Reads the fields in the exact order writeToParcel writes them. Only sessionId may be
         * null; the others are asserted with !!, so a parcel missing any of them throws. The
         * register type is restored by name through valueOf, which throws if no constant has that
         * name.
         */
        override fun createFromParcel(parcel: Parcel): SignupUser {
            return SignupUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                RegisterType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SignupUser?> {
            return arrayOfNulls(size)
        }

        /**
         * The sign-up result's userId is turned into text with toString. The status-module
         * register type is mapped to the auth RegisterType through RegisterType.fromEntity.
         */
        fun fromEntity(
            entity: SignUpResultEntity,
            email: String,
            registerType: SignupRegisterType
        ): SignupUser {
            return SignupUser(
                entity.userId.toString(),
                entity.userName,
                entity.sessionId,
                email,
                RegisterType.fromEntity(registerType)
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(sessionId)
        parcel.writeString(email)
        // Written as the enum constant's name so that createFromParcel can rebuild it with
        // valueOf.
        parcel.writeString(registerType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only userId and sessionId carry over; the other eight arguments are five nulls followed by
     * three false values.
     */
    fun toSessionInfo(): DatabaseUserEntity =
        DatabaseUserEntity(
            userId,
            sessionId,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            false
        )

    fun getEmail(): String = email

    fun getRegisterType(): RegisterType = registerType
}
