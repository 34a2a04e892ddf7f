/*
 * Writes two 40×30 PNG files into the app's cache, opens the photo editor on their file URIs,
 * rotates and saves, then checks the editor's result. The picked URIs go in through the
 * "photoPathArray" extra. The saved file paths come back as a string array in "photoEditArray".
 * The activity is taken through create, start and resume, and the main looper is idled before any
 * click, so work the editor posted during setup has run.
 */
package kr.co.dralero.valrazo.presentation.gallery.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import java.io.File
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The photo editor (F9.4) that the review write screen opens with the photos picked in the gallery:
 * its save button hands back one saved picture a photo, for the write screen to add.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PhotoEditStartTest {

    @Test
    fun theSaveButtonHandsBackOneSavedFileAPickedPhoto() {
        val app = RuntimeEnvironment.getApplication()
        // Each file holds a real encoded PNG, so the editor has a decodable bitmap; the range 1..2
        // gives picked_1.png and picked_2.png.
        val picked = (1..2).map { i ->
            File(app.cacheDir, "picked_$i.png").also { f ->
                f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val intent = Intent(app, PhotoEditActivity::class.java)
            .putParcelableArrayListExtra("photoPathArray", ArrayList(picked.map { Uri.fromFile(it) }))
        val controller = Robolectric.buildActivity(PhotoEditActivity::class.java, intent).create().start().resume()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // Rotating first means the save runs after an edit has been made to the picked photos.
        activity.findViewById<View>(R.id.rotate_button)!!.performClick()
        activity.findViewById<View>(R.id.save_button)!!.performClick()

        val result = shadowOf(activity)
        assertTrue(activity.isFinishing)
        // Save must both finish the activity and set RESULT_OK; a finish with no result set would
        // fail here.
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val saved = checkNotNull(result.resultIntent.getStringArrayExtra("photoEditArray"))
        assertEquals(2, saved.size)
        // A length above zero only shows that each returned path names a written file; pixels are
        // not compared.
        assertTrue(saved.all { File(it).length() > 0 })
        controller.pause().stop().destroy()
    }
}
