package app.category.model

/**
 * Categories of the benefit-event screen a deep link can preselect: [id] is the event category id
 * the screen matches against its category list (BenefitEventActivity's categoryId extra).
 */
enum class ValrazoEventType(val id: Int) {
    VALRAZO_EVENT(1),
    ETC_EVENT(2)
}
