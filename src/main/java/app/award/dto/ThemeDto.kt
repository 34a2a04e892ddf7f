/*
 * Theme enum whose constants Gson matches by the strings "dark" and "light". Each constant
 * converts to the Theme with the same name.
 */
package app.award.dto

import app.award.Theme
import com.google.gson.annotations.SerializedName

enum class ThemeDto(val type: String) {
    @SerializedName("dark")
    Dark("dark"),

    @SerializedName("light")
    Light("light");

    /**
     * The when has no else branch, so adding a constant makes this stop compiling until it gets
     * its own mapping.
     */
    fun toEntity(): Theme {
        return when (this) {
            Dark -> {
                Theme.Dark
            }
            Light -> {
                Theme.Light
            }
        }
    }
}
