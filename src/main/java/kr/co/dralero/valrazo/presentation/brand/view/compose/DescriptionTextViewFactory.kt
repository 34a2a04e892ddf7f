/*
 * Builds a TextView for a brand description and can be passed wherever a Context-to-TextView
 * function is expected. The description is parsed as HTML, sized and spaced from a Compose
 * TextStyle, tinted with the palette text color and centered.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import app.ui.palette.TextColors

class DescriptionTextViewFactory(
    private val description: String,
    private val style: TextStyle
) : Function1<Context, TextView> {
    override operator fun invoke(ctx: Context): TextView {
        val textView = TextView(ctx)
        
        // Format the description text
        val spanned = HtmlCompat.fromHtml(description, 0)
        textView.text = spanned
        
        // Apply text styling
        textView.textSize = style.fontSize.value
        // The line height number is added as extra spacing, with a multiplier of 1.
        textView.setLineSpacing(style.lineHeight.value, 1f)
        textView.setTextColor(TextColors.textColor().toArgb())
        
        // Center the text
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        
        return textView
    }
}
