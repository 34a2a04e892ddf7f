/*
 * A no-op handler matching the banner callback shape; every call does nothing.
 */
package kr.co.dralero.valrazo.presentation.home.view

import app.review.LabeledValue

object EmptyBannerClickHandler :
    (LabeledValue, Int, Int) -> Unit {
    override fun invoke(banner: LabeledValue, index: Int, count: Int) = Unit
}
