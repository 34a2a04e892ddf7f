/*
 * Checks LorleZoContentActivity.contentUri. It appends beauty-on and the content id to the base
 * address, and adds a commentId query only when the comment id is non-zero: 12 and 7 give
 * beauty-on/12?commentId=7, while 12 and 0 give beauty-on/12.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LorleZoContentActivityTest {

    @Test
    fun commentIdIsPassedToThePage() {
        assertEquals(
            "http://127.0.0.1:8080/web/beauty-on/12?commentId=7",
            LorleZoContentActivity.contentUri("http://127.0.0.1:8080/web", 12, 7).toString()
        )
    }

    @Test
    fun noCommentIdWhenZero() {
        assertEquals(
            "http://127.0.0.1:8080/web/beauty-on/12",
            LorleZoContentActivity.contentUri("http://127.0.0.1:8080/web", 12, 0).toString()
        )
    }
}
