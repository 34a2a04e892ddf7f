/*
 * Converts a submitted review result into a locally kept draft record and back. fromEntity copies
 * the result's fields, stamps the given user and the current time, and maps each PhotoItem to a
 * ReviewWriteImage. toEntity goes the other way and drops userId and createdAt. Image categories
 * are matched between the two enum families only by their typeName strings, so both sides must
 * keep identical names.
 */
package app.user2

import kotlinx.datetime.LocalDateTime
import kr.co.dralero.valrazo.common.extension.DateExtensions
import review.PhotoItem
import review.PhotoItem.PhotoCategory
import review.ReviewSubmitResult

data class ReviewDraft(
    val id: Int = 0,
    val userId: String,
    val createdAt: LocalDateTime? = null,
    val reviewId: Int = -1,
    val productId: Int = -1,
    val encryptedProductId: String? = null,
    val rating: Float = 0f,
    val goodText: String? = null,
    val badText: String? = null,
    val additionText: String? = null,
    val isRecommended: Boolean? = null,
    val images: List<ReviewWriteImage> = emptyList(),
) {
    companion object {
        /**
         * This extension sits inside the companion, so callers need the ReviewDraft companion in
         * scope, for example with(ReviewDraft), to call it. The result's own id is not read, so
         * the draft's id stays at its default of 0.
         */
        fun ReviewSubmitResult.SubmitSuccess.fromEntity(
            userId: String
        ): ReviewDraft = ReviewDraft(
            userId = userId,
            createdAt = DateExtensions.now(),
            reviewId = reviewId,
            productId = productId,
            encryptedProductId = encryptedProductId,
            rating = rating,
            goodText = goodText,
            badText = badText,
            additionText = additionText,
            isRecommended = isRecommended,
            images = images.map { with(ReviewWriteImage) { it.fromEntity() } },
        )
    }

    /**
     * The draft's id is passed positionally as the result's first argument. userId and createdAt
     * have no counterpart and are lost.
     */
    fun toEntity(): ReviewSubmitResult.SubmitSuccess = ReviewSubmitResult.SubmitSuccess(
        id,
        reviewId = reviewId,
        productId = productId,
        encryptedProductId = encryptedProductId,
        rating = rating,
        goodText = goodText,
        badText = badText,
        additionText = additionText,
        isRecommended = isRecommended,
        images = images.map { it.toEntity() }
    )

    data class ReviewWriteImage(
        val path: String,
        val type: ImageType,
    ) {
        companion object {
            fun PhotoItem.fromEntity(): ReviewWriteImage = ReviewWriteImage(
                path = this.path,
                type = ImageType.entries.first { it.typeName == this.type.typeName },
            )
        }

        fun toEntity(): PhotoItem = PhotoItem(
            path = this.path,
            type = this.type.toEntity(),
        )

        enum class ImageType(
            val typeName: String,
            val priority: Int,
        ) {
            Default("일반", 0),
            Before("사용 전", 1),
            After("사용 후", 2),
            Texture("제형", 3),
            Spread("발림성", 4),
            Color("발색", 5),
            Package("패키지", 6);

            // This is the same typeName lookup in reverse, and it throws if PhotoCategory has no
            // entry with a matching name.
            fun toEntity(): PhotoCategory = PhotoCategory.values().first {
                it.typeName == this.typeName
            }
        }
    }
}
