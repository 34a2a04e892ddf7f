package state

import app.award.AwardHomeChildEntity
import app.award.AwardHomeEntity
import app.award.AwardImageEntity
import app.award.ComponentType
import awardmodel.AwardShortcut

/**
 * What the award home shows for one award year: its title and images, the shortcut of each award
 * under it (awards) and the banner content pages the description banner opens.
 */
data class AwardListState(
    val awardId: Int,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val badgeImageUrl: String?,
    val backgroundColorHex: String?,
    val awards: List<AwardShortcut>,
    val bannerContents: List<String>
) {
    val count: Int
        get() = awards.size

    /** Image urls of the banner content pages, in display order. */
    fun bannerInfo(): List<String> = bannerContents

    /** The rows of the award list. */
    fun contentList(): List<AwardShortcut> = awards

    companion object {
        fun fromEntity(entity: AwardHomeEntity): AwardListState {
            val images = entity.awardImages.filterIsInstance<AwardImageEntity>().sortedBy { it.displayOrder }
            return AwardListState(
                awardId = entity.id,
                title = entity.name,
                // The award home response carries no description text for the banner.
                subtitle = null,
                imageUrl = images.firstOrNull { it.imageType == ComponentType.Main }?.imageUrl,
                badgeImageUrl = images.firstOrNull { it.imageType == ComponentType.Icon }?.imageUrl,
                backgroundColorHex = entity.bgColorHex,
                awards = entity.children.filterIsInstance<AwardHomeChildEntity>().map { it.toShortcut() },
                bannerContents = images.filter { it.imageType == ComponentType.BannerContent }.map { it.imageUrl }
            )
        }

        private fun AwardHomeChildEntity.toShortcut(): AwardShortcut {
            val images = awardImages.filterIsInstance<AwardImageEntity>().sortedBy { it.displayOrder }
            return AwardShortcut(
                code = id,
                firstText = homeName ?: name,
                thirdText = homeDesc,
                image = images.firstOrNull { it.imageType == ComponentType.Icon } ?: images.firstOrNull(),
                selected = false
            )
        }
    }
}
