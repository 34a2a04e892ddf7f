package kr.co.dralero.valrazo.presentation.util.fcm

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Posts the push notification once its big picture is loaded (same id 0 as a picture-less push);
 * when the picture fails to load, the notification is posted without it.
 */
class NotificationImageTarget(
    private val notificationBuilder: NotificationCompat.Builder,
    private val notificationManager: NotificationManager,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
