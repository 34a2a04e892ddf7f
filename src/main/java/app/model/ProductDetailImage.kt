/*
 * Pairs an image URL with a type whose ratio sets how much of the width the image spans, created
 * through one factory per type.
 */
package app.model

data class ProductDetailImage(
    val imageUrl: String,
    val type: ImageType,
) {
    companion object ProductDetailImageFactory {
        fun ofProduct(imageUrl: String): ProductDetailImage {
            return ProductDetailImage(imageUrl, ImageType.Product)
        }

        fun ofGoods(imageUrl: String): ProductDetailImage {
            return ProductDetailImage(imageUrl, ImageType.Goods)
        }

        fun ofAdditional(imageUrl: String): ProductDetailImage {
            return ProductDetailImage(imageUrl, ImageType.Additional)
        }
    }

    /**
     * Each margin is a fraction of the width, with the image centered between the two.
     */
    enum class ImageType(val ratio: Float) {
        Product(ratio = 0.78f),
        Goods(ratio = 0.94f),
        Additional(ratio = 1f);

        /**
         * For Product, ratio 0.78 gives a start of 0.11 and an end of 0.89, so the image fills the
         * middle 78 percent; Additional spans 0 to 1.
         */
        val startMarginPercent: Float
            get() = (1 - ratio) / 2f

        val endMarginPercent: Float
            get() = 1 - startMarginPercent
    }
}
