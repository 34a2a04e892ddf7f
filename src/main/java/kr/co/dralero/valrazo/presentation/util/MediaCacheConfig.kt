package kr.co.dralero.valrazo.presentation.util

/**
 * Size limit of the shared media (home sample video) cache; MediaModule.createSimpleCache evicts
 * the least recently used entries beyond it.
 */
object MediaCacheConfig {

    private const val MAX_CACHE_MB = 100L

    fun maxCacheSize(): Long = MAX_CACHE_MB * 1024 * 1024
}
