/*
 * Checks that NotificationImageTarget posts its notification through the NotificationManager both
 * when the image loads and when loading fails. Robolectric's shadow manager reads back what was
 * posted. Each test calls the image callback directly instead of loading a real image.
 */
package kr.co.dralero.valrazo.presentation.util.fcm

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationImageTargetTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * A minimal builder on the push channel, with a small icon and a title set.
     */
    private val builder = NotificationCompat.Builder(context, "push")
        .setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle("title")

    @Test fun loadedPictureIsPostedAsBigPicture() {
        // Hands the callback a 4×4 bitmap with no transition, as an image loader would.
        NotificationImageTarget(builder, manager)
            .onResourceReady(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null)

        // Reads back the notification posted under id 0.
        val posted = shadowOf(manager).getNotification(0)
        assertNotNull(posted)
        // The compat template extra names BigPictureStyle, showing the bitmap went in as a big
        // picture.
        assertEquals(NotificationCompat.BigPictureStyle::class.java.name, posted.extras.getString(NotificationCompat.EXTRA_COMPAT_TEMPLATE))
    }

    @Test fun failedPictureStillPostsTheNotification() {
        // A failed load with no placeholder drawable still posts the notification.
        NotificationImageTarget(builder, manager).onLoadFailed(null)

        assertEquals(1, shadowOf(manager).size())
    }
}
