/*
 * Declares callbacks that a comment screen implements for deletion and reporting, plus static
 * helpers in CommentActions that show confirm dialogs or a one-item action menu and report the
 * user's choice back through those callbacks. Ownership is decided by comparing the viewer's
 * userId with the comment's userId: the author is offered delete, anyone else is offered report.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.app.Activity
import android.content.Context
import android.widget.ListView
import app.product.model.CommentEntity
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.common.popup.ItemSelectPopup
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.util.ToastUtil

interface CommentActionListener {

    fun onDeleteConfirmed(id: Int, comment: CommentEntity)

    fun onDeleteRequested(id: Int, comment: CommentEntity)

    fun onAccuseRequested(comment: CommentEntity)

    object CommentActions {

        // When a block is given it runs after the dialog is dismissed on the positive button; the
        // negative button only dismisses.
        @JvmStatic
        fun showCancelWriteConfirm(
            listener: CommentActionListener,
            context: Context,
            block: (() -> Unit)?
        ) {
            AlertDialogBuilder(context)
                .setMessage("댓글 작성을 취소하시겠습니까?")
                .setPositiveButton("예") { dialog, _, _ ->
                    dialog.dismiss()
                    block?.invoke()
                }
                .setNegativeButton("아니요") { dialog, _, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        // The menu always holds exactly one item, so the selected position is not consulted and
        // the action is chosen again from the tagged comment's userId when the item is picked.
        @JvmStatic
        fun showCommentMenu(
            listener: CommentActionListener,
            activity: Activity,
            id: Int,
            comment: CommentEntity,
            userId: String
        ) {
            val popup = ItemSelectPopup(activity)
            val items = arrayListOf<String>()

            if (userId == comment.userId) {
                items.add(activity.getString(StringRes.do_delete))
            } else {
                items.add(activity.getString(StringRes.do_accuse))
            }

            popup.setItems(items)
            popup.setListener(object : ItemSelectPopup.OnItemSelectListener {
                override fun onItemSelected(popup: ItemSelectPopup, position: Int) {
                    val selected = popup.getTag() as CommentEntity
                    popup.dismiss()

                    if (userId == selected.userId) {
                        listener.onDeleteRequested(id, selected)
                    } else {
                        listener.onAccuseRequested(selected)
                    }
                }
            })
            // The tag has to be in place before show, because the selection handler casts getTag()
            // to CommentEntity.
            popup.setTag(comment)
            popup.show()
        }

        @JvmStatic
        fun scrollListBy(listener: CommentActionListener, listView: ListView, offset: Int) {
            // Only scrolls when exactly one extra header exists and the list is at its top
            val position: Int = listView.headerViewsCount - 1
            // Example: headerViewsCount 2 gives position 1, and with the first row visible an
            // offset of 120 scrolls that row to 120 px above the list's top edge; headerViewsCount
            // 3 gives position 2 and the method returns without scrolling.
            if (position != 1 || listView.firstVisiblePosition != 0) {
                return
            }

            listView.smoothScrollToPositionFromTop(position, -offset)
        }

        @JvmStatic
        fun showDeleteConfirm(
            listener: CommentActionListener,
            context: Context,
            id: Int,
            comment: CommentEntity,
            userId: String
        ) {
            // A non-author gets a toast and no dialog, so in this method onDeleteConfirmed fires
            // only for the comment's own author, and it runs before the dialog is dismissed.
            if (userId != comment.userId) {
                ToastUtil.show(context, "본인의 댓글이 아닙니다")
                return
            }

            AlertDialogBuilder(context)
                .setMessage("댓글을 삭제해드릴까요?")
                .setPositiveButton("예") { dialog, _, _ ->
                    listener.onDeleteConfirmed(id, comment)
                    dialog.dismiss()
                }
                .setNegativeButton("아니요") { dialog, _, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }
}
