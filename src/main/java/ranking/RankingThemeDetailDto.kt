package ranking

import app.domain.ranking.RankingThemeDetailEntity
import app.domain.ranking.RankingThemeDetailEntity.AttributeEntity
import app.domain.ranking.RankingThemeDetailEntity.CategoryEntity
import app.domain.ranking.RankingType
import com.google.gson.annotations.SerializedName

// 랭킹 테마 상세 정보(하위 테마 및 카테고리 계층 포함)를 담고 도메인 모델로 변환하기 위한 데이터 전송 객체(DTO).
data class RankingThemeDetailDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("depth") val depth: Int,
    @SerializedName("max_rank") val maxRank: Int,
    @SerializedName("ranking_type") val rankingType: String,
    @SerializedName("english_name") val englishName: String?,
    @SerializedName("is_advertised") val isAdvertised: Boolean,
    @SerializedName("themes") val subThemes: List<RankingThemeDetailDto>,
    @SerializedName("categories") val categories: List<CategoryDto>,
    @SerializedName("ui_type") val uiType: String?
) {
    // 카테고리 및 하위 카테고리 계층 구조 정보 DTO
    data class CategoryDto(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("depth") val depth: Int,
        @SerializedName("categories") val childCategories: List<CategoryDto>,
        @SerializedName("attributes") val attributes: List<AttributeDto>?,
        @SerializedName("category_id") val categoryId: Int,
        @SerializedName("category_code") val categoryCode: String?,
    ) {
        // DTO를 도메인 엔티티로 변환합니다. 속성 목록이 없으면 빈 목록을 사용합니다.
        fun toDomain(): CategoryEntity {
            // Child categories go through this same method, so the conversion recurses to any
            // depth and keeps their order; categoryId is not passed to the entity, so only
            // categoryCode identifies the source category there.
            return CategoryEntity(
                id = id,
                name = name,
                depth = depth,
                childCategories = childCategories.map(CategoryDto::toDomain),
                attributes = attributes?.map { attributeDto ->
                    AttributeDto.toDomain(attributeDto)
                } ?: emptyList(),
                categoryCode = categoryCode
            )
        }
    }

    // 속성 정보 DTO.
    data class AttributeDto(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("product_attribute_id") val productAttributeId: Int?,
        @SerializedName("depth") val depth: Int
    ) {
        // 속성 DTO를 도메인 엔티티로 변환합니다.
        companion object{
            /**
             * Only id, name and depth are copied; productAttributeId is not carried into the
             * entity.
             */
            fun toDomain(attributeDto: AttributeDto): AttributeEntity {
                return AttributeEntity(
                    id = attributeDto.id,
                    name = attributeDto.name,
                    depth = attributeDto.depth,
                )
            }
        }
    }

    // DTO를 도메인 모델로 변환합니다. 알 수 없는 랭킹 타입은 CATEGORY로 처리합니다.
    fun toDomain(): RankingThemeDetailEntity {
        // The ranking type is found by exact string equality against each RankingType's typeName,
        // taking the first match in enum order; for example "Category" against a typeName
        // "category" does not match and falls back. Sub-themes are converted through this same
        // method, so the whole theme tree is mapped.
        return RankingThemeDetailEntity(
            id= id,
            name = name,
            depth = depth,
            maxRank = maxRank,
            rankingType = (RankingType.values().firstOrNull { it.typeName == rankingType }
                ?: RankingType.CATEGORY),
            englishName = englishName,
            isAdvertised = isAdvertised,
            subThemes = subThemes.map(RankingThemeDetailDto::toDomain),
            categories = categories.map(CategoryDto::toDomain),
            uiType = uiType
        )
    }
}
