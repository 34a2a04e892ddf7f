/*
 * Checks that EnumConverterFactory writes an enum query parameter as its SerializedName value and
 * falls back to the constant's own name when there is none. It also checks that the factory
 * returns null for non-enum types, which makes Retrofit try its other converter factories. The
 * first test makes real calls against MockWebServer and reads back the request paths.
 */
package converter

import com.google.gson.annotations.SerializedName
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

class EnumConverterFactoryTest {

    enum class Order {
        @SerializedName("useful_desc") USEFUL,
        TIME
    }

    interface Api {
        @GET("items")
        fun items(@Query("order") order: Order): Call<Void>
    }

    @Test fun enumQueryUsesSerializedNameElseConstantName() {
        val server = MockWebServer()
        // One empty response is queued per call so both execute() calls get a reply; takeRequest
        // then hands the requests back in the order they were sent.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        server.start()
        try {
            val api = Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(EnumConverterFactory())
                .build()
                .create(Api::class.java)
            api.items(Order.USEFUL).execute()
            api.items(Order.TIME).execute()
            assertEquals("/items?order=useful_desc", server.takeRequest().path)
            assertEquals("/items?order=TIME", server.takeRequest().path)
        } finally {
            server.shutdown()
        }
    }

    @Test fun nonEnumTypeIsLeftToOtherFactories() {
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        assertNull(EnumConverterFactory().stringConverter(String::class.java, emptyArray(), retrofit))
    }
}
