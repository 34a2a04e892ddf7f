/*
 * Holds one highlighted product review and a one-line copy of its text.
 */
package app.model

/**
 * 제품 리뷰 중 뷰티 하이라이트한 리뷰
 */
data class HighlightReview(
    val id: Int,
    val rating: Int,
    val ageLevel: String?,
    val skinType: String?,
    val skinConcerns: String?,
    val originText: String,
    val imageUrl: String
) {
    /**
     * Each run of CR or LF characters becomes one space, so "a\r\nb" reads "a b".
     */
    val singleLineText: String = originText.replace("[\\r\\n]{1,}".toRegex(), " ")
}
