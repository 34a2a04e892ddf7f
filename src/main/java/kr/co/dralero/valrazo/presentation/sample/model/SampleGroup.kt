package kr.co.dralero.valrazo.presentation.sample.model

/**
 * A card of the grouped sample list: a title, an optional subtitle and its goods.
 */
data class SampleGroup(
    val title: String,
    val subtitle: String,
    val goods: List<SampleGoods>,
)
