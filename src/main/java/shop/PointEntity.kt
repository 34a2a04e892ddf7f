package shop

/**
 * The user's point figures the shopping summary shows next to the balance: [expirePoint] is the
 * amount of points that expire soon.
 */
data class PointEntity(
    val expirePoint: Int
)
