/*
 * Tests the review2 mappers from DTOs and entities into display models. Image responses are
 * flattened, with each response's reviewId copied onto its images. Gson-parsed stats keep
 * one-to-five order. Review.fromDetailEntity derives skin type, concern flags, blind texts, the
 * edit suffix and the review limit. It works from a ReviewDetailEntity built by detail, where only
 * options, blind reasons and modifiedAt vary, plus a UserReviewStatusEntity.
 */
package review2

import org.junit.Assert.assertEquals
import org.junit.Test
import review.ReviewDetailEntity
import review.UserReviewStatusEntity

class ReviewDtoMappersTest {
    @Test fun responseIdIsStampedOnEveryImageInOrder() {
        val list = listOf(
            ReviewImageUrlResponseDto(listOf(ReviewImageDto("o1", "t1", "기타"), ReviewImageDto("o2", "t2", "제형")), 5),
            ReviewImageUrlResponseDto(listOf(ReviewImageDto("o3", "t3", "발색")), null),
        ).flattenReviewImages()
        // The second response has a null id, so its image gets null rather than carrying over the
        // first response's 5.
        assertEquals(listOf(5, 5, null), list.map { it.reviewId })
        assertEquals(listOf("o1", "o2", "o3"), list.map { it.origin })
        assertEquals("t2", list[1].thumbnail)
    }

    @Test fun statsCountsKeepRatingOrder() {
        val stats = com.google.gson.Gson().fromJson(
            """{"rating_avg":4.2,"rating_count_map":{"one":1,"two":2,"three":3,"four":4,"five":5}}""",
            ReviewStatsDto::class.java
        ).toDomain()
        assertEquals(listOf(1, 2, 3, 4, 5), stats.ratingCountMap.toList())
    }

    /**
     * Fixes every other field; blind is 12, and createdAt equals the default modifiedAt, so only
     * an explicit later modifiedAt marks an edit.
     */
    private fun detail(
        options: List<ReviewDetailEntity.User.ProfileOptions>,
        reasons: List<ReviewDetailEntity.BlindReason>,
        modifiedAt: String = "2024-03-05T10:00:00+09:00"
    ) = ReviewDetailEntity(
        id = 1, rating = 5, goodText = "g", badText = "b", additionText = "", blind = 12,
        createdAt = "2024-03-05T10:00:00+09:00", modifiedAt = modifiedAt,
        likeCount = 0, commentCount = 0, isLiked = false, isScrapped = false, isFollowed = false,
        userReviewCount = 1, isGgomEvent = false, ggomEventPopupText = null, isValidated = false,
        validationPopupText = null, images = emptyList(),
        user = ReviewDetailEntity.User(9, null, null, null, 1990, true, false, options),
        product = ReviewDetailEntity.Product(3, "enc", null, null, ReviewDetailEntity.Product.Brand(4, "브랜드")),
        blindReasons = reasons, isRecommended = true
    )

    @Test fun detailEntityFlagsComeFromProfileOptionKeys() {
        val review = Review.fromDetailEntity(
            detail(listOf(
                ReviewDetailEntity.User.ProfileOptions(1, "skin_type_dry", "건성"),
                ReviewDetailEntity.User.ProfileOptions(2, "skin_concern_atopy", "아토피"),
            ), listOf(ReviewDetailEntity.BlindReason("사유", "설명"))),
            UserReviewStatusEntity(3)
        )
        // Skin type is the skin_type_dry option's label, atopy is true from skin_concern_atopy,
        // sensitive is false with no such key, and blindReason is the first reason's title; 3
        // comes from the status entity.
        assertEquals("건성", review.skinType)
        assertEquals(true, review.atopy)
        assertEquals(false, review.sensitive)
        assertEquals("사유", review.blindReason)
        assertEquals("", review.userName)
        assertEquals(true, review.isCheckingReview)
        assertEquals(3, review.limitedReviewNumber)
    }

    @Test fun detailEntityWithoutOptionsOrReasonsFallsBackToEmptyTexts() {
        // With no options and no reasons, skinType and blindGuideText fall back to empty strings
        // rather than null.
        val review = Review.fromDetailEntity(detail(emptyList(), emptyList()), UserReviewStatusEntity(null))
        assertEquals("", review.skinType)
        assertEquals("", review.blindGuideText)
    }

    @Test fun editedSuffixOnlyWhenModifiedLater() {
        val same = Review.fromDetailEntity(detail(emptyList(), emptyList()), UserReviewStatusEntity(null))
        val edited = Review.fromDetailEntity(detail(emptyList(), emptyList(), "2024-03-06T10:00:00+09:00"), UserReviewStatusEntity(null))
        assertEquals(false, same.displayTime.endsWith("수정됨"))
        // A modifiedAt one day later appends two spaces and 수정됨 to displayTime; equal timestamps
        // append nothing.
        assertEquals(true, edited.displayTime.endsWith("  수정됨"))
    }
}
