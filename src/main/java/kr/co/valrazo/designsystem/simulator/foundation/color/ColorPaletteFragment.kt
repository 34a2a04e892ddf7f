/*
 * Shows a color palette in a bottom sheet and reports the color the user taps. The caller supplies
 * a callback through the constructor or `create`. `onCreateView` inflates the sheet's layout and
 * fills its Compose host with `ColorPaletteContent`, passing that callback on unchanged. The
 * palette sits on a full-width `Surface` tinted with the theme's primary color.
 */
package kr.co.valrazo.designsystem.simulator.foundation.color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.dralero.valrazo.R

/**
 * `clickColor` is held for the fragment's lifetime and is handed to every swatch the content
 * renders.
 */
class ColorPaletteFragment(private val clickColor: (Color) -> Unit) : BottomSheetDialogFragment() {
    /** Used by the fragment manager when it recreates the sheet; swatch taps then do nothing. */
    constructor() : this({})

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `attachToRoot` is false because the fragment framework attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_colorpalette, container, false)

        // The `!!` throws if `fragment_colorpalette` has no view with id `compose_view`.
        view.findViewById<ComposeView>(R.id.compose_view)!!.setContent {
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colors.primary
            ) {
                ColorPaletteContent(
                    clickColor = clickColor
                )
            }
        }

        return view
    }

    companion object {
        /**
         * Builds the sheet the same way as the primary constructor, with no extra setup.
         */
        fun create(
            clickColor: (Color) -> Unit
        ): ColorPaletteFragment =
            ColorPaletteFragment(
                clickColor = clickColor
            )
    }
}
