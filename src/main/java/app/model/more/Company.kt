package app.model.more

import shop.entity.CompanyEntity

/**
 * Constructor arguments are positional in fromDto, so reordering these String fields would
 * silently swap values.
 */
data class Company(
    val businessName: String,
    val ceo: String,
    val address: String,
    val phoneNumber: String,
    val helpHour: String,
    val businessLicense: String,
    val email: String,
    val shopEmail: String?,
    val mailSellingLicense: String
) {
    fun getPhoneAndHours(): String {
        // Phone number and help hours are joined on two lines.
        return "$phoneNumber\n$helpHour"
    }

    companion object FACTORY {
        /** The footer company of the home information (HomeViewModel5.loadHomeInfo). */
        fun from(entity: CompanyEntity): Company = entity.fromDto()

        /**
         * This extension lives in the companion, so callers import it through Company.FACTORY.
         */
        fun CompanyEntity.fromDto(): Company {
            return Company(
                businessName, ceo,
                address, phoneNumber,
                helpHour, businessLicense,
                email, shopEmail, mailSellingLicense
            )
        }
    }
}
