/*
 * Renders the sign-up step where the user picks optional profile details (children, skin type,
 * personal color, skin, scalp and health concerns) and then skips or submits them.
 * UserOptionSelectScreen collects the view model's state and loading flag and asks for the option
 * data once on entry; UserOptionContent draws nothing until that state is an OptionsState.
 * OptionSelectContent stacks the sections in one vertical scroll and records each section's top
 * offset as it is laid out. Picking a chip scrolls to the next section's recorded offset, and a
 * scroll collector maps the scroll position back to a section index that highlights that section's
 * title. The has-baby answer and the skip, submit and close actions go to the view model as
 * intents, while chip picks call select on the section's OptionGroup directly.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import component.ButtonSize
import component.ButtonState
import component.ButtonPriority
import component.ComponentSize
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import image2.ImageSize
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.award.view.compose.component.FlowLayout
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.SignUpState
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.SignUpState.OptionsState
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.SignUpIntent
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.valrazo.designsystem.component.chip.ChipColors
import kr.co.valrazo.designsystem.component.chip.ChipSizes
import kr.co.valrazo.designsystem.component.chip.ChipTypographies
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.ui.palette.TextColors
import palette.backgroundPrimary
import palette.backgroundSecondary
import kr.co.dralero.valrazo.R
import option.OptionGroup
import app.model.size.GarmentSize
import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * Shows the skin type options as wrapping chips under a title that uses the highlighted color when
 * this section is current. A chip looks selected when its id is in selectedIds at composition
 * time. A click calls select on the group first and then asks the parent to scroll to the personal
 * color section, so the selection is made before the scroll starts.
 */
@Composable
private fun SkinTypeSection(
    skinType: OptionGroup,
    isHighlighted: Boolean,
    onScrollToNextSection: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The chips come from the nested optionGroup, while selectedIds and select are read from the
    // outer OptionGroup.
    val options = skinType.optionGroup.options
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
    ) {
        Spacer(SpacingSize.SPACING_32)

        Text(
            text = stringResource(R.string.user_option_select_skin_type_title),
            style = textStyle(
                TypographyTokens.title,
                if (isHighlighted) TextColors.highlighted else TextColors.primary
            )
        )
        Spacer(SpacingSize.SPACING_10)
        FlowLayout(
            modifier = Modifier.fillMaxWidth(),
            horizontalSpacing = 8.dp,
            verticalSpacing = 8.dp
        ) {
            // One chip per option in list order. An option with a null imageUrl gets a text-only
            // chip.
            options.forEach { option ->
                OptionChip(
                    text = option.optionName,
                    imageUrl = option.imageUrl,
                    type = ChipVariant.Default,
                    style = ChipStyle.Line,
                    size = ChipSize.M,
                    state = if (skinType.selectedIds.contains(option.id)) ChipState.Selected else ChipState.Enabled,
                    onChipClick = {
                        skinType.select(option.id)
                        onScrollToNextSection()
                    }
                )
            }
        }
    }
}

/**
 * Plays the header Lottie in a fixed 200 by 126 dp box. The composition loads asynchronously and
 * is null until it is ready, so the animation is drawn from the animatable's progress rather than
 * driven by LottieAnimation itself.
 */
@Composable
private fun TopLottie() {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.motion_icon_user_new_a_3d))
    val lottieAnimatable = rememberLottieAnimatable()
    LottieAnimation(
        composition = composition,
        progress = lottieAnimatable.progress,
        modifier = Modifier.size(width = 200.dp, height = 126.dp)
    )
    // Keyed on the composition, so the effect runs again when the loaded composition replaces
    // null. The null case does nothing. Once the composition is set, animate loops until the
    // effect is cancelled, which happens when TopLottie leaves the composition.
    LaunchedEffect(composition) {
        composition?.let {
            lottieAnimatable.animate(
                composition = it,
                iterations = LottieConstants.IterateForever
            )
        }
    }
}

/**
 * Declared on ColumnScope so that it can give the scroll area weight(1f) inside the screen's
 * Column. The scroll area takes the height left over after the top bar and the buttons, which
 * keeps the buttons at the bottom.
 */
