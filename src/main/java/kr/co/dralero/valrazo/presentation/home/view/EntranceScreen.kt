/*
 * Builds the authentication entry screen: a scrolling column with a top bar, logo, title, an
 * optional bubble about the previously used sign-up type, social and email login controls, plus a
 * bottom sheet describing optional permissions. Every control forwards an Intent to
 * RegisterTypeViewModel.handleIntent, so the screen holds no navigation logic itself. Two
 * LaunchedEffect blocks run on first composition: one asks the view model to load the stored
 * register type, which comes back through uiState and picks the bubble text. The other shows the
 * permission sheet only when SignInViewModel reports it has not been shown, then records that it
 * has.
 */
package kr.co.dralero.valrazo.presentation.home.view

import token.HdsTokenProperty
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.presentation.home.viewmodel.RegisterTypeViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.RegisterTypeViewModel.Intent
import kr.co.dralero.valrazo.presentation.home.viewmodel.RegisterTypeViewModel.UiState as RegisterTypeState
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel
import kr.co.valrazo.designsystem.component.buttons.ButtonArrangement
import kr.co.valrazo.designsystem.component.buttons.ButtonScale
import androidx.compose.ui.text.AnnotatedString
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * 인증에 대한 진입점 스크린
 */
@Composable
fun EntranceScreen(
    modifier: Modifier = Modifier,
    viewModel: RegisterTypeViewModel = hiltViewModel(),
    signInViewModel: SignInViewModel = hiltViewModel(),
) {
    // No initial value is passed to collectAsState, so uiState must already hold a current value;
    // that value drives the first frame, and each later emission recomposes the screen.
    val registerTypeState by viewModel.uiState.collectAsState()

    // Remembered so the scroll position survives recomposition, for example when the bubble
    // appears after the register type loads.
    val scrollState = rememberScrollState()

    // fillMaxSize fills the window, while verticalScroll lets the fixed spacers and buttons extend
    // past it on short screens instead of being squeezed.
    Column(
        modifier = modifier.fillMaxSize()
            .background(ValrazoColors.white)
            .verticalScroll(scrollState)
    ) {
        HDSTopBarWithIcons(
            rightItems = listOf(
                TopBarItem.IconButton.InfoButton {
                    // The info icon sends Intent.Select; what that intent does is decided entirely
                    // inside the view model.
                    viewModel.handleIntent(Intent.Select)
                }
            )
        )
        // The title's own 40dp bottom padding and the 60dp spacer below it add up to 100dp between
        // the title and the bubble or buttons.
        Spacer(modifier = Modifier.size(40.dp))
        Logo()
        Text(
            text = stringResource(StringRes.entrance_title),
            style = TypographyTokens.headline.toTextStyle(),
            color = ValrazoColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp)
        )
        Spacer(modifier = Modifier.size(60.dp))
        // The bubble is hidden only in Idle. Success formats the message with the register type's
        // displayName and particle; any other non-Idle state shows the empty-info string instead.
        if (registerTypeState != RegisterTypeState.Idle) {
            // 말풍선 표시
            val resultMessage = if (registerTypeState is RegisterTypeState.Success) {
                // An explicit cast is needed because a delegated `by` local cannot be smart-cast,
                // even right after the `is` check.
                val registerType = (registerTypeState as RegisterTypeState.Success).registerType
                stringResource(
                    StringRes.entrance_signininfo,
                    registerType.displayName,
                    registerType.particle
                )
            } else {
                stringResource(StringRes.entrance_signininfo_empty)
            }
            LoginInfoBubbleMessage(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                message = resultMessage
            )
            // This 12dp gap exists only with the bubble, so in Idle the login buttons sit 12dp
            // plus the bubble height higher.
            Spacer(modifier = Modifier.size(12.dp))
        }
        // Passing method references keeps the button composables independent of the view model;
        // each only needs a function that accepts an Intent.
        KakaoButton(viewModel::handleIntent)
        Spacer(modifier = Modifier.size(20.dp))
        SnsButtons(viewModel::handleIntent)
        Spacer(modifier = Modifier.size(40.dp))
        EmailLogin(viewModel::handleIntent)
        Spacer(modifier = Modifier.size(97.dp))
    }

    // 선택적 동의 바텀 시트 상태
    val optionalPermissionPopupState = kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState()
    // Declared outside the scrolling Column so it does not scroll with the page. The title is an
    // empty AnnotatedString because OptionalPermissionPopup draws its own title.
    HDSBottomSheet(
        title = AnnotatedString(""),
        state = optionalPermissionPopupState,
        buttonGroupType = ButtonArrangement.HORIZONTAL,
        buttonGroupSize = ButtonScale.XL,
        primaryButton = stringResource(StringRes.check) to {
            // The confirm button only hides the sheet; the shown-once flag is written when the
            // sheet is opened, not here.
            optionalPermissionPopupState.hide()
        },
    ) {
        OptionalPermissionPopup()
    }

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition; re-entering the screen loads again.
    LaunchedEffect(Unit) {
        viewModel.loadRegisterType()
    }

    LaunchedEffect(Unit) {
        // When the stored flag is true both calls are skipped, so the sheet never opens
        // automatically on later entries. The flag is written only on the path that opened the
        // sheet.
        if(!signInViewModel.loadShownOptionalPermissionPopup()) {
            optionalPermissionPopupState.show()
            signInViewModel.updateShownOptionalPermissionPopup()
        }
    }


}


