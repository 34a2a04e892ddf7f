package kr.co.dralero.valrazo.presentation.home.view

import app.review.LabeledValue

/**
 * Does nothing with the banner, index and count passed to it.
 */
object EmptyBannerLandingHandler :
    (LabeledValue, Int, Int) -> Unit {
    override fun invoke(banner: LabeledValue, index: Int, count: Int) = Unit
}
