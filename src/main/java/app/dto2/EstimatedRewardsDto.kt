/*
 * Carries reward amounts for a purchase, a written review and a review photo, parsed from JSON and
 * convertible to the catalog's rewards entity.
 */
package app.dto2

import app.catalog.EstimatedRewardsEntity
import com.google.gson.annotations.SerializedName

data class EstimatedRewardsDto(
    @SerializedName("purchase")
    val purchase: Int,
    @SerializedName("review_write")
    val reviewWrite: Int,
    @SerializedName("review_photo")
    val reviewPhoto: Int
)
{
    companion object EstimatedRewardsMapper{
        fun EstimatedRewardsDto.toDomain(): EstimatedRewardsEntity{
            return EstimatedRewardsEntity(
                purchase,
                reviewWrite,
                reviewPhoto
            )
        }
    }
}
