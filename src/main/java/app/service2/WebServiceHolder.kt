package app.service2

import api.WebService

/**
 * Thin wrapper around WebService; each call goes straight to getLicense with no caching or error
 * handling.
 */
class WebServiceHolder(
    private val webService: WebService,
) {
    fun fetchResponse() = webService.getLicense()
}
