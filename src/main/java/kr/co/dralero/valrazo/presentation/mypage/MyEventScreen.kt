/*
 * Draws the user's event screen: a top bar, two fixed tabs for applied and won events, a fragment
 * area for the chosen tab, and a delivery-address button. The selected tab comes from the view
 * model's tabIndex flow, and clicks go back to the view model as intents. FragmentItem hosts both
 * list fragments in one FrameLayout through AndroidView. It keeps both fragments added and on each
 * update only switches which one is shown and resumed. The fragment area needs the activity's
 * FragmentManager, so it only appears when the composition's context is a FragmentActivity.
 */
package kr.co.dralero.valrazo.presentation.mypage

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.R
import component.ButtonPriority
import component.ButtonSize
import component.LineButtonState
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.EventApplyListFragment
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.EventWinnerListFragment
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel.MyPageIntent
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabPriority
import kr.co.valrazo.designsystem.component.tab.TabType
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import palette.BackgroundColor

@Composable
fun MyEventScreen(
    modifier: Modifier = Modifier,
    viewModel: MyPageViewModel,
    onTabChanged: (Int) -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
    val selectedTabIndex by viewModel.tabIndex.collectAsStateWithLifecycle()
    // The order must match the fragments list in FragmentItem: index 0 is the applied list and
    // index 1 is the winner list.
    val titles = listOf(
        R.string.applied_event,
        R.string.wined_event,
    )
    // remember keeps one lambda instance across recompositions, so the top bar is not handed a new
    // callback each time.
    val onBackClick: () -> Unit = remember {
        {
            viewModel.handleIntent(MyPageIntent.BackIntent)
        }
    }
    val onDeliveryAddressButtonClick: () -> Unit = remember {
        {
            viewModel.handleIntent(MyPageIntent.MoveToDeliveryAddressEditIntent)
        }
    }

    val context = LocalContext.current
    // This is null when the context is not a FragmentActivity, for example when it is wrapped in
    // another Context, and then no fragment area is drawn.
    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
    Column(modifier.fillMaxSize().background(BackgroundColor)) {
        HDSTopBar(
            Modifier.fillMaxWidth(),
            leftItem = TopBarItem.IconButton.BackButton(onBack = onBackClick),
            titleItem = TopBarItem.Title.SimpleTitle(title = stringResource(id = R.string.rewards_button_my_event))
        )
        HDSTabGroup(
            tabs = titles.map { TabItem(text = stringResource(id = it)) },
            selectedTabIndex = selectedTabIndex,
            priority = TabPriority.SECONDARY_M,
            type = TabType.FIXED,
            onTabClicked = {
                if(it!= selectedTabIndex){
                    // Clicking the already selected tab does nothing. A real change notifies the
                    // caller first, then the view model.
                    onTabChanged(it)
                    viewModel.handleIntent(MyPageIntent.SelectTabIntent(it))
                }
            },
        )
        // weight(1f) gives this box all height left between the tabs and the button. BottomCenter
        // places the gradient strip over the bottom edge of the fragment area.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.BottomCenter,
        ) {
            if(fragmentManager!=null)
            {
                FragmentItem(fragmentManager, selectedTabIndex, Modifier.fillMaxWidth())
            }
            // Fades the list out towards the button area
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, BackgroundColor)))
            )
        }
        HDSLineButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.XL,
            state = LineButtonState.Enabled,
            modifier = Modifier
                .background(BackgroundColor)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.fix_delivery),
            onClick = onDeliveryAddressButtonClick
        )
    }
}

@Composable
fun FragmentItem(
    fragmentManager: FragmentManager,
    pageIndex: Int,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the same container id when the activity is recreated, so fragments
    // the FragmentManager restores can be found by tag below.
    val containerId = rememberSaveable { View.generateViewId() }
    // Fragments already held by the manager under these tags are reused, so recreation does not
    // add duplicates. The tags must match the ones passed to add.
    val fragments = remember {
        listOf(
            "event_apply_list_fragment" to (fragmentManager.findFragmentByTag("event_apply_list_fragment") ?: EventApplyListFragment()),
            "event_winner_list_fragment" to (fragmentManager.findFragmentByTag("event_winner_list_fragment") ?: EventWinnerListFragment()),
        )
    }

    AndroidView(
        factory = {
            FrameLayout(it).apply {
                id = containerId
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier.fillMaxSize(),
        update = { view : android.widget.FrameLayout ->
            // Adds each fragment once, then shows and resumes only the selected page
            val transaction = fragmentManager.beginTransaction()
            fragments.forEach { (tag,fragment) ->
                if (!fragment.isAdded) {
                    transaction.add(view.id, fragment, tag)
                    // New fragments are created but capped at STARTED and hidden until their tab
                    // is selected.
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    transaction.hide(fragment)
                }
            }
            fragments.forEachIndexed { index, fragment ->
                val (_,fra) = fragment
                // For example, pageIndex 1 shows the winner list and lets it reach RESUMED, while
                // the applied list is hidden and held at STARTED. update reads pageIndex, so it
                // runs again whenever the tab changes.
                if (index == pageIndex) {
                    transaction.show(fra)
                    transaction.setMaxLifecycle(fra, Lifecycle.State.RESUMED)
                } else {
                    transaction.setMaxLifecycle(fra, Lifecycle.State.STARTED)
                    transaction.hide(fra)
                }
            }
            transaction.commit()
        }
    )
}
