package kr.co.dralero.valrazo.data.brand

/** A favorite-brands page came back without data. */
class BrandFavoritesException(message: String) : Exception(message)
