package kr.co.dralero.valrazo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The app's strings as the packaged table gives them to the screens that join them into their lines. */
@RunWith(RobolectricTestRunner::class)
class StringResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** A string written with a space at its start or end (a joining piece, "발라조 쇼핑에서 " + "추천받은") keeps it. */
    @Test fun edgeSpacesOfTheWrittenStringsStay() {
        val edged = File("src/main/res").listFiles { dir -> dir.name.startsWith("values") }!!.flatMap { it.listFiles()!!.toList() }
            .flatMap { Regex("<string name=\"(\\w+)\"[^>]*>\"?([^<\"]*)\"?</string>").findAll(it.readText()).toList() }
            .map { it.groupValues[1] to it.groupValues[2] }.filter { (_, text) -> text != text.trim() }
        assertTrue(edged.toString(), edged.size >= 10)
        for ((name, text) in edged) {
            val value = context.getString(context.resources.getIdentifier(name, "string", context.packageName))
            assertEquals(name, text, value)
        }
    }

    /** A vote with no user shown under the app's own name, the word its other strings call it by (발라조 쇼핑, 발라조 시작하기). */
    @Test fun theDefaultVoteNicknameIsTheAppsName() {
        val name = context.getString(R.string.entrance_title).substringBefore(' ')
        assertEquals(context.getString(R.string.valrazo_shopping).substringBefore(' '), name)
        assertEquals(name, context.getString(R.string.vote_default_nickname))
    }
}
