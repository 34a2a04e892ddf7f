/*
 * Defines a closed set of entries for a recommendation list: a goods card with its metadata, a
 * title row holding a nickname, and a bundle of ten optional recommendation lists. isSameItem and
 * isSameContent first require both entries to be of the same concrete class. AIRecommendGoods then
 * narrows identity to the goods id and content to its goods value, while the other two subtypes
 * keep the class-only checks. Equality, hashing and string forms are written out by hand over
 * every constructor property.
 */
package app.model.more

sealed interface RecommendationItem {

    /**
     * Default identity is class-only, so two titles with different nicknames, or two section lists
     * with different lists, still count as the same item.
     */
    fun isSameItem(other: RecommendationItem): Boolean {
        return this::class == other::class
    }

    /**
     * Default content check is also class-only, so a changed nickname or list is not reported here
     * even though equals would see it.
     */
    fun isSameContent(other: RecommendationItem): Boolean {
        return this::class == other::class
    }

    class AIRecommendGoods(
        val meta: DailySpecialsAIMeta,
        val dailySpecialsGoods: DailySpecialsGoods
    ) : RecommendationItem {

        /**
         * The cast is reached only after super has confirmed both are AIRecommendGoods, because &&
         * short-circuits; swapping the operands would throw ClassCastException for other subtypes.
         * Two cards with the same goodsId but different meta are the same item.
         */
        override fun isSameItem(other: RecommendationItem): Boolean {
            return super.isSameItem(other) &&
                    dailySpecialsGoods.goods.goodsId == (other as AIRecommendGoods).dailySpecialsGoods.goods.goodsId
        }

        /**
         * Only dailySpecialsGoods is compared, so a change in meta alone leaves content equal
         * while equals reports a difference.
         */
        override fun isSameContent(other: RecommendationItem): Boolean {
            return super.isSameContent(other) &&
                    dailySpecialsGoods == (other as AIRecommendGoods).dailySpecialsGoods
        }

        /**
         * Unlike the two checks above, equality covers both meta and the goods.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AIRecommendGoods) return false

            if (meta != other.meta) return false
            if (dailySpecialsGoods != other.dailySpecialsGoods) return false

            return true
        }

        /**
         * Combines the same two properties equals compares, so equal objects get equal hashes.
         */
        override fun hashCode(): Int {
            var result = meta.hashCode()
            result = 31 * result + dailySpecialsGoods.hashCode()
            return result
        }

        override fun toString(): String {
            return "AIRecommendGoods(meta=$meta, dailySpecialsGoods=$dailySpecialsGoods)"
        }
    }
    /**
     * Relies on the class-only defaults, so every title row is the same item with the same content
     * for those checks.
     */
    class AIRecommendGoodsTitle(val nickname: String) : RecommendationItem {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AIRecommendGoodsTitle) return false

            if (nickname != other.nickname) return false

            return true
        }

        override fun hashCode(): Int {
            return nickname.hashCode()
        }

        override fun toString(): String {
            return "AIRecommendGoodsTitle(nickname=$nickname)"
        }
    }
    /**
     * Any of the ten lists may be null; in equals a null matches only another null.
     */
    class RecommendationSectionList(
        val personalizedRecommendation: RecommendationList?,
        val mdRecommendation: RecommendationList?,
        val onlyStoreRecommendation: RecommendationList?,
        val realtimeBestRecommendation: RecommendationList?,
        val frugalRecommendation: RecommendationList?,
        val telviVexRecommendation: RecommendationList?,
        val onePlusOneRecommendation: RecommendationList?,
        val hotRankingRecommendation: RecommendationList?,
        val marketing1Recommendation: RecommendationList?,
        val marketing2Recommendation: RecommendationList?
    ) : RecommendationItem {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendationSectionList) return false

            if (personalizedRecommendation != other.personalizedRecommendation) return false
            if (mdRecommendation != other.mdRecommendation) return false
            if (onlyStoreRecommendation != other.onlyStoreRecommendation) return false
            if (realtimeBestRecommendation != other.realtimeBestRecommendation) return false
            if (frugalRecommendation != other.frugalRecommendation) return false
            if (telviVexRecommendation != other.telviVexRecommendation) return false
            if (onePlusOneRecommendation != other.onePlusOneRecommendation) return false
            if (hotRankingRecommendation != other.hotRankingRecommendation) return false
            if (marketing1Recommendation != other.marketing1Recommendation) return false
            if (marketing2Recommendation != other.marketing2Recommendation) return false

            return true
        }

        override fun hashCode(): Int {
            // A null list adds 0 at its step, so if all ten are null the result stays 0
            // throughout.
            var result = personalizedRecommendation?.hashCode() ?: 0
            result = 31 * result + (mdRecommendation?.hashCode() ?: 0)
            result = 31 * result + (onlyStoreRecommendation?.hashCode() ?: 0)
            result = 31 * result + (realtimeBestRecommendation?.hashCode() ?: 0)
            result = 31 * result + (frugalRecommendation?.hashCode() ?: 0)
            result = 31 * result + (telviVexRecommendation?.hashCode() ?: 0)
            result = 31 * result + (onePlusOneRecommendation?.hashCode() ?: 0)
            result = 31 * result + (hotRankingRecommendation?.hashCode() ?: 0)
            result = 31 * result + (marketing1Recommendation?.hashCode() ?: 0)
            result = 31 * result + (marketing2Recommendation?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RecommendationSectionList(personalizedRecommendation=$personalizedRecommendation" +
                    ", mdRecommendation=$mdRecommendation" +
                    ", onlyStoreRecommendation=$onlyStoreRecommendation" +
                    ", realtimeBestRecommendation=$realtimeBestRecommendation" +
                    ", frugalRecommendation=$frugalRecommendation" +
                    ", telviVexRecommendation=$telviVexRecommendation" +
                    ", onePlusOneRecommendation=$onePlusOneRecommendation" +
                    ", hotRankingRecommendation=$hotRankingRecommendation" +
                    ", marketing1Recommendation=$marketing1Recommendation" +
                    ", marketing2Recommendation=$marketing2Recommendation)"
        }
    }
}
