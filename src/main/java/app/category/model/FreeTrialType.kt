package app.category.model

/**
 * Categories of the free-trial screen a deep link can preselect: [id] is the event category id the
 * screen matches against its category list (FreeTrialActivity's categoryId extra): the backend's event categories
 * are the events' top product categories (스킨케어 1, 헤어 16), after 전체 (0).
 */
enum class FreeTrialType(val id: Int) {
    GGUM(1),
    SURVEY(16)
}
