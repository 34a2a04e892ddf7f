/*
 * Loads images with Glide in two ways: into an ImageView, bound to the Activity found behind the
 * view's context, or as a File through a suspending call. The suspending call bridges Glide's
 * callback target into a cancellable coroutine. It resumes with the file on success or with null
 * on failure, and it registers a cancellation handler with the context and the target. Both
 * failure paths and unresolvable contexts are reported through Logger2.
 */
package kr.co.dralero.valrazo.presentation.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.Glide as RequestManagerProvider
import com.bumptech.glide.request.RequestListener as ImageRequestListener
import logging.Logger2
import com.bumptech.glide.request.target.CustomTarget as ImageTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget as DefaultImageViewCallback
import com.bumptech.glide.request.transition.Transition as ImageTransition

import java.io.File

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object ImageLoadHelper {

    /**
     * Unwraps ContextWrapper layers recursively until an Activity appears. A context chain that
     * ends in a context that is neither an Activity nor a wrapper is logged and yields null.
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
            requestListener: ImageRequestListener<Drawable>
    ) {
        // The load is skipped when no Activity can be found, or when it is finishing or destroyed,
        // because Glide rejects loads for a destroyed activity.
        val activity = findActivity(imageView.context) ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        val requestManager = RequestManagerProvider.with(activity)
        requestManager.load(url)
                .diskCacheStrategy(diskCacheStrategy)
                .listener(requestListener)
                .priority(com.bumptech.glide.Priority.HIGH)
                .into(DefaultImageViewCallback(imageView))
    }

    suspend fun downloadImageFile(context: Context, imgPath: String): File? {
        // Suspends until the FileTargetCallback resumes the continuation: with the downloaded File
        // from onResourceReady, or with null from onLoadFailed.
        return suspendCancellableCoroutine { continuation ->
            val target = FileTargetCallback(continuation)

            com.bumptech.glide.Glide.with(context)
                    .asFile() // FILE으로 지정
                    .load(imgPath)
                    .into(target)

            // The handler is registered after the load has started, so it receives the same target
            // that was passed to into.
            continuation.invokeOnCancellation(DownloadCancelHandler(context, target))
        }
    }

    private class FileTargetCallback(
            private val continuation: CancellableContinuation<File?>
    ) : ImageTarget<File>() {
        override fun onResourceReady(resource: File, transition: ImageTransition<in File>?) {
            continuation.resume(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // no-op
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            val ex = Exception("Image load failed")
            Logger2.e(ex)
            // Failure does not throw; callers get null and must handle it.
            continuation.resume(null)
        }
    }
}
