package kr.co.dralero.valrazo.presentation.util

import kr.co.dralero.valrazo.data.review.ReviewCache

/**
 * Drops what the app keeps in memory for the whole process when the system runs low on memory;
 * the screens read these caches with a fallback, so the next read loads again.
 */
object MemoryCacheCleaner {

    fun clear() {
        ReviewCache.clear()
    }
}
