package kr.co.dralero.valrazo.presentation.view

/**
 * Size style of the design-system content title (component_contents_title), set by the screens
 * that include it.
 */
enum class ViewStyle {
    Medium,
}
