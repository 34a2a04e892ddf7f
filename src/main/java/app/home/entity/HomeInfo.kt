package app.home.entity

import app.ui.listener.Badge
import shop.entity.CompanyEntity

/**
 * The home screen's information: the company shown in the footer (headerInfo.code), the badge
 * (null when its code is unknown) and the subtitle.
 */
data class HomeInfo(
    val headerInfo: HeaderInfo,
    val badge: Badge?,
    val subtitle: String,
) {
    data class HeaderInfo(
        val code: CompanyEntity,
    )
}
