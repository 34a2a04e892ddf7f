/*
 * Builds a developer tools screen in Compose. A top bar and divider sit above a scrolling column
 * of switches, text inputs and a haptic section. Switch positions come from DevToolViewModel
 * LiveData, observed as Compose state. The product detail switch writes back through the view
 * model, while the activity-name and overlay-log switches hand their new values to caller
 * callbacks. Each input row keeps its own text and passes it to a lambda that parses it and calls
 * one of the navigation callbacks.
 */
package kr.co.dralero.valrazo.presentation.dev

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import app.layout.LineWeight
import app.layout.Orientation
import kr.co.dralero.valrazo.presentation.dev.component.VibratorVibration
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The three navigation callbacks receive only values that passed the parsing in their input rows.
 * The two Boolean callbacks receive the raw switch value.
 */
@Composable
internal fun DevToolScreen(
    viewModel: DevToolViewModel,
    moveToProductDetailByGoodsId: (Int) -> Unit,
    moveToProductDetailByProductId: (Int) -> Unit,
    moveToProductDetailByEncryptedProductId: (String) -> Unit,
    onActivityNameCheckedChange: (Boolean) -> Unit,
    onOverlayLogCheckedChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ValrazoColors.background),
    ) {
        HDSTopBarWithIcons(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            titleItem = TopBarItem.Title.SimpleTitle(title = stringResource(id = StringRes.dev_tool_title)),
        )

        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // observeAsState yields null until the LiveData holds a value, so the switch shows off
            // until then.
            DevToolSwitch(
                checked = viewModel.productDetailDevToolEnabledLiveData.observeAsState().value ?: false,
                title = stringResource(id = StringRes.dev_tool_product_detail),
            ) {
                // The checked value is read only from the LiveData, so the switch moves only after
                // that LiveData emits the new value.
                viewModel.setProductDetailEnabled(it)
            }

            DevToolInputAndMove(
                hint = stringResource(id = StringRes.dev_tool_product_detail_goods_hint),
                keyboardType = KeyboardType.Number,
                modifier = Modifier.padding(start = 24.dp),
            ) {
                // toIntOrNull returns null for text that is not an Int, such as "abc", "" or
                // "3000000000", which is above Int range, so nothing happens. "123" navigates with
                // 123.
                it.toIntOrNull()?.let { saleGoodsId -> moveToProductDetailByGoodsId(saleGoodsId) }
            }

            DevToolInputAndMove(
                hint = stringResource(id = StringRes.dev_tool_product_detail_product_hint),
                keyboardType = KeyboardType.Number,
                modifier = Modifier.padding(start = 24.dp),
            ) {
                // Parsing matches the goods-id row: any input that is not a valid Int is ignored
                // silently.
                it.toIntOrNull()?.let { productId -> moveToProductDetailByProductId(productId) }
            }

            DevToolInputAndMove(
                hint = stringResource(id = StringRes.dev_tool_product_detail_encrypted_product_hint),
                keyboardType = KeyboardType.Text,
                modifier = Modifier.padding(start = 24.dp),
            ) {
                // Empty or whitespace-only input such as "   " is dropped. Any other text is
                // passed unchanged, including surrounding spaces.
                it.takeIf(String::isNotBlank)?.let { encryptedProductId ->
                    moveToProductDetailByEncryptedProductId(encryptedProductId)
                }
            }

            HDSDivider(LineWeight.THICK, Orientation.HORIZONTAL)

            DevToolSwitch(
                checked = viewModel.activityNameDevToolEnabledLiveData.observeAsState().value ?: false,
                title = stringResource(id = StringRes.dev_tool_activity_name),
            ) {
                // Unlike the product detail switch, this change goes to the caller, but checked is
                // still read from the view model's LiveData.
                onActivityNameCheckedChange(it)
            }

            DevToolSwitch(
                checked = viewModel.overlayLogDevToolEnabledLiveData.observeAsState().value ?: false,
                title = stringResource(id = StringRes.dev_tool_overlay_log),
            ) {
                // Same pattern as the activity-name switch: the caller handles the change, and the
                // position follows overlayLogDevToolEnabledLiveData.
                onOverlayLogCheckedChange(it)
            }

            HDSDivider(LineWeight.THICK, Orientation.HORIZONTAL)

            Text(text = stringResource(id = StringRes.dev_tool_haptic_title), Modifier.padding(horizontal = 24.dp, vertical = 16.dp), fontSize = 16.sp)

            VibratorVibration()
        }
    }
}

/**
 * Stateless row that holds no checked state of its own. The caller must feed the new value back
 * into checked, or the switch will not move.
 */
@Composable
fun DevToolSwitch(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all width left over after the switch, so long titles wrap
        // instead of pushing the switch off the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            text = title,
            style = TypographyTokens.label.toTextStyle(color = TextColors.text1),
        )

        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * Single-line text field whose content is sent to onClick on the keyboard Go action or on the
 * trailing button. Validation is left to onClick.
 */
@Composable
fun DevToolInputAndMove(
    hint: String,
    keyboardType: KeyboardType,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // remember keeps the text across recompositions but not across leaving composition. The
        // text is not cleared after onClick runs.
        var input by remember { mutableStateOf("") }

        // The Go key and the trailing button share this lambda, so both send the same current
        // input.
        val onKeyboardAction = {
            onClick(input)
        }

        // imeAction = ImeAction.Go pairs with the onGo handler below. Other keyboard actions have
        // no handler here.
        TextField(
            value = input,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType,
                imeAction = ImeAction.Go,
            ),
            keyboardActions = KeyboardActions(
                onGo = { onKeyboardAction() },
            ),
            textStyle = TypographyTokens.input.toTextStyle(color = TextColors.text1),
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { input = it },
            placeholder = {
                Text(
                    text = hint,
                    style = TypographyTokens.placeholder.toTextStyle(color = TextColors.placeholder),
                )
            },
            singleLine = true,
            trailingIcon = {
                IconButton(
                    modifier = Modifier.size(32.dp),
                    onClick = { onKeyboardAction() },
                ) {
                    // The button label is plain text inside a 32.dp IconButton rather than an
                    // icon.
                    Text(text = stringResource(id = StringRes.dev_tool_move), fontSize = 12.sp)
                }
            },
        )
    }
}
