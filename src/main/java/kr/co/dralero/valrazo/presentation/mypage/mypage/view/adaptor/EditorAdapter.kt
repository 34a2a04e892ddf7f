/*
 * Shows a list of Editor entries, each inflated from a data-binding layout and forced to 104 dp
 * tall on every bind. Binding sends two kinds of taps to the shared EditorItemClickListener: a tap
 * on the whole row goes to onItemClick, and the layout's bound onClickListener goes to
 * onSubscriptionClick.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutEditorInformationBinding
import app.listener.EditorItemClickListener
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.presentation.util.dpToPixels

class EditorAdapter(
    val editors: ArrayList<Editor>,
    val clickListener: EditorItemClickListener
) : RecyclerView.Adapter<EditorAdapter.EditorViewHolder>() {

    /**
     * Reads the list size directly, so code that changes editors must notify the adapter itself.
     */
    override fun getItemCount() = editors.size

    override fun onBindViewHolder(holder: EditorViewHolder, position: Int) {
        holder.bind(editors[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_editor_information, parent, false)
        return EditorViewHolder(itemView)
    }

    inner class EditorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! throws if bind returns null for this view.
         */
        val binding: LayoutEditorInformationBinding = DataBindingUtil.bind(itemView)!!

        fun bind(editor: Editor, position: Int) = with(binding) {
            // The position is captured when the row is bound and is passed to the listener
            // unchanged.
            itemView.setOnClickListener { clickListener.onItemClick(it, position, editor) }
            this.editor = editor
            this.root.layoutParams.let {
                it.height = itemView.context.dpToPixels(104)
                this.root.layoutParams = it
            }
            // Every row is marked selected, whatever the editor.
            this.selected = true
            this.onClickListener = View.OnClickListener {
                clickListener.onSubscriptionClick(it, position, editor)
            }
        }
    }

}
