/*
 * Gives screens static helpers for the report flow: guards that show a toast and return false when
 * the viewer wrote the item, a popup listing report categories, a yes/no confirm dialog, and
 * handlers that turn a nullable Result into a callback or toast. A caller keeps the ListPopup
 * returned by createAccusePopup and later hands it to submitReviewAccuse or submitCommentAccuse,
 * which dismiss it only when the server result is true.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.app.Activity
import android.content.Context
import callback.LazyItemContent
import app.model2.Accuse
import app.res.StringRes
import result2.Result
import result2.onFailure
import result2.onSuccess
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.util.ToastUtil

object AccuseHelper {

    /**
     * Returns true only when the two ids differ, by plain case-sensitive string equality, so "a1"
     * and "A1" count as different users and pass; on a match it shows the review_writer_me toast
     * before returning false.
     */
    @JvmStatic
    fun checkNotMyReview(context: Context, userId: String, reviewUserId: String): Boolean {
        val isValid = userId != reviewUserId
        if (!isValid) {
            ToastUtil.showToast(context, StringRes.review_writer_me)
        }
        return isValid
    }

    @JvmStatic
    fun checkNotMyComment(context: Context, userId: String, commentUserId: String): Boolean {
        val isValid = userId != commentUserId
        if (!isValid) {
            ToastUtil.showToast(context, StringRes.comment_writer_me)
        }
        return isValid
    }

    /**
     * The popup is already visible when returned, and its item labels are each Accuse's category
     * in the same order as data.
     */
    @JvmStatic
    fun createAccusePopup(
        activity: Activity,
        data: List<Accuse>,
        listener: LazyItemContent
    ): ListPopup {
        val popup = ListPopup(activity)
        popup.setPopupSize(ListPopup.PopupSize.SIZE_FILL_90, ListPopup.PopupSize.SIZE_WRAP_CONTENT)
        popup.setTitle("신고하기")
        popup.setItems(data.map { it.category })
        popup.setListener(listener)
        popup.show()
        return popup
    }

    @JvmStatic
    fun showAccuseConfirm(context: Context, listener: functions.LazyItemContent) {
        val dialog = AlertDialogBuilder(context)
        dialog.setTitle(StringRes.accuse_question)
        dialog.setPositiveButton(StringRes.valrazo_yes, listener)
        dialog.setNegativeButton(StringRes.valrazo_no, null)
        dialog.show()
    }

    @JvmStatic
    fun showAccuseServerError(context: Context) {
        ToastUtil.showToast(context, StringRes.accuse_fail_server_error)
    }

    /**
     * With a null result neither branch runs, so there is no selection callback and no error
     * toast; on success the reasons go to onSelected with targetId unchanged.
     */
    @JvmStatic
    fun loadAccuseReasons(
        context: Context,
        targetId: Int,
        result: Result<List<Accuse>>?,
        listener: ListSelector.SelectionListener
    ) {
        result?.onSuccess {
            listener.onSelected(targetId, it)
        }?.onFailure {
            showAccuseServerError(context)
        }
    }

    @JvmStatic
    fun submitReviewAccuse(
        context: Context,
        result: Result<Boolean>?,
        popup: ListPopup
    ) {
        result?.onSuccess {
            showAccuseResult(context, it, popup, StringRes.accuse_already_review)
        }?.onFailure {
            showAccuseServerError(context)
        }
    }

    @JvmStatic
    fun submitCommentAccuse(
        context: Context,
        result: Result<Boolean>?,
        popup: ListPopup
    ) {
        result?.onSuccess {
            showAccuseResult(context, it, popup, StringRes.accuse_already_comment)
        }?.onFailure {
            showAccuseServerError(context)
        }
    }

    /**
     * When success is true the popup is closed only if still showing and the completion toast
     * follows; when false the popup stays open and the caller's message id is shown, which the two
     * submit methods pass as accuse_already_review or accuse_already_comment.
     */
    private fun showAccuseResult(
        context: Context,
        success: Boolean,
        popup: ListPopup,
        existMsgResId: Int
    ) {
        if (success) {
            if (popup.isShowing) popup.dismiss()
            ToastUtil.showToast(context, StringRes.accuse_complete_text)
        } else {
            ToastUtil.showToast(context, existMsgResId)
        }
    }
}
