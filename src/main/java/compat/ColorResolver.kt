package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Resources resolved against [Context]'s theme: a colour as an ARGB int, a drawable, a string. */
object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** A colour or drawable resource as a Drawable; null when the resource can't be loaded. */
    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    @JvmStatic
    fun getString(context: Context, stringRes: Int): String = context.getString(stringRes)
}
