/*
 * Tests EditorRepositoryImpl's companion functions, mergeEditors, withSubscription and
 * isPromptDue, directly on plain maps and counts. The last test builds a real Retrofit ValrazoApi
 * whose OkHttp interceptor records each URL and returns canned JSON without calling proceed. No
 * network is used, and the test checks both the request path and the parsed result.
 */
package kr.co.dralero.valrazo.data.lorlezo.repo

import api.valrazo.ValrazoApi
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class EditorRepositoryImplTest {

    /**
     * Positional Editor arguments: subscription flag first, name third, index fourth.
     */
    private fun editor(index: Int, subscribed: Boolean, name: String = "editor$index") =
        Editor(subscribed, "image", name, index, null, null, false)

    @Test
    fun fetchedEditorsReplaceKnownOnesWithTheSameIndex() {
        val known = mapOf(1 to editor(1, false, "old"), 2 to editor(2, true))
        // Fetched editor 1 replaces the known one under the same key, and editor 2 is kept
        // unchanged.
        val merged = EditorRepositoryImpl.mergeEditors(known, listOf(editor(1, true, "new")))
        assertEquals("new", merged[1]?.name)
        assertEquals(known[2], merged[2])
    }

    @Test
    fun subscriptionChangeUpdatesOnlyThatEditor() {
        val known = mapOf(1 to editor(1, false), 2 to editor(2, false))
        // Only the entry for index 1 changes. Entry 2 stays equal to the original.
        val updated = EditorRepositoryImpl.withSubscription(known, 1, true)
        assertTrue(updated[1]!!.isSubscribed)
        assertEquals(known[2], updated[2])
    }

    @Test
    fun subscribePromptIsDueFromThreeViewsUntilMarkedDone() {
        // 2 is not due, 3 is due and Int.MAX_VALUE is not due, so the check is more than a plain
        // count of at least 3.
        assertFalse(EditorRepositoryImpl.isPromptDue(2))
        assertTrue(EditorRepositoryImpl.isPromptDue(3))
        assertFalse(EditorRepositoryImpl.isPromptDue(Int.MAX_VALUE))
    }

    @Test
    fun unknownEditorLeavesTheMapAsIs() {
        val known = mapOf(1 to editor(1, false))
        // Index 9 is not in the map, so the result equals the input.
        assertEquals(known, EditorRepositoryImpl.withSubscription(known, 9, true))
    }

    @Test
    fun themeCollectionAsksForThatThemeFromTheOffset() {
        val requested = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requested += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{\"data\":[{\"index\":4,\"title\":\"t\",\"editorName\":\"e\",\"image\":\"i\"}]}"
                    .toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        // Retrofit requires a base URL ending in "/". The endpoint's relative path is appended
        // after "gateway/".
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:8080/gateway/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ValrazoApi::class.java)

        // blockingGet runs the RxJava call on the test thread and returns the single parsed item,
        // index 4.
        val items = EditorRepositoryImpl(api).fetchCollectionItems(20, ThemeCollection(themeId = 5)).blockingGet()

        // The query parameters appear as offset=20 then theme_id=5, from the offset argument and
        // ThemeCollection.themeId.
        assertEquals(listOf("http://127.0.0.1:8080/gateway/beauty-on/contents?offset=20&theme_id=5"), requested)
        assertEquals(4, items.single().index)
    }
}
