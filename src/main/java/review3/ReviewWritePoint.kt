/*
 * Describes a point reward shown while writing a review and builds the list of them from a review
 * guide entity. toPoints adds at most one shopping entry and then one photo entry, skipping
 * whichever value is null, so the list holds zero to two items. Every entry starts with
 * isGoalAchieved set to false.
 */
package review3

import review.ReviewGuideEntity

data class ReviewWritePoint(
    val type: PointType,
    val isGoalAchieved: Boolean,
    val point: Int,
) {
    enum class PointType {
        VALRAZO_SHOPPING,
        PHOTHO,
    }

    companion object {
        fun ReviewGuideEntity.toPoints(): List<ReviewWritePoint> {
            val points = mutableListOf<ReviewWritePoint>()
            shoppingPoint?.let {
                points.add(
                    ReviewWritePoint(
                        type = PointType.VALRAZO_SHOPPING,
                        isGoalAchieved = false,
                        point = it.toInt(),
                    )
                )
            }
            photoPoint?.let {
                points.add(
                    ReviewWritePoint(
                        type = PointType.PHOTHO,
                        isGoalAchieved = false,
                        point = it.toInt(),
                    )
                )
            }
            return points
        }
    }
}
