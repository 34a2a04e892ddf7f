/*
 * A trend JSON holding only a keyword maps to an entity whose other two fields are empty strings,
 * compared with equals.
 */
package network.dto

import com.google.gson.Gson
import entity.HomeSearchTrendEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchTrendDtoTest {
    @Test fun `a trend without classification or link keeps empty ones`() {
        val dto = Gson().fromJson("""{"keyword": "선크림"}""", SearchTrendDto::class.java)
        assertEquals(HomeSearchTrendEntity("선크림", "", ""), dto.toEntity())
    }
}
