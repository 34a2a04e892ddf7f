/*
 * Average rating plus the number of reviews at each star value from one to five.
 */
package review

data class ReviewStatsEntity(
    val ratingAvg: Double,
    val ratingCountMap: RatingCountMap
) {
    data class RatingCountMap(
        val one: Int,
        val two: Int,
        val three: Int,
        val four: Int,
        val five: Int
    ) {
        /**
         * Index 0 holds the one-star count and index 4 the five-star count, e.g. index 2 is three.
         */
        fun toList(): List<Int> {
            return listOf(this.one, this.two, this.three, this.four, this.five)
        }
    }
}
