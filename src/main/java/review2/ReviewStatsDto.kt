package review2

import com.google.gson.annotations.SerializedName
import review.ReviewStats

data class ReviewStatsDto(
    @SerializedName("rating_avg")
    private val ratingAvg: Double,
    @SerializedName("rating_count_map")
    private val ratingCountMap: RatingCountMap
){

    data class RatingCountMap(
        @SerializedName("one")
        private val one: Int,
        @SerializedName("two")
        private val two: Int,
        @SerializedName("three")
        private val three: Int,
        @SerializedName("four")
        private val four: Int,
        @SerializedName("five")
        private val five: Int
    ){
        /**
         * The arguments are positional, so one through five must stay in the order of the
         * ReviewStats.RatingCountMap constructor; swapping two counts would still compile.
         */
        fun toDomain(): ReviewStats.RatingCountMap{
            return ReviewStats.RatingCountMap(one, two, three, four, five)
        }
    }

    fun toDomain(): ReviewStats{
        return ReviewStats(
            ratingAvg = ratingAvg,
            ratingCountMap = ratingCountMap.toDomain()
        )
    }
}
