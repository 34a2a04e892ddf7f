package api.valrazo.model

import app.dto.BenefitPointDto
import com.google.gson.annotations.SerializedName

/*
 * Response bodies of ValrazoApi endpoints whose callers read fields but name no type: each class
 * holds exactly the fields the data layer reads.
 */

/** GET benefits: the benefit entry banner (my page / home). */
data class BenefitListDto(
    @SerializedName("is_visible") val isVisible: Boolean,
    @SerializedName("main_text") val mainText: String?,
    @SerializedName("sub_text") val subText: String?,
    @SerializedName("icon_url") val iconUrl: String?,
) {
    /** Missing texts become empty strings. */
    fun toModel() = app.type.Common(
        isVisible = isVisible,
        mainText = mainText.orEmpty(),
        subText = subText.orEmpty(),
        iconUrl = iconUrl.orEmpty(),
    )
}

/** POST benefits/screen-visible */
data class ScreenVisibleDto(
    @SerializedName("is_visible") val visible: Boolean,
) {
    fun isVisible(): Boolean = visible
}

/** POST benefits/point-info: the point a screen offers for one fixed type. */
data class PointInfoDto(
    @SerializedName("point") val point: Int,
) {
    fun toModel(): Int = point
}

/** GET benefits/{type}: the mission a benefit asks for, with the words to highlight. */
data class BenefitDetailDto(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: Description,
) {
    data class Description(
        @SerializedName("text") val text: String,
        @SerializedName("keywords") val keywords: List<Keyword>?,
    )

    data class Keyword(
        @SerializedName("keyword") val keyword: String,
        @SerializedName("highlight") val highlight: String,
    )

    /** A missing keyword list becomes an empty one. */
    fun toModel() = app.type.MissionEntity(
        title = title,
        description = app.type.MissionEntity.Description(
            text = description.text,
            keywords = description.keywords.orEmpty().map {
                app.type.MissionEntity.Keyword(keyword = it.keyword, highlight = it.highlight)
            },
        ),
    )
}

/** POST benefits/notice: a mission's progress after completing it. */
data class BenefitNoticeDto(
    @SerializedName("name") val name: String,
    @SerializedName("point") val point: Int,
    @SerializedName("total_mission_count") val totalMissionCount: Int,
    @SerializedName("completed_mission_count") val completedMissionCount: Int,
) {
    fun toModel() = app.type.MissionCompleteEntity(name, point, totalMissionCount, completedMissionCount)
}

/** GET benefits/summary */
data class BenefitSummaryDto(
    @SerializedName("total_point") val totalPoint: Int,
    @SerializedName("benefit_count") val benefitCount: Int,
) {
    fun toModel() = app.benefit.BenefitSummaryEntity(totalPoint, benefitCount)
}

/** GET first-purchase/{application_id} */
data class FirstPurchaseInfoDto(
    @SerializedName("event_id") val eventId: Int,
    @SerializedName("point") val point: Int,
)

/** GET users/{user_id}/follower-count: a bare body, no envelope. */
data class CountDto(
    @SerializedName("count") val count: Int,
)

/** GET splash */
data class SplashConfigDto(
    @SerializedName("media") val media: Media?,
    @SerializedName("items") val items: List<dto.SplashItem>,
) {
    data class Media(
        @SerializedName("url") val url: String?,
    )
}

/** GET events/summary */
data class EventSummaryDto(
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("count") val count: Int,
) {
    data class Meta(
        @SerializedName("count") val count: Int,
        @SerializedName("image_url") val imageUrl: String?,
    )
}

/** GET ranking top keywords: its meta and the ranked products. */
data class TopKeywordsDto(
    @SerializedName("meta") val meta: ranking.RankingMetaDto,
    @SerializedName("details") val details: List<ranking.RankingDetailsDto.RankingDetailDto>,
)

/** GET users/email-check: the address checked and whether it can register. */
data class EmailCheckDto(
    @SerializedName("email") val email: String,
    @SerializedName("available") val available: Boolean,
) {
    /** A taken or invalid address normally answers 409/400 instead; available=false is not expected here. */
    fun toEntity(): app.status.EmailCheckResult =
        if (available) app.status.EmailCheckResult.Success
        else app.status.EmailCheckResult.Unknown(IllegalStateException("email not available: $email"))
}

