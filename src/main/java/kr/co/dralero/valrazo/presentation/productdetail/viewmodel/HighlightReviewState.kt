/*
 * Pairs a nullable high-review percentage with a list of reviews whose element type is left open.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

data class HighlightReviewState(
    val highReviewPercent: Int?,
    val reviewList: List<*>,
)
