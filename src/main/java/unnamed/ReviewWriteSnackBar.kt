/*
 * Three composables, each wrapping an HDSSnackBar with remembered error-snackbar state and showing
 * or dismissing it from a LaunchedEffect keyed on key; they differ only in the message. The effect
 * restarts only when key changes, so a new value of show alone has no effect until key changes
 * too. When key is omitted, its System.currentTimeMillis() default is evaluated on every call, so
 * every recomposition relaunches the effect.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState

@Composable
fun ReviewWriteUploadLimitSnackBar(
    key: Long = System.currentTimeMillis(),
    show: Boolean,
    maxCount: Int
) {
    // Remembered per call site, so each of these snackbars keeps its own visibility state across
    // recompositions.
    val snackBarState = rememberErrorSnackBarState()
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(key) {
        when (show) {
            true -> {
                // Gets the scope from rememberCoroutineScope, which belongs to the composition,
                // not the LaunchedEffect's own coroutine.
                snackBarState.show(coroutineScope)
            }

            false -> {
                snackBarState.dismiss()
            }
        }
    }

    // The limit is formatted with toCommaString before being inserted into the string resource;
    // the text is recomputed on every composition.
    HDSSnackBar(
        text = stringResource(
            StringRes.review_write_upload_limit_error,
            maxCount.toCommaString()
        ),
        state = snackBarState
    )
}

@Composable
fun ReviewWriteMaxLengthSnackBar(
    key: Long = System.currentTimeMillis(),
    show: Boolean,
    maxLength: Int
) {
    val snackBarState = rememberErrorSnackBarState()
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(key) {
        when (show) {
            true -> {
                snackBarState.show(coroutineScope)
            }

            false -> {
                snackBarState.dismiss()
            }
        }
    }

    HDSSnackBar(
        text = stringResource(StringRes.review_write_max_length_error, maxLength.toCommaString()),
        state = snackBarState
    )
}

@Composable
fun ReviewWriteRequiredSnackBar(
    key: Long = System.currentTimeMillis(),
    show: Boolean,
    resId: Int
) {
    val snackBarState = rememberErrorSnackBarState()
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(key) {
        when (show) {
            true -> {
                snackBarState.show(coroutineScope)
            }

            false -> {
                snackBarState.dismiss()
            }
        }
    }

    // resId is used as the whole message with no format arguments, so it must be a string resource
    // that needs none.
    HDSSnackBar(
        text = stringResource(resId),
        state = snackBarState
    )
}
