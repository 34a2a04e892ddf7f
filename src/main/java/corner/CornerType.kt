package corner

/** Corner treatment of a loaded image: none, rounded by a radius in pixels, or a circle crop. */
sealed class CornerType {
    object NoCorners : CornerType()

    data class RoundedCorners(val radius: Int) : CornerType()

    object CircleCorners : CornerType()
}
