/*
 * Ignores every banner event; usable wherever a banner, index, count callback is required.
 */
package kr.co.dralero.valrazo.presentation.home.view

import app.review.LabeledValue

object EmptyBannerEventHandler : (LabeledValue, Int, Int) -> Unit {
    override fun invoke(banner: LabeledValue, index: Int, count: Int) = Unit
}
