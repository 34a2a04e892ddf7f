package kr.co.dralero.valrazo.presentation.util

import com.google.android.exoplayer2.upstream.cache.SimpleCache

/**
 * Empties an ExoPlayer SimpleCache (the home sample videos) by removing every cached resource.
 */
object SimpleCacheCleaner {

    fun clear(cache: SimpleCache) {
        cache.keys.toList().forEach { cache.removeResource(it) }
    }
}
