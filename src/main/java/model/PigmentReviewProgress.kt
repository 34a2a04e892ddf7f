package model

/**
 * Where a pigment review stands, as the photo step reports it: the write step (0 = no product yet,
 * 1 = adding photos, 2 = ready to submit), how many categories have a photo and how many still need one, how many
 * photos were picked in all (a category can hold more than the one shown) and where the review is
 * written from (null when the host did not say).
 */
data class PigmentReviewProgress(
    val step: Int,
    val uploadedCategoryCount: Int,
    val remainingCategoryCount: Int,
    val photoCount: Int,
    val reviewSource: String?,
)
