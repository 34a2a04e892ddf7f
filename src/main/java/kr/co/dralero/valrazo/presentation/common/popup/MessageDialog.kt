/*
 * Shows a simple dialog with an image, a title, an HTML-formatted description and an OK button
 * that closes it. A nested Builder collects the context, title and message, plus an optional image
 * resource that defaults to 0. The dialog copies these values at construction and binds them to
 * its layout in onCreate.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.res.LayoutIds
import app.res.ViewIds

class MessageDialog(builder: Builder) : Dialog(builder.context) {
    private val title: String
    private val description: String
    private val imageRes: Int

    init {
        title = builder.title
        description = builder.msg
        imageRes = builder.imageRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.popup_custom_layout)
        findViewById<ImageView>(ViewIds.ggom_img)!!.setImageResource(imageRes)
        findViewById<TextView>(ViewIds.popup_title)!!.text = title
        // The description is parsed as HTML, so markup in the message is rendered and not shown as
        // literal text.
        findViewById<TextView>(ViewIds.popup_description)!!.text = Html.fromHtml(description)
        findViewById<View>(ViewIds.ok_btn)!!.setOnClickListener { _: View? -> this@MessageDialog.dismiss() }
    }

    class Builder(
        val context: Context,
        val title: String,
        val msg: String
    ) {
        /**
         * The private setter leaves setImageRes as the only way to change the image, and the value
         * stays 0 when setImageRes is never called.
         */
        var imageRes: Int = 0
            private set

        fun setImageRes(imageRes: Int): Builder {
            this.imageRes = imageRes
            return this
        }

        fun build(): MessageDialog {
            return MessageDialog(this)
        }
    }
}