/**
 * Draws a full-width 52dp rounded button that sends Intent.Kakao. clip runs before clickable so
 * the ripple stays inside the 8dp corners, and the trailing 18dp padding insets the icon and label
 * inside the painted background.
 */
@Composable
private fun KakaoButton(
    dispatchEvent: (Intent) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .height(52.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { dispatchEvent(Intent.Kakao) }
            .background(Color(0xFFFEE500), RoundedCornerShape(8.dp))
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(HdsIcon.SocialIcon.Kakao.iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // weight(1f) gives the label all width left after the 20dp icon, so the text is centred in
        // that remaining space rather than across the whole button.
        Text(
            text = stringResource(StringRes.kakao_start),
            style = TypographyTokens.bodyBold.toTextStyle(),
            color = ValrazoColors.black,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f)
        )
    }
}


/**
 * Shows a pill-shaped caption bubble whose message is HTML, rendered through a classic TextView
 * because Compose Text does not parse HTML markup. The default argument lets the preview render
 * with the empty-info string.
 */
@Preview
@Composable
private fun LoginInfoBubbleMessage(
    modifier: Modifier = Modifier,
    message: String = stringResource(StringRes.entrance_signininfo_empty)
) {

    Row(
        modifier = modifier
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 50.dp)
            .background(ValrazoColors.white, RoundedCornerShape(50.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        val textStyle = TypographyTokens.caption.toTextStyle()

        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    // Flag 0 is the legacy HtmlCompat mode, which parses markup in the message
                    // such as bold tags into spans.
                    text = HtmlCompat.fromHtml(message, 0)
                    // TextView.setTextSize(float) reads its argument as sp, matching the sp value
                    // taken from the caption typography token.
                    textSize = textStyle.fontSize.value
                    // The line height's numeric value is passed as extra spacing, with a
                    // multiplier of 1 so the font's own line height is not scaled.
                    setLineSpacing(
                        textStyle.lineHeight.value,1f //  multiplier
                    )
                    setTextColor(ValrazoColors.textSecondary.toArgb())
                }
            },
            modifier = modifier
        )
    }
}

/**
 * Centres the logo image in a full-width box with 20dp above and below it.
 */
@Composable
private fun Logo() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(HdsIcon.LogoIcon.Symbol3DEngText.iconRes),
            contentDescription = null,
        )
    }
}

/**
 * Lays out one permission entry: a tinted icon, then a 12dp gap, then a column with a bold title
 * over a tertiary-coloured description. fillMaxWidth on the column makes long descriptions wrap
 * instead of widening the row.
 */
@Composable
private fun OptionalPermission(
    icon: HdsIcon,
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon.iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ValrazoColors.textPrimary)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Start,
                style = TypographyTokens.bodyBold.toTextStyle(TextColors.primary),
            )
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Start,
                style = TypographyTokens.body.toTextStyle(TextColors.tertiary),
            )
        }
    }
}

/**
 * Body of the permission bottom sheet: a scrolling column of title, subtitle, a grey card of three
 * permission entries and a closing note. A gradient strip is overlaid at the bottom edge so
 * scrolled content fades out.
 */
