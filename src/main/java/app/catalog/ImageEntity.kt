package app.catalog

/**
 * A goods image is its URL: Goods and ProductDetail read the title and description images as
 * strings.
 */
typealias ImageEntity = String
