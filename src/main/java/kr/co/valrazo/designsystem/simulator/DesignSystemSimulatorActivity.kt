/*
 * Hosts the simulator as one Compose Scaffold. drawerItems fixes the drawer's order: Title entries
 * become sticky headers, Screen entries become rows that set the selected name, and the body draws
 * the chosen Screen's content lambda with the Scaffold's padding. The selection is kept by name in
 * saveable state, so it survives recreation. The typography sample's values are instead held in
 * MutableState fields on the activity, outside the composition, so the picker fragment's callback
 * can write them and the sample recomposes; a new activity instance starts again from the first
 * token.
 */
package kr.co.valrazo.designsystem.simulator

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens
import kotlinx.coroutines.launch
import kr.co.valrazo.designsystem.simulator.checkbox.checkBoxScreen
import kr.co.valrazo.designsystem.simulator.component.BadgeScreen
import kr.co.valrazo.designsystem.simulator.component.button.ButtonGroupScreen
import kr.co.valrazo.designsystem.simulator.component.button.IconButtonScreen
import kr.co.valrazo.designsystem.simulator.component.button.KeyboardButtonScreen
import kr.co.valrazo.designsystem.simulator.component.button.LineButtonScreen
import kr.co.valrazo.designsystem.simulator.component.button.OnOffButtonScreen
import kr.co.valrazo.designsystem.simulator.component.button.RadioButtonScreen
import kr.co.valrazo.designsystem.simulator.component.button.SolidButtonScreen
import kr.co.valrazo.designsystem.simulator.component.button.TextButtonScreen
import kr.co.valrazo.designsystem.simulator.component.PageScrollScreen
import kr.co.valrazo.designsystem.simulator.component.SelectionLabelScreen
import kr.co.valrazo.designsystem.simulator.component.TitleScreen
import kr.co.valrazo.designsystem.simulator.component.divider.DividerScreen
import kr.co.valrazo.designsystem.simulator.component.dropdown.DropdownScreen
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerScreen
import kr.co.valrazo.designsystem.simulator.component.productlist.ProductListScreen
import kr.co.valrazo.designsystem.simulator.component.shadow.ShadowScreen
import kr.co.valrazo.designsystem.simulator.component.tab.TabScreen
import kr.co.valrazo.designsystem.simulator.component.textfield.PasswordScreen
import kr.co.valrazo.designsystem.simulator.component.textfield.TextAreaScreen
import kr.co.valrazo.designsystem.simulator.component.textfield.TextFieldScreen
import kr.co.valrazo.designsystem.simulator.component.tooltip.TooltipScreen
import kr.co.valrazo.designsystem.simulator.foundation.color.ColorPaletteContent
import kr.co.valrazo.designsystem.simulator.foundation.placeholderimage.PlaceholderImageScreen
import kr.co.valrazo.designsystem.simulator.foundation.typography.TypographyFragment
import kr.co.valrazo.designsystem.simulator.template.bottomsheet.BottomSheetScreen
import kr.co.valrazo.designsystem.ui.component.snackbar.SnackBarScreenContent

/**
 * The design-system simulator the dev tool opens (Settings > design system): a drawer lists the
 * foundation and component samples, and the chosen one fills the screen. The first screen,
 * typography, shows a sample text in the token picked from TypographyFragment.
 */
class DesignSystemSimulatorActivity : AppCompatActivity() {

    /**
     * The first entry of TypographyTokens.all() seeds every typography state below; an empty token
     * list would throw NoSuchElementException while the activity is being constructed.
     */
    private val defaultToken: HDSTypographyToken = TypographyTokens.all().first().token

    // Written by SimulatorStateBinder when a token is picked, read by the typography screen.
    val typographyState: MutableState<HDSTypographyToken> = mutableStateOf(defaultToken)
    /**
     * These four states hold the token's numbers apart from typographyState. The sample text is
     * styled only from them while its label comes from typographyState, so an update has to set
     * all five for the label and the style to agree.
     */
    val fontSizeState: MutableState<Int> = mutableStateOf(defaultToken.fontSize)
    /**
     * The weight is stored as the plain Int of the token's nested font weight, and
     * TypographyScreen turns it back into FontWeight(fontWeight).
     */
    val fontWeightState: MutableState<Int> = mutableStateOf(defaultToken.fontWeight.fontWeight.weight)
    val lineHeightState: MutableState<Int> = mutableStateOf(defaultToken.lineHeight)
    /**
     * Letter spacing is kept as a Float and, like the Int size and line height, is applied in sp
     * when the sample is styled.
     */
    val letterSpacingState: MutableState<Float> = mutableStateOf(defaultToken.letterSpacing)

