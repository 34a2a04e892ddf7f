package kr.co.valrazo.designsystem.component.tab

/**
 * The role of a tab group, which fixes its size and whether the selected tab is underlined:
 * PRIMARY is the large underlined bar (the only one with highlight labels and badges), SECONDARY
 * the large bar without underline, SECONDARY_M the smaller one without underline.
 */
enum class TabPriority(val size: TabSize, val showIndicator: Boolean) {
    PRIMARY(TabSize.L, true),
    SECONDARY(TabSize.L, false),
    SECONDARY_M(TabSize.M, false),
}
