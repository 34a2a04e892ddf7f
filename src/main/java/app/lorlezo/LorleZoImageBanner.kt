package app.lorlezo

/**
 * An image banner of the LorleZo home: title and subtitle are drawn over the image, link opens on
 * tap. The label is the title and the count is the ad purchase index.
 */
data class LorleZoImageBanner(
    private val adPurchaseIndex: Int,
    val title: String,
    val link: String,
    val subtitle: String,
    val image: String
) : Entity() {
    override fun getLabel(): String = title

    override fun getCount(): Int = adPurchaseIndex
}
