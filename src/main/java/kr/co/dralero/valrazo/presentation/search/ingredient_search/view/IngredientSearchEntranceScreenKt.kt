/*
 * Builds the ingredient search entrance screen from a view model that it asks to fetch once when
 * the screen is composed. The view state drives two layers in one Box: the entrance content, with
 * a top shadow and a scroll button, or a loading view that fades out. User edits to the simple
 * search input, the included flag and the category go back to the view model as intents, and most
 * other callbacks are handed straight through to EntranceContents. A separate snack bar stream is
 * copied into local state before the bar is shown, so the bar keeps its text while the stream
 * changes.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import token.HdsTokenProperty
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel.Intent
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel.SnackBarViewState
import kr.co.dralero.valrazo.presentation.view.compose.AnimatedHDSFAButton
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import app.search.SearchResultCategory
import palette.BackgroundColor
import app.product4.IngredientSimilarProductEntity
import app.product4.IngredientThemeEntity
import model.SnackBarIconState
import model.SnackBarLeftIcon

/**
 * Every callback has a no-op default, so callers pass only what they need. Four handlers are built
 * here from view-model intents: the included flag, category and input changes, and the error
 * handler.
 */
@Composable
fun IngredientSearchEntranceScreen(
    modifier: Modifier = Modifier,
    viewModel: IngredientSearchViewModel = hiltViewModel(),
    sendSimpleSearchInputClick: () -> Unit = {},
    sendSimpleSearchInputChange: (String) -> Unit = {},
    sendSimpleSearchIncludeClick: () -> Unit = {},
    sendSimpleSearchExcludeClick: () -> Unit = {},
    sendSimpleSearchCategoryClick: () -> Unit = {},
    sendSimpleSearchCategoryChange: (SearchResultCategory) -> Unit = {},
    onIncludeExcludeSearchClick: () -> Unit = {},
    sendIncludeExcludeSearchClick: () -> Unit = {},
    onSimpleSearchClick: (String, Boolean, String) -> Unit = { _, _, _ -> },
    sendSimpleSearchClick: (String, Boolean) -> Unit = { _, _ -> },
    onFindWithOtherProductsClick: () -> Unit = {},
    sendFindWithOtherProductsClick: () -> Unit = {},
    sendSimilarProductImpression: (IngredientSimilarProductEntity, Int) -> Unit = { _, _ -> },
    onSimilarProductClick: (IngredientSimilarProductEntity) -> Unit = {},
    sendSimilarProductClick: (IngredientSimilarProductEntity) -> Unit = {},
    onThemeClick: (IngredientThemeEntity) -> Unit = {},
    sendThemClick: (IngredientThemeEntity) -> Unit = {},
    sendThemImpression: (IngredientThemeEntity) -> Unit = {},
) {
    // Created outside the loading check, so the scroll position survives while the content is
    // removed during loading.
    val scrollState: ScrollState = rememberScrollState()

    // The Unit key runs this only on entering composition, not on recomposition. The fetch is
    // dispatched first, then the list is put back at offset 0.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(Intent.Fetch)
        scrollState.scrollTo(0)
    }

    // Collection pauses while the lifecycle is below STARTED, and the last value is kept.
    val simpleSearchState by viewModel.viewState.collectAsStateWithLifecycle()

    Box(
        modifier = modifier.fillMaxWidth().background(BackgroundColor)
    ) {
        // While loading is true the content is not composed at all. Its shadow, scroll button and
        // button scope go with it.
        if (!simpleSearchState.loading) {
            // The wrapping remember calls keep one lambda instance each across recompositions, so
            // EntranceContents receives stable references. The error handler turns a message into
            // a ShowSnackBar intent with the Info icon.
            EntranceContents(
                simpleSearchInput = simpleSearchState.simpleSearchInput,
                simpleSearchIncluded = simpleSearchState.simpleSearchIncluded,
                simpleSearchCategories = simpleSearchState.simpleSearchCategories,
                simpleSearchSelectedCategory = simpleSearchState.simpleSearchSelectedCategory,
                similarProducts = simpleSearchState.similarProducts,
                themes = simpleSearchState.themes,
                scrollState = scrollState,
                modifier = Modifier.fillMaxWidth(),
                sendSimpleSearchInputClick = sendSimpleSearchInputClick,
                sendSimpleSearchInputChange = sendSimpleSearchInputChange,
                sendSimpleSearchIncludeClick = sendSimpleSearchIncludeClick,
                sendSimpleSearchExcludeClick = sendSimpleSearchExcludeClick,
                sendSimpleSearchCategoryClick = sendSimpleSearchCategoryClick,
                sendSimpleSearchCategoryChange = sendSimpleSearchCategoryChange,
                onSimpleSearchIncludedChange = remember {
                    { included: Boolean ->
                        viewModel.handleIntent(Intent.ChangeSimpleSearchIncluded(included))
                    }
                },
                onSimpleSearchCategoryChange = remember {
                    { category: SearchResultCategory ->
                        viewModel.handleIntent(Intent.ChangeSimpleSearchCategory(category))
                    }
                },
                onSimpleSearchInputChange = remember {
                    { input: String ->
                        viewModel.handleIntent(Intent.ChangeSimpleSearchInput(input))
                    }
                },
                onIncludeExcludeSearchClick = onIncludeExcludeSearchClick,
                sendIncludeExcludeSearchClick = sendIncludeExcludeSearchClick,
                onSimpleSearchClick = onSimpleSearchClick,
                sendSimpleSearchClick = sendSimpleSearchClick,
                onFindWithOtherProductsClick = onFindWithOtherProductsClick,
                sendFindWithOtherProductsClick = sendFindWithOtherProductsClick,
                sendSimilarProductImpression = sendSimilarProductImpression,
                onSimilarProductClick = onSimilarProductClick,
                sendSimilarProductClick = sendSimilarProductClick,
                onThemeClick = onThemeClick,
                sendThemClick = sendThemClick,
                sendThemImpression = sendThemImpression,
                onSimpleSearchError = remember {
                    { message: String ->
                        viewModel.handleIntent(
                            Intent.ShowSnackBar(SnackBarLeftIcon.Icon(SnackBarIconState.Info), message)
                        )
                    }
                }
            )
            // Top shadow once the content has been scrolled down
            if (scrollState.canScrollBackward) {
                HdsShadow(HdsTokenProperty.Shadow.TOP)
            }
            // At offset 0 this is false, so there is no shadow and the button is hidden. After
            // scrolling even one pixel it becomes true, and both appear.
            val canScrollBackward = scrollState.canScrollBackward
            // Lives inside the not-loading branch, so coroutines the button launches are cancelled
            // when loading starts again.
            val buttonScope = rememberCoroutineScope()
            AnimatedHDSFAButton(
                visible = canScrollBackward,
                scrollState = scrollState,
                coroutineScope = buttonScope,
            )
        }
        // Placed after the content in the Box, so it draws on top. It appears at once with no
        // enter animation and fades out when loading turns false. During the fade the content is
        // already composed underneath.
        AnimatedVisibility(
            visible = simpleSearchState.loading,
            modifier = Modifier.fillMaxWidth(),
            enter = EnterTransition.None,
            exit = fadeOut()
        ) {
            IngredientSearchEntranceLoading()
        }
    }

    // Holds whether the bar is visible. The text and icon come from snackBarMessage.
    val snackBarState = rememberErrorSnackBarState()
    // Updated only when a non-blank message arrives, so an empty emission never wipes the text of
    // a bar already on screen.
    var snackBarMessage: SnackBarViewState by remember { mutableStateOf(SnackBarViewState()) }
    // Passed to show() below. The scope is tied to this composable, not to the effect, so the show
    // is not cancelled when the effect restarts.
    val scope = rememberCoroutineScope()

    // Kept apart from the main view state, so snack bar events do not depend on the loading flag.
    val snackBarViewState by viewModel.snackBar.collectAsStateWithLifecycle()

    // Always composed. Whether it is visible depends only on snackBarState.
    HDSSnackBar(
        text = snackBarMessage.message,
        state = snackBarState,
        leftIcon = snackBarMessage.icon,
    )

    // Each new snack bar event carries a new id, which restarts this effect
    LaunchedEffect(snackBarViewState.key) {
        // Blank messages are skipped, so an event without text never opens the bar.
        if (snackBarViewState.message.isNotBlank()) {
            // Copied before show() so the bar opens with the new text and icon.
            snackBarMessage = snackBarViewState
            snackBarState.show(scope)
        }
    }
}