    /**
     * List order is drawer order, and the first Screen, Typography, is the default selection.
     * Screen names double as the selection key, so they must stay unique: with two equal names,
     * firstOrNull always resolves to the earlier one. Each lambda gets the Scaffold-padded
     * modifier; SnackBarScreenContent is called without one, so a Box carries it.
     */
    internal val drawerItems: List<DrawerItem> = listOf(
        DrawerItem.Title("Foundation"),
        DrawerItem.Screen("Typography") { TypographyScreen(it) },
        DrawerItem.Screen("Color") { ColorPaletteContent(clickColor = {}, modifier = it) },
        DrawerItem.Screen("Placeholder image") { PlaceholderImageScreen(it) },
        DrawerItem.Screen("Shadow") { ShadowScreen(it) },
        DrawerItem.Title("Component"),
        DrawerItem.Screen("Badge") { BadgeScreen(it) },
        DrawerItem.Screen("Solid button") { SolidButtonScreen(it) },
        DrawerItem.Screen("Line button") { LineButtonScreen(it) },
        DrawerItem.Screen("Text button") { TextButtonScreen(it) },
        DrawerItem.Screen("Icon button") { IconButtonScreen(it) },
        DrawerItem.Screen("On/off button") { OnOffButtonScreen(it) },
        DrawerItem.Screen("Keyboard button") { KeyboardButtonScreen(it) },
        DrawerItem.Screen("Button group") { ButtonGroupScreen(it) },
        DrawerItem.Screen("Radio button") { RadioButtonScreen(it) },
        DrawerItem.Screen("Checkbox") { checkBoxScreen(it) },
        DrawerItem.Screen("Divider") { DividerScreen(it) },
        DrawerItem.Screen("Dropdown") { DropdownScreen(it) },
        DrawerItem.Screen("Loading spinner") { LoadingSpinnerScreen(it) },
        DrawerItem.Screen("Page scroll") { PageScrollScreen(it) },
        DrawerItem.Screen("Product list") { ProductListScreen(it) },
        DrawerItem.Screen("Selection label") { SelectionLabelScreen(it) },
        DrawerItem.Screen("Snackbar") { Box(it) { SnackBarScreenContent() } },
        DrawerItem.Screen("Tab") { TabScreen(it) },
        DrawerItem.Screen("Text field") { TextFieldScreen(it) },
        DrawerItem.Screen("Text area") { TextAreaScreen(it) },
        DrawerItem.Screen("Password") { PasswordScreen(it) },
        DrawerItem.Screen("Title") { TitleScreen(it) },
        DrawerItem.Screen("Tooltip") { TooltipScreen(it) },
        DrawerItem.Title("Template"),
        DrawerItem.Screen("Bottom sheet") { BottomSheetScreen(it) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The drawer and the selected screen are rebuilt from drawerItems every time the activity
        // is created.
        setContent { SimulatorContent() }
    }

    /**
     * stickyHeader in the drawer's LazyColumn is an experimental foundation API, hence the opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun SimulatorContent() {
        // Filtered once and remembered. screens has to be non-empty, since both the initial name
        // and the fallback below call first().
        val screens = remember { drawerItems.filterIsInstance<DrawerItem.Screen>() }
        // The first screen is shown until another one is picked from the drawer.
        var selectedName by rememberSaveable { mutableStateOf(screens.first().name) }
        // A restored name that no Screen carries any more falls back to the first screen instead
        // of failing.
        val selected = screens.firstOrNull { it.name == selectedName } ?: screens.first()
        // The drawer starts closed and opens only from the menu button; its state lives inside the
        // remembered scaffold state.
        val scaffoldState = rememberScaffoldState(rememberDrawerState(DrawerValue.Closed))
        val coroutineScope = rememberCoroutineScope()
        val itemTextStyle = TextStyle(fontSize = 16.sp)

        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = AppBarTitleLambda,
                    navigationIcon = {
                        IconButton(onClick = { coroutineScope.launch { scaffoldState.drawerState.open() } }) {
                            Icon(Icons.Filled.Menu, contentDescription = "menu")
                        }
                    },
                )
            },
            drawerContent = {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Items are emitted in drawerItems order, so each Title's sticky header stays
                    // pinned above the Screen rows that follow it until the next Title pushes it
                    // out.
                    drawerItems.forEach { item ->
                        when (item) {
                            is DrawerItem.Title -> stickyHeader(content = StickyHeaderItem(item, itemTextStyle).content)
                            is DrawerItem.Screen -> item {
                                Text(
                                    text = item.name,
                                    style = itemTextStyle,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // The selection changes at once, so the body switches
                                            // while the drawer is still animating shut; close()
                                            // suspends, hence the launch in the remembered scope.
                                            selectedName = item.name
                                            coroutineScope.launch { scaffoldState.drawerState.close() }
                                        }
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                )
                            }
                        }
                    }
                }
            },
        ) { padding ->
            selected.content(Modifier.padding(padding))
        }
    }

    /**
     * Reads the activity's states through property delegates, so each read subscribes this
     * composable and it recomposes when the picker writes a new value.
     */
    @Composable
    private fun TypographyScreen(modifier: Modifier) {
        val token by typographyState
        val fontSize by fontSizeState
        val fontWeight by fontWeightState
        val lineHeight by lineHeightState
        val letterSpacing by letterSpacingState

        Column(
            modifier = modifier
                .fillMaxSize()
                .background(androidx.compose.ui.graphics.Color.White)
                .padding(16.dp)
        ) {
            // The label comes from typographyState, whereas the sample below takes its style from
            // the four separate number states.
            Text(text = token.toDisplayString())
            Spacer(modifier = Modifier.height(16.dp))
            // The sample mixes Hangul, Latin capitals and lowercase letters, and digits, so the
            // chosen style can be checked across scripts. The Ints are applied as sp: a fontSize
            // of 14 with a lineHeight of 20 renders 14.sp text on 20.sp lines.
            Text(
                text = "가나다라마바사 ABCDEFG abcdefg 0123456789",
                style = TextStyle(
                    fontSize = fontSize.sp,
                    fontWeight = FontWeight(fontWeight),
                    lineHeight = lineHeight.sp,
                    letterSpacing = letterSpacing.sp,
                ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Opens the token picker; the choice comes back through the callback set in
            // showTypographyPicker, not through a return value.
            Button(onClick = { showTypographyPicker() }) {
                Text(text = "Typography")
            }
        }
    }

    /**
     * A fresh SimulatorStateBinder bound to this activity is made on each opening. The fragment's
     * callback hands it the picked entry's token, and the fragment is shown with its simple class
     * name as the tag.
     */
    private fun showTypographyPicker() {
        val binder = SimulatorStateBinder(this)
        TypographyFragment.newInstance { binder(it.token) }
            .show(supportFragmentManager, TypographyFragment::class.java.simpleName)
    }
}
