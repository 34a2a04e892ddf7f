package app.category.model

/**
 * Categories of the free-trial screen a deep link can preselect: [id] is the event category id the
 * screen matches against its category list (FreeTrialActivity's categoryId extra).
 */
enum class FreeTrialType(val id: Int) {
    GGUM(1),
    SURVEY(2)
}
