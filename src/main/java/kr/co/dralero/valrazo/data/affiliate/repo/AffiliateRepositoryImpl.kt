/*
 * Fetches an affiliate link history id for a key from the shop API and wraps the outcome in an
 * ApiResult. Every failure except coroutine cancellation becomes a ServerError.
 */
package kr.co.dralero.valrazo.data.affiliate.repo

import api.valrazo.ShopApi
import app.affiliate.AffiliateLinkRequest
import app.network3.SuspendFetcher
import result.ApiResult
import kotlin.coroutines.cancellation.CancellationException

internal class AffiliateRepositoryImpl(
    private val webservice: ShopApi
) : SuspendFetcher {
    override suspend fun fetch(key: String): ApiResult {
        return try {
            val response = webservice.requestAffiliateLink(AffiliateLinkRequest(key))
            ApiResult.Success(checkNotNull(response.data).affiliateLinkHistoryId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it still stops the coroutine instead of being reported
            // as a ServerError.
            throw e
        } catch (e: Throwable) {
            ApiResult.ServerError(e)
        }
    }

}
