/*
 * Shows a bottom sheet listing every token returned by TypographyTokens.all() and reports the one
 * the user taps. A tapped row calls the handler built in onCreateView, which forwards the token to
 * the constructor's clickTypography lambda and then dismisses the sheet. The Compose list is
 * hosted in a ComposeView found inside an inflated XML layout.
 */
package kr.co.valrazo.designsystem.simulator.foundation.typography

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kr.co.dralero.valrazo.R
import typography.TypographyToken
import app.typography.TypographyTokens

/**
 * clickTypography is a constructor property that is not saved into the arguments Bundle. It lives
 * only as long as this instance.
 */
class TypographyFragment(val clickTypography: (TypographyToken) -> Unit) : BottomSheetDialogFragment() {

    // Used when the system re-creates the sheet; the handler cannot be restored, so a selection only closes it.
    constructor() : this({})

    companion object {
        // Only calls the primary constructor and sets no Bundle arguments.
        fun newInstance(clickTypography: (TypographyToken) -> Unit) = TypographyFragment(
            clickTypography = clickTypography
        )
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_typography2, container, false)
        // The !! throws if the layout has no ComposeView with this id.
        view.findViewById<ComposeView>(R.id.compose_view)!!.setContent {
            Surface(
                Modifier.fillMaxSize(),
                color = MaterialTheme.colors.surface,
            ) {
                // 선택한 타이포그래피를 전달하고 시트를 닫는다
                TypographyList { typography ->
                    clickTypography(typography)
                    // Dismissal runs after the callback, so the callback sees the fragment still
                    // attached.
                    dismiss()
                }
            }
        }

        return view
    }

    /**
     * The opt-in is needed because ListItem is marked experimental in this Material version.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun TypographyList(clickTypography: (TypographyToken) -> Unit) {
        val scrollState = rememberScrollState()
        Column(
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .verticalScroll(scrollState)
        ) {
            // Rows keep the order of all(), showing description() as the primary text and
            // toString() as the secondary text. A scrolling Column composes every row at once
            // rather than lazily.
            TypographyTokens.all().forEach { typography ->
                ListItem(
                    modifier = Modifier.clickable { clickTypography(typography) },
                    text = { Text(typography.description()) },
                    secondaryText = { Text(typography.toString()) },
                )
            }
        }

    }

}
