package app.dto3

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SearchMetadataDtoTest {

    private val gson = Gson()

    @Test fun titleIsCarriedToTheEntityAndMissingTitleStaysNull() {
        val withTitle = gson.fromJson(
            """{"totalResultCount":3,"highlightRegexp":"립","isSuggested":false,"title":"립 틴트"}""",
            SearchMetadataDto::class.java
        ).toDomain()
        val withoutTitle = gson.fromJson(
            """{"totalResultCount":0,"highlightRegexp":"","isSuggested":true}""",
            SearchMetadataDto::class.java
        ).toDomain()
        assertEquals("립 틴트", withTitle.title)
        assertEquals(3, withTitle.totalResultCount)
        assertNull(withoutTitle.title)
    }
}
