/*
 * Groups three small callback interfaces with PolicyDelegates, a set of static functions that each
 * forward their remaining arguments, apart from policy, to a function imported from
 * ReviewPopupHelper. What a delegate does is decided by the helper it calls, such as notifyResult
 * for reportReview or toggleReviewScrap for deleteReview, so the helper, not the delegate's name,
 * is the place to read before changing a caller.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.app.Activity
import android.content.Context
import functions.LazyItemContent
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.showReviewMoreMenu
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.showDeleteReviewDialog
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.validateReviewWriter
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.validateReviewAuthor
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.canLikeReview
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.checkCanLikeReview
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.canLikeOtherReview
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.deleteReview
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.notifyResult
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.toggleReviewScrap
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.toggleUserSubscribe
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.showCheckingReviewPopup
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper.showGgomPopup
import result2.Result

interface CommentPolicy {

    /**
     * Two-way choice callback that showReviewMenu hands to showReviewMoreMenu.
     */
    interface ActionCallback {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Completion signal without a value; in this file only reportComment takes it.
     */
    interface CompletionCallback {
        fun onCompleted()
    }

    /**
     * Carries a Boolean outcome; reportReview, deleteReview and deleteComment pass it straight to
     * their helpers.
     */
    interface ResultCallback {
        fun onResult(result: Boolean)
    }

    object PolicyDelegates {

        @JvmStatic
        fun showReviewMenu(
            policy: CommentPolicy,
            activity: Activity,
            userId: String,
            reviewUserId: String,
            callback: ActionCallback
        ) {
            showReviewMoreMenu(activity, userId, reviewUserId, callback)
        }

        @JvmStatic
        fun showAccuseConfirmDialog(
            policy: CommentPolicy,
            context: Context,
            listener: LazyItemContent
        ) {
            showDeleteReviewDialog(context, listener)
        }

        /**
         * Returns validateReviewWriter's Boolean unchanged, while checkMyReview below sends the
         * same three arguments to validateReviewAuthor instead.
         */
        @JvmStatic
        fun checkMyComment(
            policy: CommentPolicy,
            context: Context,
            userId: String,
            reviewUserId: String
        ): Boolean {
            return validateReviewWriter(context, userId, reviewUserId)
        }

        @JvmStatic
        fun checkMyReview(
            policy: CommentPolicy,
            context: Context,
            userId: String,
            reviewUserId: String
        ): Boolean {
            return validateReviewAuthor(context, userId, reviewUserId)
        }

        /**
         * checkReviewOwner, checkReplyOwner and checkOtherUser likewise return the Boolean of
         * canLikeReview, checkCanLikeReview and canLikeOtherReview as is, so any toast or gating
         * rule for these checks lives in those helpers.
         */
        @JvmStatic
        fun checkReviewOwner(
            policy: CommentPolicy,
            context: Context,
            userId: String,
            reviewUserId: String
        ): Boolean {
            return canLikeReview(context, userId, reviewUserId)
        }

        @JvmStatic
        fun checkReplyOwner(
            policy: CommentPolicy,
            context: Context,
            userId: String,
            reviewUserId: String
        ): Boolean {
            return checkCanLikeReview(context, userId, reviewUserId)
        }

        @JvmStatic
        fun checkOtherUser(
            policy: CommentPolicy,
            context: Context,
            userId: String,
            otherUserId: String
        ): Boolean {
            return canLikeOtherReview(context, userId, otherUserId)
        }

        /**
         * The nullable result is passed through untouched, so what happens on null is up to the
         * helper.
         */
        @JvmStatic
        fun reportComment(
            policy: CommentPolicy,
            context: Context,
            result: Result<Boolean>?,
            callback: CompletionCallback
        ) {
            // This three-argument call resolves to the imported ReviewPopupHelper.deleteReview,
            // not to PolicyDelegates.deleteReview below, which takes a policy first and a
            // ResultCallback; giving the two the same parameter list could send this call to the
            // object's own function instead.
            deleteReview(context, result, callback)
        }

        @JvmStatic
        fun reportReview(
            policy: CommentPolicy,
            result: Result<Boolean>?,
            callback: ResultCallback
        ) {
            notifyResult(result, callback)
        }

        /**
         * Forwards to toggleReviewScrap, and deleteComment below forwards to toggleUserSubscribe,
         * both with the result and ResultCallback unchanged.
         */
        @JvmStatic
        fun deleteReview(
            policy: CommentPolicy,
            context: Context,
            result: Result<Boolean>?,
            callback: ResultCallback
        ) {
            toggleReviewScrap(context, result, callback)
        }

        @JvmStatic
        fun deleteComment(
            policy: CommentPolicy,
            context: Context,
            result: Result<Boolean>?,
            callback: ResultCallback
        ) {
            toggleUserSubscribe(context, result, callback)
        }

        /**
         * showTitleDialog and showTitleMessage both pass only the context and title on, to
         * showCheckingReviewPopup and showGgomPopup respectively.
         */
        @JvmStatic
        fun showTitleDialog(policy: CommentPolicy, context: Context, title: String) {
            showCheckingReviewPopup(context, title)
        }

        @JvmStatic
        fun showTitleMessage(policy: CommentPolicy, context: Context, title: String) {
            showGgomPopup(context, title)
        }
    }
}
