/*
 * Checks that GalleryThumbnailAdapter renumbers selections: three thumbnails are selected in
 * order, the first is deselected, and views are then built fresh for positions 0 and 2.
 */
package kr.co.dralero.valrazo.presentation.gallery.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.album.entity.Thumbnail
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryThumbnailAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun deselectingMovesLaterSelectionNumbersDown() {
        val thumbnails = listOf(
            Thumbnail(1L, "content://media/external/images/media/1"),
            Thumbnail(2L, "content://media/external/images/media/2"),
            Thumbnail(3L, "content://media/external/images/media/3")
        )
        val adapter = GalleryThumbnailAdapter(context, thumbnails)
        // Selecting in list order gives the thumbnails selection numbers 1, 2 and 3.
        thumbnails.forEach { adapter.selectItem(it) }
        adapter.deselectItem(thumbnails[0])

        val parent = FrameLayout(context)
        // Passing null as convertView makes each call build a new view, so nothing from a recycled
        // row affects the result.
        val first = adapter.getView(0, null, parent)
        val third = adapter.getView(2, null, parent)
        assertEquals(View.GONE, first.findViewById<FrameLayout>(ViewIds.frame_selected_gallery_item)!!.visibility)
        assertEquals(View.VISIBLE, third.findViewById<FrameLayout>(ViewIds.frame_selected_gallery_item)!!.visibility)
        // The third thumbnail was number 3. Removing the first selection shifts it down to 2.
        assertEquals("2", third.findViewById<TextView>(ViewIds.text_order_gallery_item)!!.text.toString())
    }
}
