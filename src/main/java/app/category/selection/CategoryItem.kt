package app.category.selection

/**
 * The state tabs of the event list; stateName is the tab text.
 */
enum class CategoryItem(val stateName: String) {
    IN_PROGRESS("진행중"),
    TERMINATED("종료")
}
