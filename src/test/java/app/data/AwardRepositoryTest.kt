/*
 * Checks ProductRepository's award queries against an AwardApi built as a dynamic proxy. The proxy
 * answers each call with a Single holding the response registered under the method's name, so a
 * test wires only the methods it uses. Responses are BaseResponse envelopes whose data may be
 * null.
 */
package app.data

import api.award.AwardApi
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import app.award.dto.AnnualAwardDto
import app.award.dto.AwardYearDto
import com.google.gson.Gson
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class AwardRepositoryTest {
    private val meta = BaseMeta(1000, "ok", null)

    /**
     * Gson fills the DTO from JSON by its serialized field names, and only the year varies.
     */
    private fun annual(year: Int): AnnualAwardDto = Gson().fromJson(
        """{"award_year":$year,"bg_image":"bg","top_image":"top","bottom_image":"bottom","award_list":[]}""",
        AnnualAwardDto::class.java
    )

    /** An AwardApi whose calls answer with the given responses, keyed by method name. */
    private fun api(vararg answers: Pair<String, Any>): AwardApi {
        val byName = answers.toMap()
        return Proxy.newProxyInstance(AwardApi::class.java.classLoader, arrayOf(AwardApi::class.java)) { _, method, _ ->
            Single.just(byName.getValue(method.name))
        } as AwardApi
    }

    @Test fun annualAwardsKeepOnlyYearsBefore2023() {
        val response = BaseResponse(meta, listOf(annual(2021), annual(2022), annual(2023), annual(2024)), null)
        val awards = ProductRepository(api("getAwardList" to response)).getAwardList().blockingGet()
        // Of the years 2021 to 2024, only 2021 and 2022 remain, in input order.
        assertEquals(listOf(2021, 2022), awards.map { it.year })
    }

    @Test fun missingAnnualListGivesEmptyList() {
        val response = BaseResponse<List<AnnualAwardDto>>(meta, null, null)
        // A null data list gives an empty list, not an error.
        assertEquals(emptyList<Any>(), ProductRepository(api("getAwardList" to response)).getAwardList().blockingGet())
    }

    @Test fun awardYearsAreMappedInOrder() {
        val response = BaseResponse(meta, listOf(AwardYearDto(3, 2024, false), AwardYearDto(1, 2019, true)), null)
        val years = ProductRepository(api("getAwardYears" to response)).categories.blockingGet()
        assertEquals(listOf(2024, 2019), years.map { it.year })
        // Order follows the response rather than the year, and the third DTO field becomes
        // isLegacy.
        assertEquals(true, years[1].isLegacy)
    }

    @Test(expected = IllegalStateException::class)
    fun missingAwardYearsFailTheStream() {
        val response = BaseResponse<List<AwardYearDto>>(meta, null, null)
        // For the years call, null data fails the stream with IllegalStateException instead of
        // giving an empty list.
        ProductRepository(api("getAwardYears" to response)).categories.blockingGet()
    }
}
