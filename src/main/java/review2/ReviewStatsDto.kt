package review2

import com.google.gson.annotations.SerializedName
import review.ReviewStatsEntity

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
         * Passes the five counts by position, one through five, so the order of the target
         * constructor's parameters must match.
         */
        fun toDomain(): ReviewStatsEntity.RatingCountMap{
            return ReviewStatsEntity.RatingCountMap(one, two, three, four, five)
        }
    }

    fun toDomain(): ReviewStatsEntity{
        return ReviewStatsEntity(
            ratingAvg = ratingAvg,
            ratingCountMap = ratingCountMap.toDomain()
        )
    }
}
