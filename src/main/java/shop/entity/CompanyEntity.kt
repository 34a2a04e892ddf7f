/*
 * Holds a business's identifying and contact details as immutable values, and only shopEmail may
 * be null.
 */
package shop.entity

data class CompanyEntity(
    val businessName: String,
    val ceo: String,
    val address: String,
    val phoneNumber: String,
    val helpHour: String,
    val businessLicense: String,
    val email: String,
    val shopEmail: String?,
    val mailSellingLicense: String
){
    companion object {
        /**
         * Returns a new instance built from fixed literals on each call; the address contains an
         * embedded line break, and shopEmail is set even though it is nullable.
         */
        fun createSample(): CompanyEntity {
            return CompanyEntity(
                businessName = "(주)예시상점",
                ceo = "홍길동, 김예시",
                address = "서울시 예시구 예시대로 100, 1층 \n(예시동, 예시빌딩)",
                phoneNumber = "0000-0000",
                helpHour = "평일 09:30~18:00(점심 12:30 ~ 13:30)",
                businessLicense = "000-00-00000",
                email = "cs@shop.example",
                shopEmail = "shop@shop.example",
                mailSellingLicense = "제 0000-예시-0000 호"
            )
        }
    }
}
