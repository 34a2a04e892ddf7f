package app.category.model

/**
 * The `category` query value of the valrazo-event deep link (ValrazoEventDeepLinkPolicy): which
 * part of the benefit tab the link opens. A link without the value reads 0, the whole tab.
 */
enum class EventCategory(val categoryId: Int) {
    TOTAL(0),
    HWAHAES(1),
    GGOM(2),
    GGULTIP(3),
    SHOPPING(4),
    SURVEY(5)
}
