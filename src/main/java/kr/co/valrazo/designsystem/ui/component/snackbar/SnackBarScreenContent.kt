/*
 * Shows a demo screen for the snackbar component. Three remembered states hold the message, the
 * optional action text and the left icon. Four buttons each rewrite the action text and icon, then
 * call show on the snackbar state, and a text field edits the message. The snackbar rebuilds from
 * all three values on every recomposition. The object's getters and setters only read or write
 * each MutableState's value.
 */
package kr.co.valrazo.designsystem.ui.component.snackbar

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kr.co.valrazo.designsystem.component.snackbar.ErrorSnackBarState
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import model.SnackBarAction
import model.SnackBarIconState
import model.SnackBarLeftIcon

/**
 * Every set* method passes its value on to the matching set*Value method, which writes state.value
 * without any checks, so each setter has the same effect as its *Value twin.
 */
object SnackBarScreenContent {
    fun setMessageText(state: MutableState<String>, value: String) {
        setMessageValue(state, value)
    }

    /**
     * Null is accepted here and is read by invoke as "no action button".
     */
    fun setActionButtonText(state: MutableState<String?>, value: String?) {
        setActionButtonValue(state, value)
    }

    fun setIcon(state: MutableState<SnackBarLeftIcon>, value: SnackBarLeftIcon) {
        setIconValue(state, value)
    }

    /**
     * Called during composition, so reading value subscribes the caller to recomposition when the
     * message changes.
     */
    fun getMessageText(state: MutableState<String>): String {
        return state.value
    }

    fun setMessageValue(state: MutableState<String>, value: String) {
        state.value = value
    }

    fun getActionButtonText(state: MutableState<String?>): String? {
        return state.value
    }

    fun setActionButtonValue(state: MutableState<String?>, value: String?) {
        state.value = value
    }

    fun getIcon(state: MutableState<SnackBarLeftIcon>): SnackBarLeftIcon {
        return state.value
    }

    fun setIconValue(state: MutableState<SnackBarLeftIcon>, value: SnackBarLeftIcon) {
        state.value = value
    }

    /**
     * Being an operator invoke, the screen is composed by calling SnackBarScreenContent() like a
     * composable function.
     */
    @Composable
    operator fun invoke() {
        val state: ErrorSnackBarState = rememberErrorSnackBarState()
        // The scope is tied to this composition and is handed to every show call from the button
        // handlers.
        val coroutineScope: CoroutineScope = rememberCoroutineScope()
        // Remembered so that edits survive recomposition; the initial text is used as given.
        val messageText: MutableState<String> = remember {
            mutableStateOf("\ud1a0\uc2a4\ud2b8 / \ud55c\uc904 \uad8c\uc7a5 / \ucd5c\ub300 \ub450\uc904 / \ub9d0\uc904\uc784 \ud558\uc9c0\uc54a\uc74c")
        }
        // Starts as null, so the first composition passes SnackBarAction.None to the snackbar.
        val actionButtonText: MutableState<String?> = remember { mutableStateOf(null) }
        val icon: MutableState<SnackBarLeftIcon> = remember { mutableStateOf(SnackBarLeftIcon.None) }
        val context: Context = LocalContext.current
        // remember has no keys, so the callback is built once with the context from the first
        // composition and reused for every snackbar.
        val onActionClick: () -> Unit = remember { SnackBarContextAction(context = context) }
        Column {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each button sets the snackbar's action text and icon before calling the state with the scope
                Button(
                    onClick = {
                        setActionButtonText(actionButtonText, null)
                        setIcon(icon, SnackBarLeftIcon.None)
                        state.show(coroutineScope = coroutineScope)
                    },
                    content = SnackBarScreenComposables.defaultButtonContent
                )
                // This is the only button that sets a non-null action text, so only its snackbar
                // gets SnackBarAction.Button.
                Button(
                    onClick = {
                        setActionButtonText(actionButtonText, "\uc561\uc158\ubc84\ud2bc")
                        setIcon(icon, SnackBarLeftIcon.None)
                        state.show(coroutineScope = coroutineScope)
                    },
                    content = SnackBarScreenComposables.actionButtonContent
                )
                // Clears the action text and shows the Success icon variant.
                Button(
                    onClick = {
                        setActionButtonText(actionButtonText, null)
                        setIcon(icon, SnackBarLeftIcon.Icon(SnackBarIconState.Success))
                        state.show(coroutineScope = coroutineScope)
                    },
                    content = SnackBarScreenComposables.filledIconButtonContent
                )
                // Same as the previous button except for the Info icon state.
                Button(
                    onClick = {
                        setActionButtonText(actionButtonText, null)
                        setIcon(icon, SnackBarLeftIcon.Icon(SnackBarIconState.Info))
                        state.show(coroutineScope = coroutineScope)
                    },
                    content = SnackBarScreenComposables.outlinedIconButtonContent
                )
            }
            val modifier: Modifier = Modifier.fillMaxWidth()
            // The TextField is controlled, so it always shows this value; typed text appears only
            // if onMessageChange writes it back to messageText.
            val str: String = getMessageText(messageText)
            // Remembered once and bound to the same messageText state that the TextField reads.
            val onMessageChange: (String) -> Unit = remember { MessageValueSetter(messageText = messageText) }
            TextField(
                value = str,
                onValueChange = onMessageChange,
                modifier = modifier,
                placeholder = SnackBarScreenComposables.messagePlaceholder
            )
        }
        // These values are read during composition after the Column, so a button click that
        // changes them recomposes invoke and passes the new values to HDSSnackBar.
        val actionText: String? = getActionButtonText(actionButtonText)
        val message: String = getMessageText(messageText)
        val currentIcon: SnackBarLeftIcon = getIcon(icon)
        HDSSnackBar(
            text = message,
            state = state,
            action = if (actionText == null) {
                // A null action text means no action button; SnackBarAction.Button is built only when a text
                // has been set.
                SnackBarAction.None
            } else {
                // Every Button action uses the same remembered onActionClick callback.
                SnackBarAction.Button(
                    text = actionText,
                    onClick = onActionClick
                )
            },
            leftIcon = currentIcon
        )
    }
}
