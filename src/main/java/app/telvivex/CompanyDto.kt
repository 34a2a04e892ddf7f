package app.telvivex

import logging.Logger2
import com.google.gson.annotations.SerializedName
import shop.entity.CompanyEntity

data class CompanyDto(
    @SerializedName("businessName") val businessName: String,
    @SerializedName("ceo") val ceo: String,
    @SerializedName("address") val address: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("helpHour") val helpHour: String,
    @SerializedName("businessLicense") val businessLicense: String,
    @SerializedName("email") val email: String,
    @SerializedName("shopEmail") val shopEmail: String?,
    @SerializedName("mailSellingLicense") val mailSellingLicense: String
) {
    /**
     * Any Exception thrown while building the entity goes to Logger2.e and is replaced by
     * CompanyEntity.createSample(), so callers never see it.
     */
    fun toDomain() = try {
        // Each field is copied across by name with no change, and this constructor call is the
        // only step inside the try.
        CompanyEntity(
            businessName = businessName,
            ceo = ceo,
            address = address,
            phoneNumber = phoneNumber,
            helpHour = helpHour,
            businessLicense = businessLicense,
            email = email,
            shopEmail = shopEmail,
            mailSellingLicense = mailSellingLicense
        )
    } catch (e: Exception) {
        Logger2.e(e)
        CompanyEntity.createSample()
    }
}