@Preview
@Composable
private fun OptionalPermissionPopup() {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // One value serves two purposes: the bottom padding inside the scroll and the height of
        // the fade strip, so the last line can scroll fully clear of the fade.
        val dpHeight = SpacingSize.SPACING_24.dp
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = dpHeight)
        ) {
            Text(
                text = stringResource(StringRes.optional_permission_popup_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Start,
                style = TypographyTokens.title.toTextStyle(TextColors.primary),
            )
            Spacer(SpacingSize.SPACING_24)
            Text(
                text = stringResource(StringRes.optional_permission_popup_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Start,
                style = TypographyTokens.body.toTextStyle(TextColors.secondary),
            )
            Spacer(SpacingSize.SPACING_8)
            // Grey card with 16dp corners and 20dp inner padding; spacedBy puts 20dp between the
            // three entries.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(ValrazoColors.backgroundGray, RoundedCornerShape(16.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                OptionalPermission(
                    icon = HdsIcon.GeneralIcon.Picture,
                    title = stringResource(StringRes.optional_permission_popup_picture),
                    description = stringResource(StringRes.optional_permission_popup_picture_description)
                )
                OptionalPermission(
                    icon = HdsIcon.GeneralIcon.Location,
                    title = stringResource(StringRes.optional_permission_popup_location),
                    description = stringResource(StringRes.optional_permission_popup_location_description)
                )
                OptionalPermission(
                    icon = HdsIcon.GeneralIcon.Alarm,
                    title = stringResource(StringRes.optional_permission_popup_alarm),
                    description = stringResource(StringRes.optional_permission_popup_alarm_description)
                )
            }
            Spacer(SpacingSize.SPACING_16)
            Text(
                text = stringResource(StringRes.optional_permission_popup_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = TypographyTokens.body.toTextStyle(TextColors.secondary),
            )
        }
        // Declared after the Column, so the Box draws it on top. With BottomCenter alignment it
        // covers the last 24dp, fading from transparent white to opaque white.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dpHeight)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            ValrazoColors.white.copy(alpha = 0f),
                            ValrazoColors.white
                        )
                    )
                )
        )
    }
}

/**
 * Draws a 56dp circular icon button. background comes before clip and clip before clickable, so
 * both the fill and the ripple stay circular. A null iconTint leaves colorFilter null, and the
 * icon keeps its own colours.
 */
@Composable
private fun SnsButton(
    iconRes: Int,
    iconTint: Color? = null,
    backgroundColor: Color,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .size(56.dp)
            .background(backgroundColor, CircleShape)
            .clip(CircleShape)
            .clickable(
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = iconTint?.let { ColorFilter.tint(it) }
        )
    }
}

/**
 * Centres three circular buttons in a 56dp-high row: 3 × 56dp + 2 × 16dp gaps = 200dp total width,
 * placed in the middle of the screen width.
 */
@Composable
private fun SnsButtons(dispatchEvent: (Intent) -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
    ) {
        SnsButton(
            iconRes = HdsIcon.SocialIcon.Naver.iconRes,
            iconTint = ValrazoColors.white,
            backgroundColor = Color(0xFF03C75A),
            onClick = { dispatchEvent(Intent.Apple) }
        )
        SnsButton(
            iconRes = HdsIcon.SocialIcon.Google.iconRes,
            backgroundColor = Color(0x1A999999),
            onClick = { dispatchEvent(Intent.Refresh) }
        )
        SnsButton(
            iconRes = HdsIcon.SocialIcon.Facebook.iconRes,
            iconTint = ValrazoColors.white,
            backgroundColor = Color(0xFF1877F2),
            onClick = { dispatchEvent(Intent.Start) }
        )
    }
}

/**
 * Shows two clickable email text links separated by a thin vertical divider, each sending its own
 * Intent.
 */
@Composable
private fun EmailLogin(
    dispatchEvent: (Intent) -> Unit = {}
) {
    // Inside a vertically scrolling parent the row would otherwise get unbounded height. The
    // intrinsic measurement gives the divider's fillMaxHeight a finite height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),  // 가장 높은 높이를 기준으로
        horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically  // 버튼들을 수직 중앙에 정렬
    ) {
        Text(
            text = stringResource(StringRes.sign_up_by_email),
            modifier = Modifier.clickable { dispatchEvent(Intent.Email) },
            color = ValrazoColors.textPrimary,
            textAlign = TextAlign.Center,
            style = TypographyTokens.body.toTextStyle()
        )
        // A 1dp-wide divider; the 3dp vertical padding makes it 6dp shorter than the row, so it
        // does not touch the text's top and bottom edges.
        Box(
            modifier = Modifier
                .padding(vertical = 3.dp)
                .width(1.dp)
                .fillMaxHeight()
                .background(ValrazoColors.divider, RoundedCornerShape(50.dp))
        )
        Text(
            text = stringResource(StringRes.sign_in_by_email),
            modifier = Modifier.clickable { dispatchEvent(Intent.Naver) },
            color = ValrazoColors.textPrimary,
            textAlign = TextAlign.Center,
            style = TypographyTokens.body.toTextStyle()
        )
    }

}
