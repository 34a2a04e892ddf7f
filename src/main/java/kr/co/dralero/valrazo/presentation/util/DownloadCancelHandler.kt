package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Cancellation handler of a suspended Glide download: clears the request of [target] so Glide
 * stops loading into it.
 */
class DownloadCancelHandler(
    private val context: Context,
    private val target: Target<*>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Glide.with(context).clear(target)
    }
}
