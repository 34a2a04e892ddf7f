/*
 * Card content: a title, a button's URL, text and color, a background image, and brand details.
 */
package app.makeup.entity

data class NewMakeupCardEntity(
    val title: String,
    val buttonUrl: String,
    val buttonText: String,
    val buttonColor: String,
    val backgroundImageUrl: String,
    val brandId: Int,
    val brandName: String,
    val brandImageUrl: String,
) {
    companion object
}
