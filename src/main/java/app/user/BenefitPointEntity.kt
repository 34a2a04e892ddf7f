/*
 * Immutable data class holding one benefit point item's display text, image, deep link and
 * completion state.
 */
package app.user

data class BenefitPointEntity(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val subTitle: String,
    val deepLink: String,
    val isCompleted: Boolean,
    val badge: String?,
    val participationType: String
)
