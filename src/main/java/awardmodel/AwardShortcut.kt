package awardmodel

import app.award.AwardImageEntity

/**
 * One shortcut chip of the award home: code identifies the award it opens, selected marks the
 * award shown now.
 */
data class AwardShortcut(
    val code: Int,
    val firstText: String?,
    val thirdText: String?,
    val image: AwardImageEntity?,
    val selected: Boolean
)
