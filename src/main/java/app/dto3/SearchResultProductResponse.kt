/*
 * Wraps product search results as parsed by Gson: a metadata object and the list of matched
 * products, compared by value.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

/**
 * 검색 결과 중, 제품 정보
 */
class SearchResultProductResponse(
    @SerializedName("meta")
    val meta: SearchMetadataDto,
    @SerializedName("products")
    val products: List<SearchResultProduct>
) {

    /**
     * Equal when meta matches by its own equals and products match element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultProductResponse) return false

        if (this.meta != other.meta) return false
        if (this.products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.meta.hashCode()
        result = 31 * result + this.products.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchResultProductResponse(meta=$meta, products=$products)"
    }
}
