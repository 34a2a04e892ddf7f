package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Strings for view models, which hold no Context themselves.
 */
@Singleton
class ResourceProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun getString(resId: Int): String = context.getString(resId)

    fun getString(resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

    /**
     * Downloads each image into Glide's cache and gives its local file, by position; an image
     * that can't be fetched gives null. Blocks, so call it off the main thread.
     */
    fun getFiles(urls: List<String>): List<File?> = urls.map { url ->
        runCatching { Glide.with(context).downloadOnly().load(url).submit().get() }.getOrNull()
    }
}