@Composable
private fun ColumnScope.UserOptionContent(
    getViewState: () -> SignUpState,
    dispatchIntent: (SignUpIntent) -> Unit
) {
    val state = getViewState()
    // IdleState draws nothing. Any other state that is not an OptionsState also draws nothing,
    // because the safe cast below returns null.
    if (state == SignUpState.IdleState) return

    (state as? OptionsState)?.let { optionsState ->
        val contentModifier = Modifier.fillMaxWidth().weight(1f)

        OptionSelectContent(
            modifier = contentModifier,
            optionsData = optionsState,
            dispatchIntent = dispatchIntent
        )

        // Submit is enabled only when hasAnySelection returns true. Skip stays enabled whatever is
        // selected.
        BottomButtons(
            isEnabled = optionsState.hasAnySelection(),
            dispatchIntent = dispatchIntent
        )
    }
}

/**
 * Entry composable for the step. Both the state and the loading flag are collected with the
 * lifecycle, so collection stops while the screen is below the started state.
 */
@Composable
fun UserOptionSelectScreen(
    modifier: Modifier = Modifier,
    viewModel: SignUpViewModel = hiltViewModel()
) {
    val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // loading is LiveData turned into a flow, and it starts as false until the LiveData emits, so
    // no spinner shows before the first value.
    val loading by viewModel.loading.asFlow().collectAsStateWithLifecycle(false)

    // Remembered so the same close lambda is passed to the top bar on every recomposition.
    val onCloseClick = remember { { viewModel.dispatchIntent(SignUpIntent.CloseIntent) } }

    Column(modifier = modifier.background(backgroundPrimary)) {
        HDSTopBar(
            modifier = Modifier.fillMaxWidth(),
            leftItem = TopBarItem.IconButton.CloseButton(onClick = onCloseClick),
        )

        // The state is handed over as a lambda and read where UserOptionContent calls it. Intents
        // are sent through the view model's dispatchIntent reference.
        UserOptionContent(
            getViewState = { viewState },
            dispatchIntent = viewModel::dispatchIntent
        )
    }

    // Placed after the Column rather than inside it, so the spinner is not laid out as one of the
    // column's rows.
    Loading(
        isLoading = { loading }
    )

    // Keyed on Unit, so the fetch runs once each time the screen enters the composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.dispatchIntent(SignUpIntent.FetchUserOptionDataIntent)
    }
}

/**
 * Connects the boolean to the spinner's show and hide calls. The spinner state is remembered, so
 * one instance lives as long as Loading stays in the composition.
 */
@Composable
private fun Loading(isLoading: () -> Boolean) {
    val loading = isLoading()
    val loadingSpinnerState = remember {
        LoadingSpinnerState()
    }
    LoadingSpinner(state = loadingSpinnerState)
    // Restarts on each change of loading. show is given the effect's own scope, and that scope is
    // cancelled when loading changes again or when Loading leaves the composition.
    LaunchedEffect(loading) {
        if (loading) {
            loadingSpinnerState.show(this)
        } else {
            loadingSpinnerState.hide()
        }
    }
}

/**
 * Blank space added after the last section. A height of zero or less emits nothing, so the layout
 * is unchanged until OptionSelectContent measures a positive height.
 */
@Composable
private fun AutoScrollSecureArea(height: Dp = 0.dp) {
    if (height <= 0.dp) return
    Spacer(Modifier.height(height))
}

/**
 * Draws the skip and submit row under a 24 dp gradient that blends the scroll content into the
 * background.
 */
@Composable
private fun BottomButtons(
    isEnabled: Boolean,
    dispatchIntent: (SignUpIntent) -> Unit
) {
    // Both callbacks are remembered without keys, so they keep the dispatchIntent passed on the
    // first composition.
    val onSkipClick = remember { { dispatchIntent(SignUpIntent.SkippedIntent) } }
    val onSubmitClick = remember { { dispatchIntent(SignUpIntent.SubmitUserOptionIntent) } }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Fades the scrolled content out above the buttons.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, backgroundPrimary)))
        )
        // The text button keeps its natural width and the solid button takes the rest of the row
        // through weight(1f), with 16 dp between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HDSTextButton(
                text = stringResource(R.string.user_option_select_text_button),
                priority = ButtonPriority.Primary,
                size = ComponentSize.M,
                state = ButtonState.Enabled,
                onClick = onSkipClick
            )
            // Disabled exactly when isEnabled is false, which follows hasAnySelection in
            // UserOptionContent.
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.XL,
                state = if (isEnabled) ButtonState.Enabled else ButtonState.Disabled,
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.user_option_select_solid_button),
                onClick = onSubmitClick
            )
        }
    }
}

