/*
 * Holds the nine business-registration and customer-service text fields shown for the shop, built
 * from a ShopDetail's shopInfo by the companion extension. Equality, hashing and the string form
 * are written out by hand, and each covers all nine fields in declaration order, so two instances
 * with the same text compare equal and hash alike.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import network.dto.ShopDetail

class BusinessInformationEntity(
    val businessName: String, // 법인명(상호명)
    val companyCeo: String, // 대표자명
    val companyAddress: String, // 회사주소
    val companyServicecenter: String, // 고객센터
    val companyServicecenterTime: String, // 이용시간
    val companyBusinesslicense: String, // 사업자등록번호
    val companyEmail: String, // 사업자대표이메일
    val companyShopemail: String, // 쇼핑몰고객서비스이메일
    val companyMailsellinglicense: String // 통신판매업신고번호
) {
    companion object {
        /**
         * Reads every field from shopInfo through with. companyShopemail is the only source value
         * treated as nullable and becomes an empty string, so a missing shop email and an empty
         * one produce equal entities.
         */
        fun ShopDetail.toBusinessInformationEntity(): BusinessInformationEntity {
            return with(shopInfo) {
                return BusinessInformationEntity(
                    businessName = businessName,
                    companyCeo = companyCeo,
                    companyAddress = companyAddress,
                    companyServicecenter = companyServicecenter,
                    companyServicecenterTime = companyServicecenterTime,
                    companyBusinesslicense = companyBusinesslicense,
                    companyEmail = companyEmail,
                    companyShopemail = companyShopemail ?: "",
                    companyMailsellinglicense = companyMailsellinglicense
                )
            }
        }
    }

    /**
     * Combines the field hashes with the usual multiply-by-31 step, and Int overflow wraps around
     * without error. A field added to equals must also be added here, or equal objects could hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = businessName.hashCode()
        result = 31 * result + companyCeo.hashCode()
        result = 31 * result + companyAddress.hashCode()
        result = 31 * result + companyServicecenter.hashCode()
        result = 31 * result + companyServicecenterTime.hashCode()
        result = 31 * result + companyBusinesslicense.hashCode()
        result = 31 * result + companyEmail.hashCode()
        result = 31 * result + companyShopemail.hashCode()
        result = 31 * result + companyMailsellinglicense.hashCode()
        return result
    }

    /**
     * Checks identity first, and anything not of this type, null included, is unequal. It then
     * compares the same nine fields as hashCode one by one and returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessInformationEntity) return false
        if (businessName != other.businessName) return false
        if (companyCeo != other.companyCeo) return false
        if (companyAddress != other.companyAddress) return false
        if (companyServicecenter != other.companyServicecenter) return false
        if (companyServicecenterTime != other.companyServicecenterTime) return false
        if (companyBusinesslicense != other.companyBusinesslicense) return false
        if (companyEmail != other.companyEmail) return false
        if (companyShopemail != other.companyShopemail) return false
        if (companyMailsellinglicense != other.companyMailsellinglicense) return false

        return true
    }

    override fun toString(): String {
        // Lists every field by name, so the full business details appear wherever the object is
        // printed or logged.
        return "BusinessInformationEntity(businessName=$businessName, companyCeo=$companyCeo, companyAddress=$companyAddress, companyServicecenter=$companyServicecenter, companyServicecenterTime=$companyServicecenterTime, companyBusinesslicense=$companyBusinesslicense, companyEmail=$companyEmail, companyShopemail=$companyShopemail, companyMailsellinglicense=$companyMailsellinglicense)"
    }
}
