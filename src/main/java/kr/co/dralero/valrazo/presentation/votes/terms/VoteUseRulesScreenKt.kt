/*
 * Shows a full-screen list of vote use rules. The screen collects the view model's state and asks
 * it once, on entry, to fetch the rules. It hands a lambda that returns that state to a scrolling
 * column. The column draws each notice as an optional bold title, an optional subtitle and
 * bulleted descriptions. Pressing the close button is forwarded to the view model as an intent.
 */
package kr.co.dralero.valrazo.presentation.votes.terms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.res.StringRes
import colors.AppColors
import color.Palette.White
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import app.typography.TypographyTokens
import app.typography.textStyle
import vote.VoteNotice

@Composable
fun VoteUseRulesScreen(
    modifier: Modifier = Modifier,
    viewModel: TermsViewModel = hiltViewModel(),
) {
    val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Remembered without keys, so the same lambda instance survives recompositions and the close
    // button never receives a new onClick.
    val onClose = remember {
        {
            viewModel.onIntent(TermsViewModel.Intent.OnClosePressed)
        }
    }
    // Keyed on viewState, so a new lambda is created whenever the state changes, and
    // UseRulesContent reads the current list by calling it.
    val getUseRules = remember(viewState) {
        {
            viewState
        }
    }
    Column(
        modifier
            .background(White)
    ) {
        HDSTopBar(
            rightItem = TopBarItem.IconButton.CloseButton(
                onClick = onClose
            ),
            titleItem = TopBarItem.Title.SimpleTitle(
                title = stringResource(id = StringRes.vote_use_rules_title)
            )
        )
        UseRulesContent(getUseRules = getUseRules)
    }

    // Keyed on Unit, so the fetch runs once when the screen enters composition rather than on
    // every recomposition. Until it completes, the content shows whatever the state already holds.
    LaunchedEffect(Unit) {
        viewModel.onIntent(TermsViewModel.Intent.FetchUseRules)
    }
}

@Composable
private fun UseRulesContent(
    getUseRules: () -> List<VoteNotice>,
) {
    val useRules = getUseRules()
    // Padding comes before verticalScroll, so the insets stay fixed while the content scrolls
    // inside them. Consecutive rules are separated by 40.dp.
    Column(
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = 24.dp
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list draws nothing below the top bar.
        useRules.forEach { rule ->
            RuleItem(
                title = rule.title,
                subTitle = rule.subTitle,
                descriptions = rule.descriptions,
            )
        }
    }
}

@Composable
private fun RuleItem(
    title: String?,
    subTitle: String?,
    descriptions: List<String>,
) {
    Column {
        title?.let {
            Text(
                text = title,
                style = textStyle(TypographyTokens.body2Bold, AppColors.black)
            )
        }
        subTitle?.let {
            // The 10 spacing only separates a title from a subtitle, so a subtitle without a title
            // starts at the top of the item.
            if (title != null) {
                Spacer(SpacingSize.SPACING_10)
            }
            Text(
                text = subTitle,
                style = textStyle(TypographyTokens.body2, AppColors.black)
            )
        }
        descriptions.forEachIndexed { index, description ->
            if (index == 0 && (title != null || subTitle != null)) {
                Spacer(SpacingSize.SPACING_8)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = "·",
                    style = textStyle(TypographyTokens.body2, AppColors.black),
                )
                Text(
                    text = description,
                    style = textStyle(TypographyTokens.body2, AppColors.black),
                )
            }
            // Spacing goes between bullets only, never after the last one. For three descriptions,
            // indices 0 and 1 add a gap and index 2 does not.
            if (index < descriptions.lastIndex) {
                Spacer(SpacingSize.SPACING_8)
            }
        }
    }
}