/**
 * Presents the has-baby answer as two chips over a three-state value: true, false or null when
 * unanswered. Tapping the chip that is already selected clears the answer. Tapping the other chip
 * sets it and scrolls on. For example, with hasBaby false, tapping the first chip sends true and
 * scrolls, and tapping it again sends null without scrolling.
 */
@Composable
private fun HasBabyOption(
    hasBaby: Boolean?,
    isHighlighted: Boolean,
    onChangedHasBaby: (Boolean?) -> Unit,
    onScrollToNextSection: () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Spacer(SpacingSize.SPACING_32)
        Text(
            text = stringResource(R.string.user_option_select_has_baby_title),
            style = textStyle(
                TypographyTokens.title,
                if (isHighlighted) TextColors.highlighted else TextColors.primary
            )
        )
        Spacer(SpacingSize.SPACING_10)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            HDSChip(
                text = stringResource(R.string.i_have),
                type = ChipVariant.Default,
                style = ChipStyle.Line,
                size = ChipSize.M,
                state = if (hasBaby == true) ChipState.Selected else ChipState.Enabled,
                onChipClick = {
                    if (hasBaby == true) {
                        // Clearing the answer does not scroll, so the user stays on this section.
                        onChangedHasBaby(null)
                    } else {
                        onChangedHasBaby(true)
                        onScrollToNextSection()
                    }
                }
            )
            HDSChip(
                text = stringResource(R.string.i_do_not_have),
                type = ChipVariant.Default,
                style = ChipStyle.Line,
                size = ChipSize.M,
                state = if (hasBaby == false) ChipState.Selected else ChipState.Enabled,
                onChipClick = {
                    if (hasBaby == false) {
                        // Same rule as the first chip, with false as the selected value.
                        onChangedHasBaby(null)
                    } else {
                        onChangedHasBaby(false)
                        onScrollToNextSection()
                    }
                }
            )
        }
    }
}

/**
 * Same layout as the other option sections, but this is the last section with a scroll target, so
 * a chip click only calls select and never scrolls.
 */
@Composable
private fun HealthConcernedSection(
    healthConcerned: OptionGroup,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier
) {
    val options = healthConcerned.optionGroup.options
    Column(modifier = modifier.padding(horizontal = 20.dp)) {
        Spacer(SpacingSize.SPACING_32)
        Text(
            text = stringResource(R.string.user_option_select_health_concerned_title),
            style = textStyle(
                TypographyTokens.title,
                if (isHighlighted) TextColors.highlighted else TextColors.primary
            )
        )
        Spacer(SpacingSize.SPACING_10)
        FlowLayout(
            modifier = Modifier.fillMaxWidth(),
            horizontalSpacing = 8.dp,
            verticalSpacing = 8.dp
        ) {
            options.forEach { option ->
                OptionChip(
                    text = option.optionName,
                    imageUrl = option.imageUrl,
                    type = ChipVariant.Default,
                    style = ChipStyle.Line,
                    size = ChipSize.M,
                    state = if (healthConcerned.selectedIds.contains(option.id)) ChipState.Selected else ChipState.Enabled,
                    onChipClick = { healthConcerned.select(option.id) }
                )
            }
        }
    }
}

/**
 * Builds a chip by hand from the design system's chip color, size and typography helpers, so an
 * image can sit before the label. Height, corner radius, paddings and icon size depend on size.
 * Background, border and text color depend on style and state. Callers in this file pass only
 * Selected or Enabled, so the Disabled branch of clickable is never reached from here.
 */
@Composable
private fun OptionChip(
    text: String,
    imageUrl: String?,
    type: ChipVariant,
    style: ChipStyle,
    size: ChipSize,
    state: ChipState,
    modifier: Modifier = Modifier,
    onChipClick: () -> Unit = {}
) {
    // New helper instances are created on every composition and are used only through their
    // getters.
    val chipColors = ChipColors()
    val chipDimensions = ChipSizes()
    val chipTypography = ChipTypographies()
    // clickable comes before the padding, so the whole chip, padding included, responds to taps.
    // The same rounded shape is used for the background and the 1 dp border so that their edges
    // match.
    Row(
        modifier = modifier
            .height(chipDimensions.getHeight(size))
            .background(
                chipColors.getBackgroundColor(style, state),
                RoundedCornerShape(chipDimensions.getRadius(size))
            )
            .border(
                1.dp,
                chipColors.getBorderColor(style, state),
                RoundedCornerShape(chipDimensions.getRadius(size))
            )
            .clickable(enabled = state != ChipState.Disabled) { onChipClick() }
            .wrapContentWidth()
            .padding(
                start = chipDimensions.getStartPadding(type, size),
                end = chipDimensions.getEndPadding(type, size)
            ),
        horizontalArrangement = Arrangement.spacedBy(chipDimensions.getContentPadding(size)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only for a non-null URL and has no content description.
        if (imageUrl != null) {
            ValraZoAsyncImage(
                imageUrl,
                null,
                ImageSize.ORIGINAL,
                modifier = Modifier.size(chipDimensions.getIconSize(size))
            )
        }
        // Limited to one ellipsized line so a long option name cannot grow the chip beyond its
        // fixed height.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle(chipTypography.getTypography(state), chipColors.getTextColor(style, state))
        )
    }
}

