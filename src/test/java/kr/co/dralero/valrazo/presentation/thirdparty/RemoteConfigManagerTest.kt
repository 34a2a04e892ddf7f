/*
 * Checks how RemoteConfigManager turns recommendation config strings into query values. Each key
 * is set through the remote config's defaults.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    private fun config(key: String, value: String) {
        RemoteConfigManager.getRemoteConfig().setDefaultsAsync(mapOf(key to value))
    }

    @Test fun recommendationListIsReserializedAndUrlEncoded() {
        config("recommend_home_suggestion", "[ {\"alg\" : \"b\"} ]")
        // The spaced JSON array is reserialized without spaces and then URL-encoded, so brackets,
        // braces, quotes and the colon become percent escapes.
        assertEquals("%5B%7B%22alg%22%3A%22b%22%7D%5D", RemoteConfigManager.getRecommendHomeSuggestion())
    }

    @Test fun recommendationThatIsNotAListGivesNull() {
        config("recommend_search_product", "{\"alg\":\"b\"}")
        // A JSON object instead of a list gives null, not an encoded value.
        assertNull(RemoteConfigManager.getRecommendSearchProduct())
    }
}
