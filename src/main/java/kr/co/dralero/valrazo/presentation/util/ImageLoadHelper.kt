package kr.co.dralero.valrazo.presentation.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ImageView

import cache.CacheStrategy
import imageloader.RequestManagerProvider
import listener.ImageRequestListener
import logging.Logger2
import target.ImageTarget
import transition.ImageTransition

import java.io.File

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object ImageLoadHelper {

    /**
     * Unwraps ContextWrapper layers until an Activity appears. It logs and returns null for any
     * other context.
     */
    fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> {
                val exception = Exception("${context.javaClass.canonicalName} is not instance of Activity or ContextWrapper")
                Logger2.e(exception)
                null
            }
        }
    }

    fun loadImageInto(
            imageView: ImageView,
            url: String?,
            diskCacheStrategy: CacheStrategy,
            requestListener: ImageRequestListener
    ) {
        val activity = findActivity(imageView.context) ?: return
        // No request is started for an activity that is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return

        val requestManager = RequestManagerProvider.with(activity)
        requestManager.q(url)
                .h(diskCacheStrategy)
                .B0(requestListener)
                .a0(com.bumptech.glide.h_2.HIGH)
                .w0(DefaultImageViewCallback(imageView))
    }

    suspend fun downloadImageFile(context: Context, imgPath: String): File? {
        return suspendCancellableCoroutine { continuation ->
            val target = FileTargetCallback(continuation)

            com.bumptech.glide.c_2.u(context)
                    .m() // FILE으로 지정
                    .D0(imgPath)
                    .w0(target)

            // Cancellation is handed to DownloadCancelHandler with the same target that receives
            // the result.
            continuation.invokeOnCancellation(DownloadCancelHandler(context, target))
        }
    }

    private class FileTargetCallback(
            private val continuation: CancellableContinuation<File?>
    ) : ImageTarget<File>() {
        override fun onResourceReady(resource: File, transition: ImageTransition<in File>?) {
            continuation.resume(resource)
        }

        /**
         * The continuation is not resumed here. A load cleared before success or failure leaves
         * the caller suspended until cancelled.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            // no-op
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            val ex = Exception("Image load failed")
            Logger2.e(ex)
            // Failure resumes with null instead of throwing, so callers must handle a null File.
            continuation.resume(null)
        }
    }
}
