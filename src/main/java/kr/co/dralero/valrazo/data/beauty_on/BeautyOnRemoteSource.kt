/*
 * Fetches one page of the Beauty-On list from the web service. load reports only whether the call
 * succeeded as a Result and ignores the response body, while getBeautyOnList returns the page's
 * contents.
 */
package kr.co.dralero.valrazo.data.beauty_on

import api.valrazo.ValrazoApi
import app.lorlezo.LorleZo
import loader.ItemLoader
import app.result.Result
import kotlin.coroutines.cancellation.CancellationException

class BeautyOnRemoteSource(
    private val webservice: ValrazoApi
) : ItemLoader {
    override suspend fun load(page: Int): Result {
        return try {
            webservice.getBeautyOnList(page = page)

            Result.Success
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being turned
            // into a Result.Error.
            throw e
        } catch (e: Exception) {
            Result.Error(e.message)
        }
    }

    /** The Beauty-On contents of one page; a response without data gives none. */
    suspend fun getBeautyOnList(page: Int): List<LorleZo> =
        webservice.getBeautyOnList(page = page).data.orEmpty()
}
