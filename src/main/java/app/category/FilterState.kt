package app.category

import app.common.SortOrder

/**
 * 검색어, 브랜드, 정렬, 가격 필터 상태를 보관합니다.
 *
 * - hasActiveFilter(): 필터 값 중 하나라도 기본값과 다른지 확인
 * - hasQueryOrMaxPrice(): 검색어 또는 최대 가격이 설정되었는지 확인
 * - reset(): 정렬 옵션까지 포함해 모두 초기화
 */
internal class FilterState {
    /**
     * A sortOrder of -1 and zero prices mean unset. sortOption is not checked here.
     */
    fun hasActiveFilter(): Boolean {
        return searchText != "" ||
                brandName != "" ||
                sortOrder != -1 ||
                minPrice != 0 ||
                maxPrice != 0
    }

    /**
     * This checks exactly the fields that clearSearchAndMaxPrice clears.
     */
    fun hasQueryOrMaxPrice(): Boolean {
        return searchText != "" || maxPrice != 0
    }

    fun reset() {
        searchText = ""
        brandName = ""
        sortOrder = -1
        minPrice = 0
        maxPrice = 0
        sortOption = defaultSortOption
    }

    /**
     * This does the same as reset but keeps the chosen sortOption.
     */
    fun resetFilters() {
        searchText = ""
        brandName = ""
        sortOrder = -1
        minPrice = 0
        maxPrice = 0
    }

    fun clearSearchAndMaxPrice() {
        searchText = ""
        maxPrice = 0
    }

    fun clearBrandSortAndMinPrice() {
        brandName = ""
        sortOrder = -1
        minPrice = 0
    }

    var searchText: String = ""
    var brandName: String = ""
    var sortOrder: Int = -1
    var minPrice: Int = 0
    var maxPrice: Int = 0

    var sortOption: SortOrder = defaultSortOption

    companion object {
        /**
         * This is evaluated once when the class loads and is shared by all instances.
         */
        @JvmField
        val defaultSortOption: SortOrder = SortOrder.defaultOrder()
    }
}
