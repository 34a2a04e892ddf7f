/*
 * Flat presentation model of a seller's business details. It is copied field by field from the
 * shopping domain's BusinessInformationEntity, or filled with fixed placeholder text by
 * createDefault.
 */
package productdetail.businessinfo

import kr.co.dralero.valrazo.domain.shopping.usecase.BusinessInformationEntity

data class BusinessInformation(
    val businessName: String, // 업체명
    val companyCeo: String, // 대표자
    val companyAddress: String, // 주소
    val companyServicecenter: String, // 고객센터
    val companyServicecenterTime: String,
    val companyBusinesslicense: String,
    val companyEmail: String,
    val companyShopemail: String,
    val companyMailsellinglicense: String,
) {

    companion object {
        /**
         * This is an extension declared inside the companion, so callers need it in scope, e.g.
         * import BusinessInformation.Companion.fromShoppingInfo, before calling
         * entity.fromShoppingInfo(). Fields copy across by name, unconverted.
         */
        fun BusinessInformationEntity.fromShoppingInfo() = BusinessInformation(
            businessName = this.businessName,
            companyCeo = this.companyCeo,
            companyAddress = this.companyAddress,
            companyServicecenter = this.companyServicecenter,
            companyServicecenterTime = this.companyServicecenterTime,
            companyBusinesslicense = this.companyBusinesslicense,
            companyEmail = this.companyEmail,
            companyShopemail = this.companyShopemail,
            companyMailsellinglicense = this.companyMailsellinglicense,
        )

        /**
         * Needs no entity. The address holds an explicit \n, so it shows on two lines wherever
         * rendered as-is.
         */
        fun createDefault() = BusinessInformation(
            businessName = "(주)예시상사",
            companyCeo = "홍길동",
            companyAddress = "예시시 예시구 예시로 1, 1층 \n(예시동, 예시빌딩)",
            companyServicecenter = "0000-0000",
            companyServicecenterTime = "평일 09:30~18:00(점심 12:30 ~ 13:30)",
            companyBusinesslicense = "000-00-00000",
            companyEmail = "cs@company.example",
            companyShopemail = "shop@company.example",
            companyMailsellinglicense = "제 0000-예시-0000 호",
        )
    }
}
