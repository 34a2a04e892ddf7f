package app.dto3

import app.product4.FilterType
import app.product4.OrderEntity
import app.product4.SearchReviewFiltersEntity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class Dto3MappersTest {
    private val gson = Gson()

    /**
     * The first item's type "odd" is not a known wire name and is expected as FilterType.NONE,
     * while the second item has no type key and stays null, so an unknown name and an absent one
     * map differently; items are expected at depth 1.
     */
    @Test fun filterTypesMapFromWireNamesAndUnknownBecomesNone() {
        val dto = gson.fromJson(
            """{"name":"브랜드","type":"unique_chip","key":"brands","items":[{"name":"A","type":"odd"},{"name":"B"}]}""",
            ProductFilterDto::class.java
        )
        val entity = dto.toDomain()
        assertEquals(FilterType.UNIQUE, entity.type)
        assertEquals(FilterType.NONE, entity.items!![0].type)
        assertNull(entity.items!![1].type)
        assertEquals(1, entity.items!![0].depth)
    }

    @Test fun reviewFilterOrdersBecomeOrderEntities() {
        val dto = gson.fromJson(
            """{"filters":[{"type":"trigger_chip","key":"skin","name":"피부","items":[{"key":"dry","name":"건성"}]}],
                "orders":[{"id":"recent","name":"최신순","is_default":true}]}""",
            SearchReviewFiltersDto::class.java
        )
        val entity = dto.toModel()
        assertEquals(SearchReviewFiltersEntity.FilterEntity.FilterType.TRIGGER_CHIP, entity.filters.single().type)
        assertEquals("dry", entity.filters.single().items!!.single().key)
        // The order JSON carries only id, name and is_default, and the mapped OrderEntity is
        // expected with an empty string in its third position and true as its default flag.
        assertEquals(OrderEntity("recent", "최신순", "", true), entity.orders.single())
    }

    /**
     * A review filter type outside the known names, here "slider", makes toModel throw
     * IllegalArgumentException instead of falling back as product filter items do.
     */
    @Test(expected = IllegalArgumentException::class)
    fun unknownReviewFilterTypeFails() {
        gson.fromJson("""{"filters":[{"type":"slider","key":"k","name":"n"}],"orders":[]}""", SearchReviewFiltersDto::class.java).toModel()
    }

    /**
     * Of the two goods only id 7 becomes representativeGoods; with no brand id in the JSON the
     * brand id is expected as -1, a null discount_rate reads as 0, the missing image gives an
     * empty imageUrl and avgRatings 4.5 carries over as a float.
     */
    @Test fun brandSearchProductUsesOnlyTheFirstGoods() {
        val dto = gson.fromJson(
            """{"product_id":3,"encryptedProductId":"E3","productName":"토너","brand_name":"브랜","brand":"브랜드 풀네임",
                "reviewCount":10,"avgRatings":4.5,"obsolete":false,"sale":true,"product_price":10000,
                "goods":[{"id":7,"name":"g","discount_rate":null,"discount_price":9000,"capacity":null},{"id":8,"name":"h"}]}""",
            SearchBrandProductDto::class.java
        )
        val entity = dto.toDomain()
        assertEquals(-1, entity.brand.id)
        assertEquals("브랜드 풀네임", entity.brand.fullName)
        assertEquals(7, entity.goods.representativeGoods!!.id)
        assertEquals(0, entity.goods.representativeGoods!!.discountRate)
        assertEquals("", entity.imageUrl)
        assertEquals(4.5f, entity.reviewAvg, 0f)
    }

    /**
     * An empty goods array leaves representativeGoods null instead of failing on a missing first
     * element.
     */
    @Test fun brandSearchProductWithoutGoodsHasNoRepresentativeGoods() {
        val dto = gson.fromJson(
            """{"product_id":3,"encryptedProductId":"E3","productName":"토너","brand_name":"b","brand":"B",
                "reviewCount":0,"avgRatings":0,"obsolete":true,"sale":false,"product_price":0,"goods":[]}""",
            SearchBrandProductDto::class.java
        )
        assertNull(dto.toDomain().goods.representativeGoods)
    }
}
