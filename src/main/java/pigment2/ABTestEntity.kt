/*
 * Holds one A/B test segment name with an optional score.
 */
package pigment2

data class ABTestEntity(
    val segment: String,
    val score: Float?,
)
