/*
 * Shows a composable info block that reads the view model's banner state. It renders a title whose
 * highlighted part includes the banner count, an image loaded from the state's URL, and a
 * full-width button. The block is laid out in a centered column with fixed vertical gaps. Tapping
 * the button only calls clickListener, so navigation is left to the caller.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.res.StringRes
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.IconChangeMode
import app.ui.palette.ValrazoColors
import image.ImageSizeDefaults
import image2.ImageSize
import app.model.size.GarmentSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendTitleText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

/**
 * By default, the view model comes from viewModel(), which shares the instance held by the nearest
 * ViewModelStoreOwner. Callers may pass their own instead.
 */
@Composable
fun CheckColorCosmeticsInfo(
    viewModel: MakeupCollectionViewModel = viewModel(),
    clickListener: () -> Unit = {},
) {

    // observeAsState without an initial value yields null until the LiveData emits. The code below
    // therefore treats the state as optional.
    val state = viewModel.bannersState.observeAsState().value

    // The highlight segment is formatted with the count, falling back to 0 while the state is
    // null. The plain title is then appended after it.
    val titleText = buildAnnotatedString {
        appendTitleText(
            text = stringResource(id = StringRes.check_color_cosmetics_title_highlight, state?.count ?: 0)
        )
        append(stringResource(id = StringRes.check_color_cosmetics_title))
    }

    val btnText =
        stringResource(StringRes.check_color_cosmetics_go_btn)

    Column(
        modifier = Modifier
            .background(color = ValrazoColors.background()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        HDSTitle(title = titleText, titleSize = GarmentSize.M)

        Spacer(modifier = Modifier.height(24.dp))

        // While the state is null, the image model is null and the placeholder painter is the
        // fallback supplied.
        ValraZoAsyncImage(
            model = state?.imageUrl,
            contentDescription = "check color cosmetics info image",
            imageSize = ImageSize.ORIGINAL,
            modifier = Modifier.padding(horizontal = 20.dp),
            placeholder = painterResource(id = ImageSizeDefaults.placeholder())
        )

        Spacer(modifier = Modifier.height(24.dp))


        // The button is always enabled. The default clickListener does nothing, so tapping does
        // nothing unless a handler is passed.
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = ButtonState.Enabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = btnText,
            icon = IconChangeMode.Right(iconChange = HdsIcon.GeneralIcon.ArrowRight),
            onClick = clickListener
        )

        // The 32dp gap mirrors the top spacer, so the block has equal top and bottom margins.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
