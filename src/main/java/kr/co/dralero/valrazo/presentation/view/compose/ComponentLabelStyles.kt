package kr.co.dralero.valrazo.presentation.view.compose

/** Outline of a [ComponentLabel]: squared corners, or fully round ends. */
enum class LabelShape {
    Squared,
    Rounded,
}

/** Text size and padding step of a [ComponentLabel]. */
enum class LabelSize {
    Small,
    Medium,
    Large,
}

/** Color set of a [ComponentLabel]. */
enum class LabelColor {
    White,
    Accent,
    Tertiary,
    Gray,
}