/**
 * Lays out every section in one scrolling column and coordinates auto-scroll and highlighting
 * through remembered state. Each section's top offset is written from onGloballyPositioned and
 * read in three places: chip-click scroll targets, the bottom spacer size and the current-section
 * lookup.
 */
@Composable
private fun OptionSelectContent(
    modifier: Modifier,
    optionsData: OptionsState,
    dispatchIntent: (SignUpIntent) -> Unit = {}
) {
    // Remembered without a key, so it keeps the dispatchIntent from the first composition. It
    // wraps the nullable answer in ChangeHasBabyIntent.
    val onChangedHasBaby: (Boolean?) -> Unit = remember {
        { hasBaby -> dispatchIntent(SignUpIntent.ChangeHasBabyIntent(hasBaby)) }
    }
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val density = LocalDensity.current

    // Section tops are pixel offsets inside the scrolling column. Because positionInParent is
    // measured within that column, the offsets do not change with scrolling and can be passed
    // straight to animateScrollTo. A value of 0f means the section has not been measured yet.
    var skinTypeSectionTop by remember { mutableFloatStateOf(0f) }
    var personalColorSectionTop by remember { mutableFloatStateOf(0f) }
    var skinConcernedSectionTop by remember { mutableFloatStateOf(0f) }
    var scalpConcernedSectionTop by remember { mutableFloatStateOf(0f) }
    var healthConcernedSectionTop by remember { mutableFloatStateOf(0f) }
    // Starts at 0 dp, so no extra space exists until the health section has been measured.
    var autoScrollAreaHeight by remember { mutableStateOf(0.dp) }
    // Section indices are 0 for has-baby, then 1 to 5 for skin type, personal color, skin concern,
    // scalp concern and health. The starting value is chosen once from visibleHasBaby, because the
    // state is remembered without a key.
    var currentSection by remember { mutableIntStateOf(if (optionsData.visibleHasBaby) 0 else 1) }

    Column(
        modifier = modifier.verticalScroll(scrollState),
    ) {
        TopLottie()
        OptionSelectTitle(optionsData.name)

        // The has-baby section is shown only when visibleHasBaby is true, and its top is not
        // recorded. When it is hidden, index 0 is never chosen.
        if (optionsData.visibleHasBaby) {
            HasBabyOption(
                hasBaby = optionsData.hasBaby,
                isHighlighted = currentSection == 0,
                onChangedHasBaby = onChangedHasBaby,
                onScrollToNextSection = {
                    coroutineScope.launch { scrollState.animateScrollTo(skinTypeSectionTop.toInt()) }
                }
            )
        }

        // Each section below records its own top and, on a chip click, scrolls so that the next
        // section's top sits at the top of the viewport, as far as the scroll range allows.
        SkinTypeSection(
            skinType = optionsData.skinType,
            isHighlighted = currentSection == 1,
            onScrollToNextSection = {
                coroutineScope.launch { scrollState.animateScrollTo(personalColorSectionTop.toInt()) }
            },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                skinTypeSectionTop = coordinates.positionInParent().y
            }
        )
        PersonalColorSection(
            personalColor = optionsData.personalColor,
            isHighlighted = currentSection == 2,
            onScrollToNextSection = {
                coroutineScope.launch { scrollState.animateScrollTo(skinConcernedSectionTop.toInt()) }
            },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                personalColorSectionTop = coordinates.positionInParent().y
            }
        )
        SkinConcernedSection(
            skinConcerned = optionsData.skinConcerned,
            isHighlighted = currentSection == 3,
            onScrollToNextSection = {
                coroutineScope.launch { scrollState.animateScrollTo(scalpConcernedSectionTop.toInt()) }
            },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                skinConcernedSectionTop = coordinates.positionInParent().y
            }
        )
        ScalpConcernedSection(
            scalpConcerned = optionsData.scalpConcerned,
            isHighlighted = currentSection == 4,
            onScrollToNextSection = {
                coroutineScope.launch { scrollState.animateScrollTo(healthConcernedSectionTop.toInt()) }
            },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                scalpConcernedSectionTop = coordinates.positionInParent().y
            }
        )
        HealthConcernedSection(
            healthConcerned = optionsData.healthConcerned,
            isHighlighted = currentSection == 5,
            modifier = Modifier.onGloballyPositioned { coordinates ->
                healthConcernedSectionTop = coordinates.positionInParent().y
            }
        )
        // Static text after the last option section. Its position is not recorded and it plays no
        // part in highlighting.
        RecommendationAgreementSection()

        // Must stay last in the column so the extra space lies below all content and does not move
        // any recorded section top.
        AutoScrollSecureArea(autoScrollAreaHeight)
    }

    // Extra space at the bottom so the last section can still be scrolled up to the top.
    LaunchedEffect(healthConcernedSectionTop) {
        if (healthConcernedSectionTop > 0f) {
            // Reads the scroll position at the moment the health top changes. Because the spacer
            // is below the health section, setting its height does not move
            // healthConcernedSectionTop, so the effect does not trigger itself again.
            val scrollPosition = scrollState.value.toFloat()
            // Worked example: a health top of 1500 px with scroll at 0 gives 1500 px, which
            // becomes 500 dp at density 3. If the user has already scrolled past the top, the
            // value is 0 or less and the spacer keeps its previous height.
            val remainingHeight = healthConcernedSectionTop - scrollPosition
            if (remainingHeight > 0f) {
                autoScrollAreaHeight = with(density) { remainingHeight.toDp() }
            }
        }
    }

    // Highlights the section that the scroll position has reached.
    LaunchedEffect(scrollState) {
        // snapshotFlow emits when scrollState.value changes, repeated values are dropped, and
        // collectLatest drops an older position when a newer one arrives. The section tops are
        // read inside collect, not inside the snapshotFlow block, so a change in a top alone does
        // not recompute the index until the next scroll.
        snapshotFlow { scrollState.value }
            .distinctUntilChanged()
            .collectLatest { scrollPosition ->
                val position = scrollPosition.toFloat()
                // Checks the sections from the last to the first, so the deepest section whose top
                // has been reached wins, and unmeasured (0f) tops are skipped. With tops of 600,
                // 1100 and 1600 for skin type, personal color and skin concern, a position of 1200
                // gives 2, and a position of 300 gives 0 or 1.
                currentSection = when {
                    healthConcernedSectionTop > 0f && position >= healthConcernedSectionTop -> 5
                    scalpConcernedSectionTop > 0f && position >= scalpConcernedSectionTop -> 4
                    skinConcernedSectionTop > 0f && position >= skinConcernedSectionTop -> 3
                    personalColorSectionTop > 0f && position >= personalColorSectionTop -> 2
                    skinTypeSectionTop > 0f && position >= skinTypeSectionTop -> 1
                    // Above the skin type top, the has-baby section is current if it is shown.
                    // Otherwise skin type is current.
                    optionsData.visibleHasBaby -> 0
                    else -> 1
                }
            }
    }
}

