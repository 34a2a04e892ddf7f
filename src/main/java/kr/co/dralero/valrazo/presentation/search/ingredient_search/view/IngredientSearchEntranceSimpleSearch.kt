package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import token.HdsTokenProperty
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.res.StringRes
import app.search.SearchResultCategory
import app.typography.TypographyTokens
import app.typography.toTextStyle
import colors.BorderColors
import app.ui.palette.TextColors
import app.ui.palette.containerBackground
import app.ui.palette.contentSecondary
import app.ui.palette.iconDefault
import app.ui.palette.inputBackground
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import ui.input.FieldState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel4
import kr.co.dralero.valrazo.presentation.view.compose.search_field.SearchField
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.dialog.HDSDialog
import kr.co.valrazo.designsystem.component.dialog.HDSDialogType
import kr.co.valrazo.designsystem.component.radio_button.HDSRectangleRadioButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import selection.RadioButtonSize
import selection.RadioButtonState
import selection.RadioButtonPriority
import java.net.UnknownHostException

/**
 * Defaults to null, so SimpleSearch falls back to hiltViewModel unless an enclosing
 * CompositionLocalProvider supplies a view model here.
 */
private val LocalIngredientSearchViewModel: ProvidableCompositionLocal<IngredientSearchViewModel4?> = compositionLocalOf { null }

/**
 * Lists the categories as radio buttons inside a bottom sheet and reports each tap through
 * onCategorySelect. It keeps a local selection so the tapped row is highlighted at once, then
 * scrolls that row into view after a short delay.
 */
@Composable
private fun CategoryBottomSheet(
    sheetState: BottomSheetState,
    categories: List<SearchResultCategory>,
    selectedCategory: SearchResultCategory?,
    onCategorySelect: (SearchResultCategory) -> Unit,
) {
    HDSBottomSheet(state = sheetState) {
        // remember has no key, so selectedCategory only seeds the first value; later changes from
        // the caller do not reset it while this composition lives.
        var currentCategory by remember { mutableStateOf(selectedCategory) }
        val scrollerState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // Delay in milliseconds that the scroll effect below waits before animating to the
        // selected row.
        val animationDuration = 200L

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(
                    object : NestedScrollConnection {
                        // Consumes the whole pre-scroll offset so nothing reaches the sheet, and
                        // scrolls the list by hand with the inverted y delta; a drag of
                        // available.y = 30 becomes scrollBy(-30), moving the list back toward its
                        // start.
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            // Scroll the list directly so the drag doesn't move the sheet
                            coroutineScope.launch { scrollerState.scrollBy(-available.y) }
                            // Because everything is reported as consumed here, the list's own
                            // scroll and the parent sheet see no remaining delta, which is why the
                            // manual scrollBy above is required.
                            return available
                        }
                    },
                ),
            state = scrollerState,
        ) {
            items(categories) { category ->
                HDSRectangleRadioButton(
                    category.name,
                    RadioButtonPriority.PRIMARY,
                    RadioButtonSize.L,
                    if (currentCategory == category) RadioButtonState.SELECTED else RadioButtonState.UNSELECTED,
                    Modifier.fillMaxWidth(),
                ) {
                    // The local selection is updated before the callback, so the highlight changes
                    // even if the caller hides the sheet straight away.
                    currentCategory = category
                    onCategorySelect(category)
                }
            }
        }

        // Runs again on each new selection; indexOf returns -1 for a null or absent category, and
        // takeIf then skips the scroll.
        LaunchedEffect(currentCategory) {
            categories.indexOf(currentCategory)
                .takeIf { it >= 0 }
                ?.let { index ->
                    delay(animationDuration)
                    scrollerState.animateScrollToItem(index)
                }
        }
    }
}

/**
 * Shows a retry-later dialog once for each new error key, except for UnknownHostException, which
 * shows nothing. Any other exception, including null, produces the dialog when the key changes.
 */
@Composable
private fun ErrorAlert(key: Long, exception: Exception?) {
    // Starts at 0, so a key of 0 on first composition is treated as already seen; key 0 then 1
    // with a non-network exception shows the dialog.
    var errorKey by remember { mutableLongStateOf(0L) }
    var dialogState by remember { mutableStateOf<HDSDialogType?>(null) }
    // The check runs during composition, so each key is handled once; recompositions with the same
    // key leave dialogState as it is.
    if (errorKey != key) {
        errorKey = key
        when (exception) {
            is UnknownHostException -> {
                // no-op
            }
            else -> {
                // Both callbacks clear dialogState, which removes the HDSDialog below on the next
                // composition.
                dialogState = HDSDialogType(
                    show = true,
                    content = stringResource(StringRes.api_error_retry_later),
                    confirmText = stringResource(StringRes.dialog_positive),
                    onConfirmClick = { dialogState = null },
                    onDismiss = { dialogState = null },
                )
            }
        }
    }

    // The dialog is drawn only while dialogState is non-null.
    dialogState?.let { type ->
        HDSDialog(
            type = type,
        )
    }
}

