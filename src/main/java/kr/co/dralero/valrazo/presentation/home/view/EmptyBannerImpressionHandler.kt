/*
 * Default impression callback that drops the banner, index and count it receives.
 */
package kr.co.dralero.valrazo.presentation.home.view

import app.review.LabeledValue

object EmptyBannerImpressionHandler :
    (LabeledValue, Int, Int) -> Unit {
    override fun invoke(banner: LabeledValue, index: Int, count: Int) = Unit
}
