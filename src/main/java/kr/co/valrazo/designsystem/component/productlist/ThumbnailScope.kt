package kr.co.valrazo.designsystem.component.productlist

/**
 * Receiver of the product-list building blocks (ThumbnailImage, BrandProductName, Price, Rate,
 * ...), so they are found where a product card is laid out. The companion is a scope itself, so
 * callers outside a card write ThumbnailScope.Price(...).
 */
interface ThumbnailScope {

    companion object : ThumbnailScope

    /**
     * Whether the image shows a product (reviewed item) or goods (item on sale).
     */
    enum class ThumbnailState {
        PRODUCT,
        GOODS,
    }

    /**
     * OUTLINE draws a 1dp border around the image, NO_OUTLINE none.
     */
    enum class ThumbnailStyle {
        OUTLINE,
        NO_OUTLINE,
    }

    /**
     * SizedType gives the image a fixed square size in dp; Fit lets it take the full width.
     */
    sealed interface ThumbnailType {
        data class SizedType(val size: Int) : ThumbnailType {
            companion object {
                /** The list-item thumbnail of recommendation carousels and grids: 132dp, the size CountType splits at. */
                val Default = SizedType(132)

                /** The fixed S/M/L thumbnails the design-system simulator shows: list rows (100dp), carousels (132dp), large cards (160dp). */
                val Small = SizedType(100)
                val Medium = SizedType(132)
                val Large = SizedType(160)
            }
        }

        data object Fit : ThumbnailType
    }

    /**
     * DISCOUNT is the sale price, REGULAR the plain price, CONSUMER the struck-through list price.
     */
    enum class PriceType {
        DISCOUNT,
        REGULAR,
        CONSUMER,
    }

    /**
     * Which text the more-products button shows: the count goes over or stays under the limit.
     */
    enum class CountType {
        OVER_132,
        UNDER_132,
    }

    /**
     * The special-price badges of a product card.
     */
    interface ProductScope {
        enum class ProductBadge {
            LOWEST,
            LIMITED,
        }
    }
}
