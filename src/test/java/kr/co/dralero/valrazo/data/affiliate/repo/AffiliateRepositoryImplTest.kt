/*
 * Checks AffiliateRepositoryImpl.fetch: a link response's id comes back as Success, and a response
 * without data comes back as ServerError.
 */
package kr.co.dralero.valrazo.data.affiliate.repo

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ShopApi
import app.affiliate.AffiliateLinkResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiResult
import java.lang.reflect.Proxy

class AffiliateRepositoryImplTest {
    /**
     * The proxy answers every ShopApi call with the same object. For a suspend method, a returned
     * value counts as completing at once, so fetch gets it without suspending.
     */
    private fun shopApi(answer: Any?): ShopApi =
        Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, _, _ -> answer } as ShopApi

    @Test fun linkHistoryIdIsReturned() = runBlocking {
        val response = BaseResponse(BaseMeta(1000, "ok", null), AffiliateLinkResponse(42), null)
        assertEquals(ApiResult.Success(42), AffiliateRepositoryImpl(shopApi(response)).fetch("key"))
    }

    @Test fun missingDataBecomesServerError() = runBlocking {
        val response = BaseResponse<AffiliateLinkResponse>(BaseMeta(1000, "ok", null), null, null)
        assertTrue(AffiliateRepositoryImpl(shopApi(response)).fetch("key") is ApiResult.ServerError)
    }
}
