/*
 * Renders a list of possibly-null comment entries as rows, picking one of two layouts by whether
 * an entry's commentId equals its replyTo. getView first inflates a row of the matching layout
 * when no recycled view is given. It then either binds the entry's avatar, nickname, text and time
 * into that row or hides the row when the entry is null. Reply rows prefix the text with the
 * replied-to nickname in bold and color. Taps on the avatar, the more icon and the reply label go
 * to the optional listener with the entry and its position.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.product.model.CommentEntity
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.ViewIds
import image.ImageUrlResizer
import image2.ImageSize
import app.image2.ImageLoader
import corner.CornerType
import util.DateFormatter as TimeFormatter

/**
 * The layout resource id 0 goes unused, because getView is overridden and inflates its own
 * layouts.
 */
class CommentAdapter(
    context: Context,
    array: ArrayList<CommentEntity?>,
    private val listener: CommentActionListener?
) : ArrayAdapter<CommentEntity?>(context, 0, array) {
    /**
     * Set once in init from the adapter's context and shared by both row layouts.
     */
    private val inflater: LayoutInflater
    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * A recycled view is returned untouched; the list only hands back a view of the same view
     * type, so its layout already matches.
     */
    private fun inflateItemView(position: Int, view: View?, parent: ViewGroup?): View {
        var view = view
        val type = getItemViewType(position)
        if (view == null) {
            if (type == TYPE_NORMAL) { // type normal
                view = inflater.inflate(LayoutIds.item_comment, parent, false)
            } else { // type reply
                view = inflater.inflate(LayoutIds.item_comment_reply, parent, false)
            }
        }

        return view!!
    }

    private fun bindItemView(position: Int, view: View, data: CommentEntity?): View {
        // Visibility is reset because a recycled row may have been hidden by hideView while it
        // showed a null entry.
        view.visibility = View.VISIBLE
        val type = getItemViewType(position)

        // setup profileImg
        val profileImg = view.findViewById<ImageView>(ViewIds.image_user_item_comment)!!
        // The avatar URL is resized to size S; a null URL is passed on as an empty string.
        val fullUrl = ImageUrlResizer.buildResizedUrl(
            profileImg.context,
            data?.userImageUrl.orEmpty(), ImageSize.S
        )
        ImageLoader.load(profileImg, fullUrl, CornerType.CircleCorners)
        // Listeners are set again on every bind, so a recycled row reports its current entry and
        // position rather than those of the row it showed before.
        profileImg.setOnClickListener { v -> onImageClick(data, position, v) }

        // setup more action
        view.findViewById<ImageView>(ViewIds.comment_more)!!.setOnClickListener { v -> onMoreClick(data, position, v) }

        // setup nickname
        val nickNameTv = view.findViewById<TextView>(ViewIds.text_nickname_item_comment)!!
        // The color is set in both branches, so a recycled row never keeps the previous entry's
        // nickname color.
        if (data?.isAdminId == true) {
            nickNameTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.accent_1_1
                )
            )
        } else {
            nickNameTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.warm_gray_6
                )
            )
        }
        nickNameTv.text = data?.nickName.orEmpty()

        // setup contents
        val contentsTv = view.findViewById<TextView>(ViewIds.text_text_item_comment)!!
        val comment = data?.comment.orEmpty()
        // For example, replyNickname "nick" and comment "hi" give "nick hi", with only the first 4
        // characters bold and colored; the exclusive span flags keep the appended space and
        // comment outside the spans.
        if (type == TYPE_REPLY) {
            val mentionNickname: String? = data?.replyNickname
            val spannableStringBuilder = SpannableStringBuilder(mentionNickname)
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                mentionNickname!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        ColorRes.primary90
                    )
                ),
                0,
                mentionNickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(" ").append(comment)
            contentsTv.setText(spannableStringBuilder)
        } else {
            contentsTv.setText(comment)
        }

        // setup time
        val timestamp = TimeFormatter.format(data?.updateTime ?: 0L)
        val timeTv = view.findViewById<TextView>(ViewIds.text_updatetime_item_comment)!!
        if (timestamp != null) {
            timeTv.text = timestamp
        } else {
            timeTv.text = ""
        }

        // setup reply
        view.findViewById<View>(ViewIds.text_reply_item_comment)!!.setOnClickListener { v -> onReplyClick(data, position, v) }

        return view
    }

    /**
     * Must match the two type constants; ListView expects every value from getItemViewType to lie
     * from 0 to this count minus one.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        val data: CommentEntity? = getItem(position)

        // a comment that replies to itself is a normal comment
        return if (data?.commentId == data?.replyTo) {
            TYPE_NORMAL
        } else {
            TYPE_REPLY
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        convertView = inflateItemView(position, convertView, parent)
        val data: CommentEntity? = getItem(position)
        // A null entry still gets a view, because getView must return one, but it is set to GONE.
        data?.run { bindItemView(position, convertView, this) } ?: run { hideView(convertView) }
        return convertView
    }

    // action
    private fun onReplyClick(data: CommentEntity?, position: Int, v: View) {
        if (listener != null) {
            listener.onReplyClick(v, data, position)
        }
    }

    private fun onImageClick(data: CommentEntity?, position: Int, v: View) {
        if (listener != null) {
            listener.onImageClick(v, data, position)
        }
    }

    private fun onMoreClick(data: CommentEntity?, position: Int, v: View) {
        if (listener != null) {
            listener.onMoreClick(v, data, position)
        }
    }

    /**
     * Each callback receives the tapped view, the row's entry and the row's position.
     */
    interface CommentActionListener {
        fun onImageClick(v: View?, data: CommentEntity?, position: Int)
        fun onMoreClick(v: View?, data: CommentEntity?, position: Int)
        fun onReplyClick(v: View?, data: CommentEntity?, position: Int)
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_REPLY = 1
    }

    init {
        this.inflater = LayoutInflater.from(context)
    }
}
