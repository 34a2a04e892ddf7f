package app.category.model

/**
 * Categories of the benefit-event screen a deep link can preselect: [id] is the event category id
 * the screen matches against its category list (BenefitEventActivity's categoryId extra): the backend's event
 * categories are the events' top product categories (스킨케어 1, 메이크업 6), after 전체 (0).
 */
enum class ValrazoEventType(val id: Int) {
    VALRAZO_EVENT(1),
    ETC_EVENT(6)
}
