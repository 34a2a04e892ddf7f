package kr.co.valrazo.designsystem.ui.component.snackbar

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Fixed slot contents of the snack bar sample screen: the labels of its four buttons and the
 * message field's placeholder.
 */
internal object SnackBarScreenComposables {
    val defaultButtonContent: @Composable RowScope.() -> Unit = { Text(text = "기본") }

    val actionButtonContent: @Composable RowScope.() -> Unit = { Text(text = "액션버튼") }

    val filledIconButtonContent: @Composable RowScope.() -> Unit = { Text(text = "성공 아이콘") }

    val outlinedIconButtonContent: @Composable RowScope.() -> Unit = { Text(text = "정보 아이콘") }

    val messagePlaceholder: @Composable () -> Unit = { Text(text = "메시지를 입력하세요") }
}

/**
 * The sample snack bar's action: tells with a toast that the action was tapped.
 */
internal class SnackBarContextAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, "액션버튼 클릭", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Writes each edit of the message field into the sample's message state.
 */
internal class MessageValueSetter(private val messageText: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        SnackBarScreenContent.setMessageText(messageText, value)
    }
}
