package kr.co.dralero.valrazo.presentation.common.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.dralero.valrazo.presentation.util.loopCheckEllipsized
import review2.Review

abstract class ReviewTextViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private data class ReviewTextArgs(val text: CharSequence, val viewText: CharSequence)

    /**
     * Checks the text views one at a time from counter. It calls block(true) at the first one
     * where Review.util.isTextChanged returns true, and block(false) only after every entry has been
     * checked.
     */
    fun checkNeedsViewMore(
        outCursorArray: ArrayList<Pair<TextView, CharSequence?>>,
        isAdvertising: Boolean,
        counter: Int = 0,
        block: (Boolean) -> Unit
    ) {
        if(outCursorArray.size <= counter){
            block(false)
            return
        }
        val (textView, contentText) = outCursorArray[counter]
        /**
         * A null content text is compared as two empty strings rather than against the view's
         * current text.
         */
        val args = contentText?.let {
            val viewText = textView.text
            ReviewTextArgs(contentText, viewText)
        } ?: ReviewTextArgs("", "")

        val (text, viewText) = args

        /**
         * The next view is checked only from inside this callback, so checks run strictly in list
         * order.
         */
        textView.loopCheckEllipsized { isEllipsized ->
            if (Review.util.isTextChanged(
                    isEllipsized, isAdvertising, text, viewText
                )
            ) {
                block(true)
            } else {
                // Move on to the next text view in the list
                checkNeedsViewMore(
                    outCursorArray,
                    isAdvertising,
                    counter.plus(1),
                    block
                )
            }
        }
    }
}
