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

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}

class AllCollection : LorleZoCollection()

data class ThemeCollection(
    @SerializedName("id") val themeId: Int
) : LorleZoCollection()

data class EditorCollection(
    @SerializedName("id") val editorId: Int
) : LorleZoCollection()