/**
 * Bottom sheet with a search field and a tappable ingredient list fed by the view model's input
 * state. Opening the sheet resets the view model to initInput, and each typed change is sent as
 * another Init intent. Tapping a row hands its text to onIngredientSelect; scrolling the list
 * hides the keyboard.
 */
@Composable
private fun SearchInputBottomSheet(
    sheetState: BottomSheetState,
    initInput: String,
    inputViewModel: IngredientSearchViewModel4 = hiltViewModel(),
    onIngredientSelect: (String) -> Unit,
) {
    // Both the field text and the ingredient list come from this one state, so the field shows
    // whatever the view model last emitted.
    val inputViewState by inputViewModel.inputStateFlow.collectAsStateWithLifecycle()
    val input = inputViewState.input

    val mutableInteractionSource = remember { MutableInteractionSource() }
    val focused = mutableInteractionSource.collectIsFocusedAsState()

    // Text takes priority over focus: non-empty text is Typing even when unfocused, empty and
    // focused is Focused, otherwise Enabled.
    val fieldState = remember(focused.value, input) {
        when {
            input.text.isNotEmpty() -> FieldState.Typing
            focused.value -> FieldState.Focused
            else -> FieldState.Enabled
        }
    }
    val focusRequester = remember { FocusRequester() }

    // sheetState 가 바뀌면 초기화 되어야 한다.
    LaunchedEffect(sheetState.isVisible) {
        // Only the change to visible sends Init, so each opening discards what was typed last time
        // and starts from initInput; hiding does nothing.
        if (sheetState.isVisible) {
            inputViewModel.onIntent(
                IngredientSearchViewModel4.SearchIntent.Init(
                    initInput,
                )
            )
        }
    }

    // Tracks the value passed to onStateChanged, starting from the current visibility, and drives
    // the focus request below.
    val bottomSheetStateChanged = remember { mutableStateOf(sheetState.isVisible) }

    HDSBottomSheet(
        state = sheetState,
        onStateChanged = { bottomSheetStateChanged.value = it },
    ) {
        // In preview or inspection mode there is no keyboard controller; every use below is
        // null-safe.
        val keyboardController = if (LocalInspectionMode.current) null else LocalSoftwareKeyboardController.current

        // Requests focus each time the tracked sheet state turns true, so the keyboard comes up as
        // the sheet opens.
        LaunchedEffect(bottomSheetStateChanged.value) {
            if (bottomSheetStateChanged.value) {
                focusRequester.requestFocus()
            }
        }

        // Edits are forwarded only while the field is focused and the value actually differs; they
        // go out as Init intents, and the new text comes back through inputStateFlow.
        SearchField(
            input,
            { newValue ->
                if (focused.value && newValue != input) {
                    inputViewModel.onIntent(
                        IngredientSearchViewModel4.SearchIntent.Init(
                            newValue.text,
                        )
                    )
                }
            },
            {},
            state = fieldState,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 20.dp)
                .wrapContentSize(Alignment.Center),
            placeholder = stringResource(StringRes.simple_search_input_placeholder),
            onClear = {
                focusRequester.freeFocus()
                keyboardController?.hide()
            },
            interactionSource = mutableInteractionSource,
            focusRequester = focusRequester,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {}),
        )

        Box(modifier = Modifier.fillMaxSize()) {
            // Read inside the Box so the list and its scroll reset effect follow the latest
            // emitted state.
            val ingredientList = inputViewState.ingredientList
            val scrollerState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(
                        object : NestedScrollConnection {
                            // Same handling as in the category sheet: the full delta is consumed
                            // and applied to the list directly, keeping the drag from moving the
                            // sheet.
                            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                                // Scroll the list directly so the drag doesn't move the sheet
                                coroutineScope.launch { scrollerState.scrollBy(-available.y) }
                                return available
                            }
                        },
                    ),
                state = scrollerState,
            ) {
                // Tapping a row passes only its text upward; the caller decides what to do with it
                // and whether to hide the sheet.
                items(ingredientList) { ingredient ->
                    Text(
                        text = ingredient.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onIngredientSelect(ingredient.text) }
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                    )
                }
            }

            // Each new list value jumps back to the first item, so fresh results are never shown
            // scrolled part way down.
            LaunchedEffect(ingredientList) {
                scrollerState.scrollToItem(0)
            }

            // derivedStateOf keeps these reads cheap and lets the effect below restart only when
            // the index or offset actually changes.
            val firstVisibleItemIndex by remember { derivedStateOf { scrollerState.firstVisibleItemIndex } }
            val firstVisibleItemScrollOffset by remember { derivedStateOf { scrollerState.firstVisibleItemScrollOffset } }
            // Hide the keyboard once the list is scrolled
            LaunchedEffect(firstVisibleItemIndex, firstVisibleItemScrollOffset) {
                // Any position other than the very top hides the keyboard; index 0 with offset 1
                // is already enough.
                if (firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0) {
                    keyboardController?.hide()
                }
            }

            // canScrollBackward is true whenever the list is not at its top, which is when the top
            // shadow is drawn.
            if (scrollerState.canScrollBackward) {
                // 위쪽 그림자
                HdsShadow(HdsTokenProperty.Shadow.TOP)
            }
        }
    }

    // The first value of the pair acts as the change key and the second as the exception, matching
    // ErrorAlert's parameters.
    val errorState by inputViewModel.errorStateFlow.collectAsStateWithLifecycle()
    ErrorAlert(errorState.first, errorState.second)
}

