/*
 * Composables for a shadow preview in which each Shadow card keeps its own elevation and
 * color-text state, builds a shadow modifier from them and hosts editor rows that write back to
 * that state. EditValue and EditColor hold no state: they show the value they are given and report
 * edits through callbacks, so the caller decides what is stored. ShadowScreen stacks four
 * independent Shadow cards.
 */
package kr.co.valrazo.designsystem.simulator.component.shadow

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import palette.buttonBackground

/**
 * Input longer than 8 characters is dropped without a callback, so the field keeps showing the
 * last accepted text because the caller passes it back unchanged. Hex validity is not checked
 * here; Shadow decides whether the text is usable.
 */
@Composable
fun EditColor(
    text: String,
    value: String,
    changeColor: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text
        )
        // The weighted spacer takes the leftover row width, pushing the label to the start and the
        // field to the end.
        Spacer(modifier = Modifier.weight(1f))
        OutlinedTextField(
            value = value,
            onValueChange = { newValue ->
                if (newValue.length > 8) return@OutlinedTextField
                changeColor(newValue)
            },
            modifier = Modifier.width(120.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.surface
            )
        )
    }
}

/**
 * Every typed or decremented value is kept at 1 or more, while the plus button has no upper limit.
 * For example, with value 1 and increaseUnit 5, minus sends 1 and plus sends 6.
 */
@Composable
fun EditValue(
    text: String,
    value: Int,
    increaseUnit: Int = 1,
    changeValue: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text
        )
        Spacer(modifier = Modifier.weight(1f))
        OutlinedTextField(
            value = value.toString(),
            onValueChange = { newValue ->
                try {
                    // toInt throws on empty, non-digit or out-of-range text, so clearing the field
                    // sends nothing and the previous number reappears.
                    val parsedValue = newValue.toInt()
                    // Zero or negative numbers are clamped, so typing "0" or "-3" stores 1.
                    if (parsedValue < 1) {
                        changeValue(1)
                    } else {
                        changeValue(
                            parsedValue
                        )
                    }
                } catch (e: Exception) {
                    // non-numeric input is ignored
                }
            },
            modifier = Modifier
                .width(60.dp),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.surface
            )
        )
        // The step buttons pass value ± increaseUnit to changeValue. The minus button keeps the
        // same minimum of 1 as typed input.
        Button(
            onClick = {
                changeValue(
                    maxOf(1, value - increaseUnit)
                )
            },
            modifier = Modifier
                .width(48.dp)
                .padding(0.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = buttonBackground)
        ) {
            Text(
                text = "-",
                fontSize = 20.sp,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.size(2.dp))
        Button(
            onClick = {
                changeValue(
                    value + increaseUnit
                )
            },
            modifier = Modifier
                .width(48.dp)
                .padding(0.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = buttonBackground)
        ) {
            Text(
                text = "+",
                fontSize = 20.sp,
                maxLines = 1
            )
        }
    }
}

@Composable
fun Shadow(modifier: Modifier) {
    // Both states are remembered per Shadow instance and survive recomposition; each edit triggers
    // a recomposition that rebuilds the shadow modifier.
    var elevation by remember { mutableStateOf(4) }
    var backgroundColor by remember { mutableStateOf("14000000") }

    // The shadow is drawn only while the field holds a full, valid 8-digit ARGB hex value
    val shadowColor = if (backgroundColor.length == 8) {
        // Color.parseColor reads the 8 hex digits after "#" as alpha plus RGB, and runCatching
        // turns its exception for bad characters into null, so text such as "14zz0000" removes the
        // shadow instead of crashing.
        runCatching { Color.parseColor("#$backgroundColor") }.getOrNull()
    } else {
        null
    }
    val shadowModifier = if (shadowColor != null) {
        // Only spotColor is set from the field, while the ambient shadow color keeps the library
        // default.
        Modifier.shadow(
            elevation = elevation.dp,
            shape = RoundedCornerShape(4.dp),
            spotColor = ComposeColor(shadowColor)
        )
    } else {
        Modifier
    }

    // The padding comes first, so the shadow and the white background sit inside an 8dp margin
    // that leaves room for the shadow to show around the card.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .then(shadowModifier)
            .background(ComposeColor.White)
    ) {
        // With a step of 1, each button press changes the elevation by 1dp.
        EditValue("Elevation", elevation, 1) { elevation = it }
        EditColor("Background Color", backgroundColor) { backgroundColor = it }
    }
}

@Composable
fun ShadowScreen(modifier: Modifier) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Each call has its own remembered state, so editing one card leaves the other three
        // unchanged.
        Shadow(Modifier)
        Shadow(Modifier)
        Shadow(Modifier)
        Shadow(Modifier)
    }
}
