package app.menu

/**
 * One entry under a category menu (a header with image, a plain text link or a divider): its id
 * and the deep link a tap opens.
 */
interface CategoryEntry {
    val id: Int
    val deepLink: String
}