/**
 * Stateless panel: all values come from parameters, and changes are reported through callbacks.
 * Each send* callback fires just before its on* partner for the same event.
 */
@Composable
fun SimpleSearch(
    simpleSearchInput: String,
    simpleSearchIncluded: Boolean,
    simpleSearchCategories: List<SearchResultCategory>,
    simpleSearchSelectedCategory: SearchResultCategory?,
    modifier: Modifier = Modifier,
    sendSimpleSearchInputClick: () -> Unit = {},
    sendSimpleSearchInputChange: (String) -> Unit = {},
    onSimpleSearchInputChange: (String) -> Unit = {},
    sendSimpleSearchIncludeClick: () -> Unit = {},
    sendSimpleSearchExcludeClick: () -> Unit = {},
    onSimpleSearchIncludedChange: (Boolean) -> Unit = {},
    sendSimpleSearchCategoryClick: () -> Unit = {},
    sendSimpleSearchCategoryChange: (SearchResultCategory) -> Unit = {},
    onSimpleSearchCategoryChange: (SearchResultCategory) -> Unit = {},
    sendSimpleSearchClick: (input: String, included: Boolean) -> Unit = { _, _ -> },
    onSimpleSearchClick: (
        input: String,
        included: Boolean,
        categoryCode: String,
    ) -> Unit = { _, _, _ -> },
    onSimpleSearchError: (String) -> Unit = {},
) {
    // Captured here because the search button's onClick runs outside composition, where
    // stringResource cannot be called.
    val context = LocalContext.current

    Column(modifier = modifier) {
        // Both sheet states are remembered in this composition and passed down, so the field row
        // and the category row can open their sheets.
        val inputBottomSheetState =
            rememberBottomSheetState()
        val categoryBottomSheetState =
            rememberBottomSheetState()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(containerBackground, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Read-only field; tapping it opens the input bottom sheet
            BasicTextField(
                value = simpleSearchInput,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                enabled = true,
                readOnly = true,
                textStyle = TypographyTokens.body.toTextStyle(TextColors.primary),
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                decorationBox = { _ ->
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .background(inputBackground, RoundedCornerShape(50))
                            .border(1.dp, BorderColors.regular, RoundedCornerShape(50))
                            .clickable {
                                // The click is reported before the sheet is shown.
                                sendSimpleSearchInputClick()
                                inputBottomSheetState.show()
                            }
                            .padding(start = 12.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = HdsIcon.GeneralIcon.Search.painterResource(),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = iconDefault,
                        )
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // The input text is always drawn; when it is empty the hint below is
                            // stacked over it in the same Box.
                            Text(
                                text = simpleSearchInput,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TypographyTokens.body.toTextStyle(TextColors.primary),
                            )
                            if (simpleSearchInput.isEmpty()) {
                                Text(
                                    text = stringResource(StringRes.simple_search_input_hint),
                                    modifier = Modifier.fillMaxWidth(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TypographyTokens.body.toTextStyle(TextColors.placeholder),
                                )
                            }
                        }
                    }
                },
            )

            // Reads the provided view model if one exists; otherwise the Hilt view model is used.
            val searchViewModel = LocalIngredientSearchViewModel.current ?: hiltViewModel<IngredientSearchViewModel4>()
            // initInput is the caller's current input, so reopening the sheet starts from the last
            // chosen ingredient.
            SearchInputBottomSheet(
                sheetState = inputBottomSheetState,
                initInput = simpleSearchInput,
                inputViewModel = searchViewModel,
                onIngredientSelect = { ingredient ->
                    sendSimpleSearchInputChange(ingredient)
                    onSimpleSearchInputChange(ingredient)
                    inputBottomSheetState.hide()
                },
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                HDSRectangleRadioButton(
                    stringResource(StringRes.simple_search_included),
                    RadioButtonPriority.PRIMARY,
                    RadioButtonSize.L,
                    if (simpleSearchIncluded) RadioButtonState.SELECTED else RadioButtonState.UNSELECTED,
                    Modifier.weight(1f),
                ) {
                    // Tapping the option that is already selected does nothing, so both callbacks
                    // fire only on a real switch to included.
                    if (!simpleSearchIncluded) {
                        sendSimpleSearchIncludeClick()
                        onSimpleSearchIncludedChange(true)
                    }
                }
                HDSRectangleRadioButton(
                    stringResource(StringRes.simple_search_excluded),
                    RadioButtonPriority.PRIMARY,
                    RadioButtonSize.L,
                    if (simpleSearchIncluded) RadioButtonState.UNSELECTED else RadioButtonState.SELECTED,
                    Modifier.weight(1f),
                ) {
                    // Same guard for the exclude option: the callbacks run only when switching
                    // from included to excluded.
                    if (simpleSearchIncluded) {
                        sendSimpleSearchExcludeClick()
                        onSimpleSearchIncludedChange(false)
                    }
                }
            }
        }

        // With an empty category list, neither the category row nor its bottom sheet is composed.
        if (simpleSearchCategories.isNotEmpty()) {
            Spacer(SpacingSize.SPACING_16)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(containerBackground, RoundedCornerShape(8.dp))
                    .clickable {
                        sendSimpleSearchCategoryClick()
                        categoryBottomSheetState.show()
                    }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(StringRes.searchproduct_category),
                    modifier = Modifier.weight(1f),
                    style = TypographyTokens.body.toTextStyle(contentSecondary),
                )
                // When no category is selected, the label falls back to the StringRes.all string.
                Text(
                    text = simpleSearchSelectedCategory?.name ?: stringResource(StringRes.all),
                    modifier = Modifier.wrapContentSize(),
                    style = TypographyTokens.bodyStrong.toTextStyle(contentSecondary),
                )
                Icon(
                    painter = HdsIcon.GeneralIcon.ArrowDownFill.painterResource(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = contentSecondary,
                )
            }

            // Changes are detected by code, not by object identity; picking the current category
            // only hides the sheet. With nothing selected, any category whose code is not null
            // counts as a change.
            CategoryBottomSheet(categoryBottomSheetState,
                simpleSearchCategories,
                simpleSearchSelectedCategory,
                onCategorySelect = { category: SearchResultCategory ->
                    if (category.code != simpleSearchSelectedCategory?.code) {
                        sendSimpleSearchCategoryChange(category)
                        onSimpleSearchCategoryChange(category)
                    }
                    categoryBottomSheetState.hide()
                })

        }
        Spacer(SpacingSize.SPACING_16)

        // Empty input reports an error and stops; otherwise the search is sent, and the category
        // code is passed as an empty string when no category is selected.
        HDSSolidButton(
            ButtonPriority.Primary,
            ButtonSize.L,
            ButtonState.Enabled,
            Modifier.fillMaxWidth(),
            stringResource(StringRes.simple_search_button),
            onClick = {
                if (simpleSearchInput.isEmpty()) {
                    // Returning from the lambda here means neither search callback runs for empty
                    // input.
                    onSimpleSearchError(context.getString(StringRes.simple_search_error_input_empty))
                    return@HDSSolidButton
                }
                sendSimpleSearchClick(simpleSearchInput, simpleSearchIncluded)
                onSimpleSearchClick(
                    simpleSearchInput,
                    simpleSearchIncluded,
                    simpleSearchSelectedCategory?.code ?: "",
                )
            },
        )
    }
}
