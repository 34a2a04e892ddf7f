/*
 * Blurs each bitmap passed to transform through CategoryStateListener.blur using the configured
 * radius and sampling, and exposes a cache key built from those same two values so transformation
 * results can be cached per configuration.
 */
package kr.co.dralero.valrazo.presentation.util

import android.graphics.Bitmap

import options.TransformOptions
import transform.ImageTransform

class BlurTransformation(
        private val radius: Int = 25,
        private val sampling: Float = 0.5f
) : ImageTransform {

    private val CACHE_KEY: String

    init {
        // The key uses radius and sampling, and so do equals and hashCode. Instances that differ
        // in either have separate cache entries.
        CACHE_KEY = BlurTransformation::class.java.name + "-" + radius + "-" + sampling
    }

    override fun cacheKey(): String {
        return CACHE_KEY
    }

    override suspend fun transform(bitmap: Bitmap, pool: TransformOptions): Bitmap {
        val blurredBitmap = CategoryStateListener.blur(bitmap, sampling, radius)
        // If blur returns null, the input bitmap is handed back unblurred instead of failing the
        // transform.
        return blurredBitmap ?: bitmap
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlurTransformation) return false

        if (radius != other.radius) return false
        if (sampling != other.sampling) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * radius.hashCode() + sampling.hashCode()
    }
}
