package kr.co.valrazo.designsystem.component.tooltip

/** Subcomposition slots of HDSTooltipBoxLayout: the content, then the tooltip layer above it. */
internal enum class Slot { CONTENT, TOOLTIP }
