/*
 * Describes a rolling banner with its link, image and ids; the companion extension copies
 * RollingBannerEntity fields directly.
 */
package app.model.more

import android.net.Uri
import shop.entity.RollingBannerEntity

data class RollingBanner(
    val type: String?,
    val link: String,
    val imageUrl: String,
    val adPurchaseIndex: Int,
    val generalBannerId: Int) {

    /**
     * Parsed anew from link on every access, not cached.
     */
    val linkUri: Uri
        get() = Uri.parse(link)

    companion object {
        fun RollingBannerEntity.toRollingBanner() = RollingBanner(
            type, link, imageUrl,
            adPurchaseIndex,
            generalBannerId
        )
    }
}
