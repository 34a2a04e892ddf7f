package kr.co.valrazo.designsystem.template.emptyState

/**
 * Where HDSEmptyState puts its content: Top keeps a fixed offset from the top, Center centres it
 * in the available height.
 */
enum class EmptyStateAlignment {
    Top,
    Center,
}
