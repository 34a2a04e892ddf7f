/*
 * Parses one benefit event from the list JSON and converts it to BenefitEventEntity. The category
 * and sub-category DTOs both map to the same BenefitEventEntity.Category type. They do this
 * through extension functions declared inside this class, so those functions can only be called
 * within its scope.
 */
package app.event.content

import app.category.model.BenefitEventEntity
import com.google.gson.annotations.SerializedName

// 혜택 이벤트 목록 중 이벤트 1개를 표현하는 객체
data class BenefitEventDto(
    @SerializedName("event_id")
    private val eventId: Int,
    @SerializedName("cover_image_url")
    private val coverImageUrl: String,
    @SerializedName("category")
    private val category: CategoryDto,
    @SerializedName("sub_category")
    private val subCategory: SubCategoryDto,
    @SerializedName("end_datetime")
    private val endDateTime: String,
    @SerializedName("status")
    private val status: Int,
    @SerializedName("timer_label")
    private val timerLabel: String,
) {

    data class CategoryDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
    )

    data class SubCategoryDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
    )

    // `CategoryDto`를 `BenefitEventEntity.Category` 타입으로 변환하는 확장 함수
    fun CategoryDto.mapCategory(): BenefitEventEntity.Category {
        /**
         * The id and name are copied as-is.
         */
        return BenefitEventEntity.Category(id, name)
    }

    // `SubCategoryDto`를 `BenefitEventEntity.Category` 타입으로 변환하는 확장 함수
    fun SubCategoryDto.mapSubCategory(): BenefitEventEntity.Category {
        return BenefitEventEntity.Category(id, name)
    }

    /**
     * cover_image_url becomes imageUrl. The end time stays the raw string from the response, and
     * the status integer is passed through without interpretation.
     */
    fun toDomain() = BenefitEventEntity(
        eventId = eventId,
        imageUrl = coverImageUrl,
        category = category.mapCategory(),
        subCategory = subCategory.mapSubCategory(),
        endDateTime = endDateTime,
        status = status,
        timerLabel = timerLabel,
    )
}
