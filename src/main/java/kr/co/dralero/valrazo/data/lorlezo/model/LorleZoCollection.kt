package kr.co.dralero.valrazo.data.lorlezo.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the LorleZo collection filter: all contents, one theme or one editor. The popup
 * marks the chosen entry with setSelected; every other entry is cleared first.
 */
sealed class LorleZoCollection {
    @Transient
    var isSelected: Boolean = false
        private set

    /** The name and image a row of the collection picker shows; a collection made from an id alone has neither. */
    open val name: String? get() = null
    open val image: String? get() = null

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}

class AllCollection : LorleZoCollection()

data class ThemeCollection(
    @SerializedName("id") val themeId: Int,
    @SerializedName("name") override val name: String? = null,
    @SerializedName("image") override val image: String? = null
) : LorleZoCollection()

data class EditorCollection(
    @SerializedName("id") val editorId: Int,
    @SerializedName("name") override val name: String? = null,
    @SerializedName("image") override val image: String? = null
) : LorleZoCollection()
