package kr.co.dralero.valrazo.presentation.view.compose

/**
 * Slot ids of [VerticalGrid]'s two subcompose passes: the measuring pass and the placed items.
 */
enum class CategoryBottomSheetContent {
    PreItem,
    Item,
}
