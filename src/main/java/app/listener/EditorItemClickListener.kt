package app.listener

import android.view.View
import kr.co.dralero.valrazo.data.lorlezo.model.Editor

/** Taps on an editor card of the subscribed-editor list (EditorAdapter). */
interface EditorItemClickListener {
    fun onItemClick(view: View, position: Int, editor: Editor)

    fun onSubscriptionClick(view: View, position: Int, editor: Editor)
}
