package app.category.model

/**
 * Tabs of the benefit screen, by the id that deep links and MainActivity's benefit-tab extra carry.
 * TOTAL (0) is the benefit tab itself; the others open their own screens from it.
 */
enum class BenefitTab(val id: Int) {
    TOTAL(0),
    EVENT(1),
    FREE_TRIAL(2),
    PROMOTION(3),
    COUPON(4),
    POINT(5)
}
