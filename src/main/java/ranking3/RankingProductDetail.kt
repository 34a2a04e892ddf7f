/*
 * Turns ranking response entities into display models. A list of RankingProductDetailEntity
 * becomes a list of RankingProductDetail items, each with a computed rank and with product, brand
 * and optional goods models built by companion extension functions named fromResponse. Conversion
 * runs top-down: the list extension assigns ranks, fromItem builds each detail, and the product
 * converter in turn builds its topics and their review topics. Each class writes its own equals,
 * hashCode and toString over every constructor property, so instances compare by value even where
 * a property is private. Because the converters are companion extensions, callers bring them into
 * scope with with(Companion) before calling them.
 */
package ranking3

import app.domain.ranking.RankingProductDetailEntity
import app.domain.ranking.RankingProductDetailEntity.RankingBrandEntity
import app.domain.ranking.RankingProductDetailEntity.RankingGoodsEntity
import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity
import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity.ProductTopicEntity
import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity.ProductTopicEntity.ReviewTopicEntity

/**
 * The rank is passed in by the list converter rather than copied from the entity, so the same
 * entity can get different ranks depending on the ads that come before it.
 */
class RankingProductDetail(
    val rank: Int,
    val product: RankingProduct,
    val brand: RankingBrand,
    val goods: RankingGoods?,
    val rankDelta: Int,
    val isRankNew: Boolean,
    val isAdProduct: Boolean,
    val adPurchaseId: Int
) {

    /**
     * Both conditions must hold: an item flagged as an ad whose adPurchaseId is 0 or negative
     * returns false.
     */
    fun hasAdPurchase() = isAdProduct && adPurchaseId > 0

    /**
     * True if either source has a price; when goods is null only the product price is checked.
     */
    fun hasPrice() = goods?.price != null || product.price != null

    /**
     * Prefers the goods name and falls back to the product name when goods is null or its name is
     * null.
     */
    fun displayName() = goods?.name ?: product.name

    /**
     * reviewRating is held as an already formatted string, and productTopics is private, so it
     * only affects equality, hashing and toString.
     */
    class RankingProduct(
        val id: Int,
        val name: String,
        val image: String?,
        val reviewCnt: Int,
        val reviewRating: String,
        val isCommerce: Boolean,
        val packageInfo: String?,
        val price: Int?,
        private val productTopics: List<ProductTopic>?,
        val obsolete: Boolean
    ) {

        /**
         * isPositive is nullable, so equality treats a missing value as a third state distinct
         * from true and false.
         */
        class ProductTopic(
            private val reviewTopic: ReviewTopic,
            private val isPositive: Boolean?,
            private val reviewCount: Int
        ) {

            class ReviewTopic(
                private val id: Int,
                private val name: String,
                private val sentence: String
            ) {

                companion object {

                    /**
                     * Runs with the entity as receiver, so the bare names on the right-hand side
                     * read the entity's id, name and sentence.
                     */
                    fun ReviewTopicEntity.fromResponse() = run {
                        ReviewTopic(
                            id = id,
                            name = name,
                            sentence = sentence
                        )
                    }
                }

                /**
                 * Two review topics are equal only when id, name and sentence all match; this is
                 * the equality ProductTopic relies on when it compares reviewTopic.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ReviewTopic) return false

                    if (id != other.id) return false
                    if (name != other.name) return false
                    if (sentence != other.sentence) return false

                    return true
                }

                /**
                 * Combines the fields in the same order equals checks them, with 31 as the
                 * multiplier, so equal topics always hash the same.
                 */
                override fun hashCode(): Int {
                    var result = id
                    result = 31 * result + name.hashCode()
                    result = 31 * result + sentence.hashCode()
                    return result
                }

                override fun toString(): String =
                    "ReviewTopic(id=$id, name=$name, sentence=$sentence)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductTopic) return false

                if (reviewTopic != other.reviewTopic) return false
                if (isPositive != other.isPositive) return false
                if (reviewCount != other.reviewCount) return false

                return true
            }

            override fun hashCode(): Int {
                var result = reviewTopic.hashCode()
                // A null isPositive contributes 0 to the hash, keeping hashCode defined for all
                // three states.
                result = 31 * result + (isPositive?.hashCode() ?: 0)
                result = 31 * result + reviewCount
                return result
            }

            override fun toString(): String =
                "ProductTopic(reviewTopic=$reviewTopic, isPositive=$isPositive, reviewCount=$reviewCount)"

            companion object {

                /**
                 * The with(ReviewTopic) block is needed because the nested converter is an
                 * extension declared in ReviewTopic's companion and is not in scope here
                 * otherwise.
                 */
                fun ProductTopicEntity.fromResponse() = run {
                    ProductTopic(
                        reviewTopic = with(ReviewTopic) { reviewTopic.fromResponse() },
                        isPositive = isPositive,
                        reviewCount = reviewCount
                    )
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RankingProduct) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (image != other.image) return false
            if (reviewCnt != other.reviewCnt) return false
            if (reviewRating != other.reviewRating) return false
            if (isCommerce != other.isCommerce) return false
            if (packageInfo != other.packageInfo) return false
            if (price != other.price) return false
            // Uses List equality, so topics must match element by element in the same order; a
            // null list equals only another null list.
            if (productTopics != other.productTopics) return false
            if (obsolete != other.obsolete) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + reviewCnt
            result = 31 * result + reviewRating.hashCode()
            result = 31 * result + isCommerce.hashCode()
            result = 31 * result + (packageInfo?.hashCode() ?: 0)
            result = 31 * result + (price?.hashCode() ?: 0)
            result = 31 * result + (productTopics?.hashCode() ?: 0)
            result = 31 * result + obsolete.hashCode()
            return result
        }

        override fun toString(): String =
            "RankingProduct(id=$id, name=$name, image=$image, reviewCnt=$reviewCnt, reviewRating=$reviewRating, " +
                "isCommerce=$isCommerce, packageInfo=$packageInfo, price=$price, productTopics=$productTopics, " +
                "obsolete=$obsolete)"

        companion object {

            /**
             * reviewRating is formatted to two decimals with the default locale, so 4.5 becomes
             * "4.50" and the decimal separator follows that locale. A null productTopics stays
             * null, and an empty list maps to an empty list.
             */
            fun RankingProductEntity.fromResponse() = run {
                RankingProduct(
                    id = id,
                    name = name,
                    image = image,
                    reviewCnt = reviewCnt,
                    reviewRating = String.format("%.2f", reviewRating),
                    isCommerce = isCommerce,
                    packageInfo = packageInfo,
                    price = price,
                    productTopics = productTopics?.map { with(ProductTopic) { it.fromResponse() } },
                    obsolete = obsolete
                )
            }
        }
    }

    /**
     * The id is private but still takes part in equals and hashCode, so two brands with the same
     * name and different ids are not equal.
     */
    class RankingBrand(
        private val id: Int,
        val name: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RankingBrand) return false

            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String =
            "RankingBrand(id=$id, name=$name)"

        companion object {

            fun RankingBrandEntity.fromResponse() = run {
                RankingBrand(
                    id = id,
                    name = name
                )
            }
        }
    }

    /**
     * Every property is nullable, and equality compares nulls as values, so two goods with all
     * fields null are equal.
     */
    class RankingGoods(
        private val id: Int?,
        val name: String?,
        val price: Int?,
        val discountRate: Int?,
        val capacity: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RankingGoods) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (price != other.price) return false
            if (discountRate != other.discountRate) return false
            if (capacity != other.capacity) return false

            return true
        }

        override fun hashCode(): Int {
            // Null id, price and discountRate each count as 0; non-null Int values are added
            // directly as their own hash.
            var result = id ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (price ?: 0)
            result = 31 * result + (discountRate ?: 0)
            result = 31 * result + (capacity?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "RankingGoods(id=$id, name=$name, price=$price, discountRate=$discountRate, capacity=$capacity)"

        companion object {

            fun RankingGoodsEntity.fromResponse() = run {
                RankingGoods(
                    id = id,
                    name = name,
                    price = price,
                    discountRate = discountRate,
                    capacity = capacity
                )
            }
        }
    }

    /**
     * Equality delegates to the nested classes' equals for product, brand and goods, so it depends
     * on all of their fields, private ones included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingProductDetail) return false

        if (rank != other.rank) return false
        if (product != other.product) return false
        if (brand != other.brand) return false
        if (goods != other.goods) return false
        if (rankDelta != other.rankDelta) return false
        if (isRankNew != other.isRankNew) return false
        if (isAdProduct != other.isAdProduct) return false
        if (adPurchaseId != other.adPurchaseId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rank
        result = 31 * result + product.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (goods?.hashCode() ?: 0)
        result = 31 * result + rankDelta
        result = 31 * result + isRankNew.hashCode()
        result = 31 * result + isAdProduct.hashCode()
        // For an Int, hashCode() is the value itself, so this matches how rank and rankDelta are
        // added.
        result = 31 * result + adPurchaseId.hashCode()
        return result
    }

    override fun toString(): String =
        "RankingProductDetail(rank=$rank, product=$product, brand=$brand, goods=$goods, rankDelta=$rankDelta, " +
            "isRankNew=$isRankNew, isAdProduct=$isAdProduct, adPurchaseId=$adPurchaseId)"

    companion object {

        /**
         * adProductCount is captured by the lambda and mapIndexed visits items in order, so at
         * each item it holds the number of ads seen so far. For [normal, ad, normal, normal] the
         * ranks are 1, 1, 2, 3: the ad at index 1 gets rank 1 and the next item gets 2 + 1 - 1 =
         * 2. An ad at index 0 gets rank 0. An empty list yields an empty list.
         */
        fun List<RankingProductDetailEntity>.fromResponse(): List<RankingProductDetail> {
            var adProductCount = 0
            return mapIndexed { index, item ->
                // Ad products keep their index; the items after them are ranked without counting the ads.
                val rank = if (item.isAdProduct) {
                    // The counter goes up before the next item is ranked, which is what shifts
                    // every later non-ad rank down by one per ad.
                    adProductCount++
                    index
                } else {
                    // The + 1 makes ranks start at 1 for non-ads, and subtracting adProductCount
                    // skips the ads already seen.
                    index + 1 - adProductCount
                }
                item.fromItem(rank)
            }
        }

        /**
         * Builds one detail with whatever rank the caller supplies, so calling it directly
         * bypasses the ad-aware numbering. A null goods entity stays null instead of being
         * converted.
         */
        fun RankingProductDetailEntity.fromItem(rank: Int) = run {
            RankingProductDetail(
                rank = rank,
                product = with(RankingProduct) { product.fromResponse() },
                brand = with(RankingBrand) { brand.fromResponse() },
                goods = goods?.let { with(RankingGoods) { it.fromResponse() } },
                rankDelta = rankDelta,
                isRankNew = isRankNew,
                isAdProduct = isAdProduct,
                adPurchaseId = adPurchaseId
            )
        }
    }
}
