/*
 * Models one event card and converts it into a FreeTrial. The constructor values never change, and
 * eventStatus is worked out from status once, when the object is built, by matching its raw value
 * against FreeTrialStatus. toFreeTrial maps the main category and the optional banner into
 * FreeTrial's own nested types, using BannerInfo.toDto for the banner. The nested classes write
 * equals, hashCode and toString by hand over their fields, so they compare by content.
 */
package app.category.selection

import app.category.model.EventEntity

class EventItem(
    val eventId: Int,
    val imageUrl: String,
    val mainCategory: MainCategory? = null,
    val status: EventEntity.EventStatus,
    val type: EventEntity.EventType,
    val categoryName: String,
    val startDateTime: String,
    val endDateTime: String,
    val adInfo: EventEntity.AdInfoEntity?,
    val isDealEvent: Boolean = false,
    val bannerInfo: BannerInfo? = null
) {
    /**
     * Compares the raw status value with each FreeTrialStatus value. OPEN and any value that
     * matches none of them both yield DEFAULT, so an unknown status is treated the same as OPEN.
     */
    fun resolveEventStatus(): BenefitEvent.EventStatus {
        return when (status.value) {
            FreeTrialStatus.OPEN.value -> {
                BenefitEvent.EventStatus.DEFAULT
            }
            FreeTrialStatus.APPLIED.value -> {
                BenefitEvent.EventStatus.APPLIED
            }
            FreeTrialStatus.WINNER_ANNOUNCED.value -> {
                BenefitEvent.EventStatus.WINNER_ANNOUNCED
            }
            FreeTrialStatus.RECRUITMENT_CLOSED.value -> {
                BenefitEvent.EventStatus.RECRUITMENT_CLOSED
            }
            FreeTrialStatus.EVENT_CLOSED.value -> {
                BenefitEvent.EventStatus.EVENT_CLOSED
            }
            else -> {
                BenefitEvent.EventStatus.DEFAULT
            }
        }
    }

    /**
     * Computed once at construction from status, which is a val, so it cannot drift. It is left
     * out of equals and hashCode because it follows entirely from status.
     */
    val eventStatus: BenefitEvent.EventStatus = resolveEventStatus()

    // The second category is always empty and the extra text field stays blank
    fun toFreeTrial(): FreeTrial {
        // The arguments are positional, so their order must match FreeTrial's constructor. A null
        // mainCategory becomes Category(0, "") and a null bannerInfo stays null.
        return FreeTrial(
            eventId,
            imageUrl,
            FreeTrial.Category(mainCategory?.categoryId ?: 0, mainCategory?.name ?: ""),
            FreeTrial.Category(0, ""),
            endDateTime,
            status.value,
            "",
            bannerInfo?.toDto()
        )
    }

    /**
     * Compared by both id and name, so two categories with the same id but different names are not
     * equal.
     */
    class MainCategory(val categoryId: Int, val name: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MainCategory) return false

            if (categoryId != other.categoryId) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = categoryId.hashCode()
            // Standard 31-based fold: for categoryId 2 the result is 31 * 2 + name.hashCode(),
            // that is 62 + name.hashCode().
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Category(id=$categoryId, name=$name)"
        }
    }

    /**
     * Banner content for an event; of its fields, only premiumInfo may be null.
     */
    class BannerInfo(
        val styleInfo: StyleInfo,
        val titleInfo: TitleInfo,
        val premiumInfo: PremiumInfo?,
        val productType: String,
        val productImageUrl: String,
        val brandName: String,
        val adProductName: String
    ) {

        /**
         * Rebuilds StyleInfo and TitleInfo field by field in FreeTrial's types. premiumInfo is
         * converted only when present and is otherwise passed on as null; the four strings are
         * copied as they are.
         */
        fun toDto() : FreeTrial.BannerInfo{
            return FreeTrial.BannerInfo(
                styleInfo = FreeTrial.BannerInfo.StyleInfo(bgColor = this.styleInfo.bgColor, accentColor = this.styleInfo.accentColor),
                titleInfo = FreeTrial.BannerInfo.TitleInfo(first = this.titleInfo.first, second = this.titleInfo.second),
                premiumInfo = this.premiumInfo?.let {
                    FreeTrial.BannerInfo.PremiumInfo(
                        emblemImageUrl = it.emblemImageUrl
                    )
                },
                productType = this.productType,
                productImageUrl = this.productImageUrl,
                brandName = this.brandName,
                adProductName = this.adProductName
            )
        }

        /**
         * Two styles are equal only when both colour strings match.
         */
        class StyleInfo(val bgColor: String, val accentColor: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StyleInfo) return false

                if (bgColor != other.bgColor) return false
                if (accentColor != other.accentColor) return false

                return true
            }

            override fun hashCode(): Int {
                var result = bgColor.hashCode()
                result = 31 * result + accentColor.hashCode()
                return result
            }

            override fun toString(): String {
                return "StyleInfo(bgColor=$bgColor, accentColor=$accentColor)"
            }
        }

        /**
         * Both title lines must match for equality.
         */
        class TitleInfo(val first: String, val second: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TitleInfo) return false

                if (first != other.first) return false
                if (second != other.second) return false

                return true
            }

            override fun hashCode(): Int {
                var result = first.hashCode()
                result = 31 * result + second.hashCode()
                return result
            }

            override fun toString(): String {
                return "TitleInfo(first=$first, second=$second)"
            }
        }

        /**
         * Equality depends only on the emblem URL.
         */
        class PremiumInfo(
            val emblemImageUrl: String
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PremiumInfo) return false

                if (emblemImageUrl != other.emblemImageUrl) return false

                return true
            }

            override fun hashCode(): Int {
                return emblemImageUrl.hashCode()
            }

            override fun toString(): String {
                return "PremiumInfo(emblemImageUrl=$emblemImageUrl)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BannerInfo) return false

            if (styleInfo != other.styleInfo) return false
            if (titleInfo != other.titleInfo) return false
            // premiumInfo may be null; Kotlin's != treats two nulls as equal and a null against a
            // non-null as different.
            if (premiumInfo != other.premiumInfo) return false
            if (productType != other.productType) return false
            if (productImageUrl != other.productImageUrl) return false
            if (brandName != other.brandName) return false
            if (adProductName != other.adProductName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = styleInfo.hashCode()
            result = 31 * result + titleInfo.hashCode()
            // A null premiumInfo adds 0 at this step, which stays consistent with equals treating
            // two nulls as equal.
            result = 31 * result + (premiumInfo?.hashCode() ?: 0)
            result = 31 * result + productType.hashCode()
            result = 31 * result + productImageUrl.hashCode()
            result = 31 * result + brandName.hashCode()
            result = 31 * result + adProductName.hashCode()
            return result
        }

        override fun toString(): String {
            return "BannerInfo(styleInfo=$styleInfo, titleInfo=$titleInfo, premiumInfo=$premiumInfo, productType=$productType, productImageUrl=$productImageUrl, brandName=$brandName, adProductName=$adProductName)"
        }
    }

    /**
     * Compares all eleven constructor fields. The derived eventStatus is not compared, and adInfo
     * and the nested classes are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventItem) return false

        if (eventId != other.eventId) return false
        if (imageUrl != other.imageUrl) return false
        if (mainCategory != other.mainCategory) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (categoryName != other.categoryName) return false
        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false
        if (adInfo != other.adInfo) return false
        if (isDealEvent != other.isDealEvent) return false
        if (bannerInfo != other.bannerInfo) return false

        return true
    }

    /**
     * Folds the same eleven fields in the same order as equals, with each nullable field adding 0
     * when it is null, so hashCode stays in step with equals.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (mainCategory?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + startDateTime.hashCode()
        result = 31 * result + endDateTime.hashCode()
        result = 31 * result + (adInfo?.hashCode() ?: 0)
        result = 31 * result + isDealEvent.hashCode()
        result = 31 * result + (bannerInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * The output is labelled Event(...) and prints every constructor field except the derived
     * eventStatus.
     */
    override fun toString(): String {
        return "Event(id=$eventId, imageUrl=$imageUrl, mainCategory=$mainCategory, status=$status, type=$type," +
                " categoryName=$categoryName, startDateTime=$startDateTime, endDateTime=$endDateTime," +
                " adInfo=$adInfo, isDealEvent=$isDealEvent, bannerInfo=$bannerInfo)"
    }
}
