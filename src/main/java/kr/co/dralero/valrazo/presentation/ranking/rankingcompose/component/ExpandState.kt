package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

/**
 * A row of the category sheet: an open group, a closed group, or a leaf (None).
 */
enum class ExpandState {
    Expanded,
    Collapsed,
    None,
}
