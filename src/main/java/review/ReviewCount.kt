package review

import com.google.gson.annotations.SerializedName

/** A review total, as the review-count call answers it ({"count": n}). */
data class ReviewCount(
    @SerializedName("count") val count: Int,
)
