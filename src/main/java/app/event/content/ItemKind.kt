/*
 * Item kinds read from JSON original or sample, each with a fixed display label.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

enum class ItemKind(private val displayName: String) {

    @SerializedName("original")
    ORIGINAL("본품"),

    @SerializedName("sample")
    SAMPLE("샘플");

    fun getDisplayName(): String = displayName
}