/**
 * Greets the user by formatting name into the title string resource, with a 16 dp gap above. Only
 * the subtitle gets the 20 dp side padding here.
 */
@Composable
private fun OptionSelectTitle(name: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Spacer(SpacingSize.SPACING_16)
        HDSTitle(
            title = stringResource(R.string.user_option_select_title, name),
            titleSize = GarmentSize.L,
        )
        Text(
            text = stringResource(R.string.user_option_select_sub_title),
            modifier = Modifier.padding(horizontal = 20.dp),
            style = textStyle(TypographyTokens.subtitle, TextColors.secondary)
        )
    }
}

/**
 * Personal color options as wrapping chips. A click calls select and then scrolls to the skin
 * concern section, using the same highlight and selected-state rules as the skin type section.
 */
@Composable
private fun PersonalColorSection(
    personalColor: OptionGroup,
    isHighlighted: Boolean,
    onScrollToNextSection: () -> Unit,
    modifier: Modifier = Modifier
) {
    val options = personalColor.optionGroup.options
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
    ) {
        Spacer(SpacingSize.SPACING_32)
        Text(
            text = stringResource(R.string.user_option_select_personal_color_title),
            style = textStyle(
                TypographyTokens.title,
                if (isHighlighted) TextColors.highlighted else TextColors.primary
            )
        )
        Spacer(SpacingSize.SPACING_10)
        FlowLayout(
            modifier = Modifier.fillMaxWidth(),
            horizontalSpacing = 8.dp,
            verticalSpacing = 8.dp
        ) {
            options.forEach { option ->
                OptionChip(
                    text = option.optionName,
                    imageUrl = option.imageUrl,
                    type = ChipVariant.Default,
                    style = ChipStyle.Line,
                    size = ChipSize.M,
                    state = if (personalColor.selectedIds.contains(option.id)) ChipState.Selected else ChipState.Enabled,
                    onChipClick = {
                        personalColor.select(option.id)
                        onScrollToNextSection()
                    }
                )
            }
        }
    }
}

