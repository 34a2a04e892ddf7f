/*
 * Wraps an injected WebService so callers can fetch the license response.
 */
package app.service2

import api.WebService
import javax.inject.Inject

class WebServiceHolder @Inject constructor(
    private val webService: WebService,
) {
    fun fetchResponse() = webService.getLicense()
}
