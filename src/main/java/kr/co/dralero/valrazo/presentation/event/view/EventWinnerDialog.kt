/*
 * Shows one event winner in a popup with no title, whose layout is bound to the given EventWinner.
 * A tap anywhere on the content closes it.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.databinding.PopupEventWinnerBinding
import app.event.content.EventWinner
import kr.co.dralero.valrazo.R

class EventWinnerDialog(context: Context, private val eventWinner: EventWinner) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before setContentView adds content to the
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val binding: PopupEventWinnerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_event_winner, null, false)
        setContentView(binding.root)
        binding.setEventWinner(eventWinner)
        // The listener sits on the root view, so any tap on the popup dismisses it.
        binding.root.setOnClickListener(::dismissOnClick)
        if (window != null) {
            // A transparent window background removes the default dialog frame behind the inflated
            // layout.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }
}
