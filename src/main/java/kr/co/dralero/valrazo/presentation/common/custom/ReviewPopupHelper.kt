/*
 * Gathers the review screen's checks and popups as stateless helpers. Ownership checks compare the
 * current user id with a review's writer id and show a toast when the check fails. Result handlers
 * unwrap a nullable Result<Boolean> and report it through CommentPolicy callbacks. Show methods
 * build and display image, confirmation or menu popups. The more-menu path runs
 * showReviewMoreMenu, which builds the popup through createReviewMenuPopup and routes the picked
 * row to an ActionCallback.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.app.Activity
import android.content.Context
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.common.popup.MessageDialog as ImageMessagePopup
import kr.co.dralero.valrazo.presentation.common.popup.ItemSelectPopup
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showResourceDialog
import functions.LazyItemContent
import result2.Result
import result2.onFailure
import result2.onSuccess

/**
 * 리뷰 관련 액션 팝업, 시스템 팝업, 확인 팝업 공통 체크
 */
object ReviewPopupHelper {
    /**
     * Returns true only when both ids match exactly; on a mismatch it toasts
     * review_writer_mismatched and returns false, so a caller can gate a writer-only action with
     * one call.
     */
    @JvmStatic
    fun validateReviewWriter(
        context: Context,
        userId: String,
        reviewUserId: String
    ): Boolean =
        when (userId) {
            reviewUserId -> true
            else -> {
                ToastUtil.showToast(context, R.string.review_writer_mismatched)
                false
            }
        }

    /**
     * Same rule and toast as validateReviewWriter: equal ids give true, and any other pair toasts
     * and gives false.
     */
    @JvmStatic
    fun validateReviewAuthor(
        context: Context,
        userId: String,
        reviewUserId: String
    ): Boolean =
        when (userId) {
            reviewUserId -> true
            else -> {
                ToastUtil.showToast(context, R.string.review_writer_mismatched)
                false
            }
        }

    /**
     * Inverse of the writer check, so a user cannot like their own review: userId "a" with
     * reviewUserId "a" toasts review_like_fail and returns false, while "a" with "b" returns true
     * with no toast.
     */
    @JvmStatic
    fun canLikeReview(
        context: Context,
        userId: String,
        reviewUserId: String
    ): Boolean =
        when (userId) {
            reviewUserId -> {
                ToastUtil.showToast(context, R.string.review_like_fail)
                false
            }
            else -> true
        }

    @JvmStatic
    fun checkCanLikeReview(
        context: Context,
        userId: String,
        reviewUserId: String
    ): Boolean =
        when (userId) {
            reviewUserId -> {
                ToastUtil.showToast(context, R.string.review_like_fail)
                false
            }
            else -> true
        }

    /**
     * Same rule as canLikeReview, with the other user's id as the value compared.
     */
    @JvmStatic
    fun canLikeOtherReview(
        context: Context,
        userId: String,
        otherUserId: String
    ): Boolean =
        when (userId) {
            otherUserId -> {
                ToastUtil.showToast(context, R.string.review_like_fail)
                false
            }
            else -> true
        }

    /**
     * A null result does nothing, and a success of false shows nothing; only a success of true
     * opens the message dialog, and onCompleted runs from that dialog's listener rather than right
     * away.
     */
    @JvmStatic
    fun deleteReview(
        context: Context,
        result: Result<Boolean>?,
        callback: CommentPolicy.CompletionCallback
    ) {
        result?.onSuccess { isSuccess ->
            if (isSuccess) {
                MessageDialog(context)
                    .setListener { _, _, _ -> callback.onCompleted() }
                    .setMessage(R.string.review_delete_success)
                    .show()
            }
        }?.onFailure {
            // A failure shows the generic data_receive_fail dialog and never reaches the callback.
            context.showResourceDialog(R.string.data_receive_fail)
        }
    }

    /**
     * Passes a successful value straight to onResult; a failure is dropped with no message, so the
     * callback runs only on success.
     */
    @JvmStatic
    fun notifyResult(
        result: Result<Boolean>?,
        callback: CommentPolicy.ResultCallback
    ) {
        result?.onSuccess {
            callback.onResult(it)
        }?.onFailure { }
    }

    @JvmStatic
    fun toggleReviewScrap(
        context: Context,
        result: Result<Boolean>?,
        callback: CommentPolicy.ResultCallback
    ) {
        result?.onSuccess {
            // A success of true picks review_scrap_on and false picks review_scrap_off; the toast
            // shows before the callback gets the same value.
            val stringResId =
                if (it) R.string.review_scrap_on else R.string.review_scrap_off
            ToastUtil.showToast(context, stringResId)
            callback.onResult(it)
        }?.onFailure { }
    }

    @JvmStatic
    fun toggleUserSubscribe(
        context: Context,
        result: Result<Boolean>?,
        callback: CommentPolicy.ResultCallback
    ) {
        result?.onSuccess {
            // Same pattern as the scrap toggle: true toasts user_subscribe_on and false toasts
            // user_subscribe_off.
            val stringResId =
                if (it) R.string.user_subscribe_on else R.string.user_subscribe_off
            ToastUtil.showToast(context, stringResId)
            callback.onResult(it)
        }?.onFailure { }
    }

    @JvmStatic
    fun showCheckingReviewPopup(
        context: Context,
        title: String
    ) {
        ImageMessagePopup.Builder(
            context,
            context.getString(R.string.checking_review_popup_title),
            title
        )
            .setImageRes(R.drawable.review_checking_popup_img)
            .build()
            .show()
    }

    @JvmStatic
    fun showGgomPopup(
        context: Context,
        title: String
    ) {
        ImageMessagePopup.Builder(
            context,
            context.getString(R.string.ggom_popup_title),
            title
        )
            .setImageRes(R.drawable.ggom_popup_img)
            .build()
            .show()
    }

    @JvmStatic
    fun showDeleteReviewDialog(context: Context, listener: LazyItemContent) {
        AlertDialogBuilder(context).apply {
            setMessage(R.string.review_delete_question)
            // Only the yes button runs the listener; the no button gets null and so runs no action
            // of its own.
            setPositiveButton(R.string.valrazo_yes, listener)
            setNegativeButton(R.string.valrazo_no, null)
        }.show()
    }

    @JvmStatic
    fun showReviewMoreMenu(
        activity: Activity,
        userId: String,
        reviewUserId: String,
        callback: CommentPolicy.ActionCallback
    ) {
        // A user who is not the writer gets no menu and no toast, unlike the result of
        // validateReviewWriter.
        if (reviewUserId == userId) {
            val menuPopup = createReviewMenuPopup(activity, callback)
            menuPopup.show()
        }
    }

    fun createReviewMenuPopup(activity: Activity, callback: CommentPolicy.ActionCallback): ItemSelectPopup {
        val menuPopup = ItemSelectPopup(activity)
        val items = ArrayList<String>()
        items.add("수정하기")
        items.add("삭제하기")
        menuPopup.setItems(items)
        menuPopup.setListener(object : ItemSelectPopup.OnItemSelectListener {
            override fun onItemSelected(window: ItemSelectPopup, position: Int) {
                // The popup reports the row only: the menu closes here, as the comment menu's does.
                window.dismiss()
                // Row 0 ("수정하기") calls onCancel, and every other row, here only "삭제하기", calls
                // onConfirm.
                if (position == 0) callback.onCancel() else callback.onConfirm()
            }
        })
        return menuPopup
    }

}
