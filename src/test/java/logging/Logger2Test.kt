/*
 * Plants a recording Logger2.Tree that accepts INFO and above, logs through Logger2 and Logger,
 * and checks what reached log2. Each test plants the tree itself, and tearDown uproots every
 * Timber tree so a planted tree does not outlive its test.
 */
package logging

import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class Logger2Test {
    private class Line(val priority: Int, val tag: String?, val msg: String, val tr: Throwable?)

    private val lines = mutableListOf<Line>()

    private val tree = object : Logger2.Tree() {
        override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO
        override fun log2(priority: Int, tag: String?, msg: String, tr: Throwable?) {
            lines += Line(priority, tag, msg, tr)
        }
    }

    @After fun tearDown() = Timber.uprootAll()

    @Test fun taggedErrorReachesTreeWithTagAndThrowable() {
        Logger2.plant(tree)
        val error = RuntimeException("boom")
        Logger2.tag("CloudMessaging").logError(error, "content")
        assertEquals(1, lines.size)
        assertEquals(Log.ERROR, lines[0].priority)
        assertEquals("CloudMessaging", lines[0].tag)
        assertEquals(error, lines[0].tr)
    }

    @Test fun treeFiltersBelowItsLevel() {
        Logger2.plant(tree)
        // DEBUG is below the tree's INFO threshold, so only the info call reaches log2, formatted
        // with its argument: "shown %d" with 2 becomes "shown 2".
        Logger.debug("hidden %s", 1)
        Logger2.info("shown %d", 2)
        assertEquals(listOf("shown 2"), lines.map { it.msg })
    }
}
