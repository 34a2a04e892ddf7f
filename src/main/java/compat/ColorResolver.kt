package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource as an ARGB int, resolved against [Context]'s theme. */
object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