/** GET products/{product_id}/ingredient-similar-products */
data class IngredientSimilarProductsDto(
    @SerializedName("title_category") val titleCategory: String?,
    @SerializedName("products") val products: List<api.dto.Product>?,
)

/** GET reviews/config: review settings; limitedReviewNumber caps how many reviews a locked list shows. */
data class ReviewConfigDto(
    @SerializedName("limited_review_number") val limitedReviewNumber: Int?,
)

/** POST users/sign-in: the envelope around the sign-in result. */
data class SignInResponse(
    @SerializedName("meta") val meta: api.envelope.BaseMeta,
    @SerializedName("data") val data: app.signin.SignInResult?,
) {
    /**
     * The result with the request that produced it attached, so a later step (sign-up, old user
     * form) can repeat it. A missing body throws IllegalStateException.
     */
    fun toResult(email: String, thirdPartyUserId: String?, registerType: auth.RegisterType): app.signin.SignInResult =
        checkNotNull(data).also {
            it.request = app.signin.SignInResult.Request(email, thirdPartyUserId, registerType)
        }
}

/** GET status-landing: update notice, "new" markers and the splash settings. */
data class StatusLandingDto(
    @SerializedName("need_update") val needUpdate: Boolean,
    @SerializedName("market_link") val marketLink: String?,
    @SerializedName("update_message") val updateMessage: String?,
    @SerializedName("new_lorlezo_time") val newLorleZoTime: String?,
    @SerializedName("new_event_time") val newEventTime: String?,
    @SerializedName("new_notice_time") val newNoticeTime: String?,
    @SerializedName("image_update_time") val imageUpdateTime: String?,
    @SerializedName("splash") val splash: Splash?,
) {
    data class Splash(
        @SerializedName("needs_display") val needsDisplay: Boolean,
        @SerializedName("image") val image: String?,
        @SerializedName("background_color") val backgroundColor: String?,
    )

    /** Missing texts become empty strings; a missing splash is one that is not displayed. */
    fun toDomain() = app.home.entity.StatusLandingEntity(
        needUpdate = needUpdate,
        marketLink = marketLink.orEmpty(),
        updateMessage = updateMessage.orEmpty(),
        newLorleZoTime = newLorleZoTime.orEmpty(),
        newEventTime = newEventTime.orEmpty(),
        newNoticeTime = newNoticeTime.orEmpty(),
        imageUpdateTime = imageUpdateTime.orEmpty(),
        splash = app.home.entity.StatusLandingEntity.SplashEntity(
            needsDisplay = splash?.needsDisplay ?: false,
            image = splash?.image.orEmpty(),
            backgroundColor = splash?.backgroundColor.orEmpty(),
        ),
    )
}

/** GET products/{product_id}/encrypted-id and products/encrypted/{encrypted_product_id}/id */
data class ProductIdsDto(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("encrypted_product_id") val encryptedProductId: String,
)

/** Meta of GET search/all: the usual code/message plus the hit count per section. */
data class TextSearchAllMeta(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("pagination") override val pagination: api.envelope.OffsetPagination?,
    @SerializedName("total_count_items") val totalCountItems: app.dto3.TextSearchAllItemsCountDto,
) : api.envelope.ApiResponse

/** GET benefits/condition-check/notice: the notice shown for the condition-check mission. */
data class ConditionCheckNoticeDto(
    @SerializedName("title") val title: String,
    @SerializedName("descriptions") val descriptions: List<Description>?,
) {
    data class Description(
        @SerializedName("text") val text: String,
        @SerializedName("bold_text") val boldText: String?,
    )

    /** A missing description list becomes an empty one. */
    fun toModel() = app.type.ConditionCheckEntity(
        title = title,
        descriptions = descriptions.orEmpty().map { app.type.ConditionCheckEntity.Description(it.text, it.boldText) },
    )
}