/**
 * Fixed notice text in a rounded box with the secondary background, 12 dp inside padding and full
 * width.
 */
@Composable
private fun RecommendationAgreementSection() {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Spacer(SpacingSize.SPACING_32)
        Text(
            text = stringResource(R.string.user_option_select_agreement_description),
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundSecondary, RoundedCornerShape(8.dp))
                .padding(12.dp),
            style = textStyle(TypographyTokens.description, TextColors.primary)
        )
    }
}

/**
 * Scalp concern options as wrapping chips. A click calls select and then scrolls to the health
 * section, which is the last auto-scroll target.
 */
@Composable
private fun ScalpConcernedSection(
    scalpConcerned: OptionGroup,
    isHighlighted: Boolean,
    onScrollToNextSection: () -> Unit,
    modifier: Modifier = Modifier
) {
    val options = scalpConcerned.optionGroup.options
    Column(modifier = modifier.padding(horizontal = 20.dp)) {
        Spacer(SpacingSize.SPACING_32)
        Text(
            text = stringResource(R.string.user_option_select_scalp_concerned_title),
            style = textStyle(
                TypographyTokens.title,
                if (isHighlighted) TextColors.highlighted else TextColors.primary
            )
        )
        Spacer(SpacingSize.SPACING_10)
        FlowLayout(
            modifier = Modifier.fillMaxWidth(),
            horizontalSpacing = 8.dp,
            verticalSpacing = 8.dp
        ) {
            options.forEach { option ->
                OptionChip(
                    text = option.optionName,
                    imageUrl = option.imageUrl,
                    type = ChipVariant.Default,
                    style = ChipStyle.Line,
                    size = ChipSize.M,
                    state = if (scalpConcerned.selectedIds.contains(option.id)) ChipState.Selected else ChipState.Enabled,
                    onChipClick = {
                        scalpConcerned.select(option.id)
                        onScrollToNextSection()
                    }
                )
            }
        }
    }
}

/**
 * Skin concern options as wrapping chips. A click calls select and then scrolls to the scalp
 * concern section, using the same selected-state and highlight rules as the other sections.
 */
@Composable
private fun SkinConcernedSection(
    skinConcerned: OptionGroup,
    isHighlighted: Boolean,
    onScrollToNextSection: () -> Unit,
    modifier: Modifier = Modifier
) {
    val options = skinConcerned.optionGroup.options
    Column(modifier = modifier.padding(horizontal = 20.dp)) {
        Spacer(SpacingSize.SPACING_32)
        Text(
            text = stringResource(R.string.user_option_select_skin_concerned_title),
            style = textStyle(
                TypographyTokens.title,
                if (isHighlighted) TextColors.highlighted else TextColors.primary
            )
        )
        Spacer(SpacingSize.SPACING_10)
        FlowLayout(
            modifier = Modifier.fillMaxWidth(),
            horizontalSpacing = 8.dp,
            verticalSpacing = 8.dp
        ) {
            options.forEach { option ->
                OptionChip(
                    text = option.optionName,
                    imageUrl = option.imageUrl,
                    type = ChipVariant.Default,
                    style = ChipStyle.Line,
                    size = ChipSize.M,
                    state = if (skinConcerned.selectedIds.contains(option.id)) ChipState.Selected else ChipState.Enabled,
                    onChipClick = {
                        skinConcerned.select(option.id)
                        onScrollToNextSection()
                    }
                )
            }
        }
    }
}
