package paging

/**
 * Whether a page dot of PagingIndicator marks the current page.
 */
enum class PagingState {
    SELECTED,
    UNSELECTED,
}
