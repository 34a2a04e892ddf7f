/*
 * Shows one Editor in a bottom sheet with edit and cancel actions and reports the choice to the
 * host it is attached to. The host must implement OnEditorListener, and the fragment must be built
 * through newInstance so the Editor is in its arguments. Once the sheet is shown, its peek height
 * is set to its full height. Both buttons notify the listener and then dismiss, and cancelling the
 * dialog itself also reports a cancel.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import app.databinding.EditorBottomDialogBinding

import app.res.LayoutIds
import app.res.ViewIds

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kr.co.dralero.valrazo.data.lorlezo.model.Editor

class EditorBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var editor: Editor
    private var listener: OnEditorListener? = null
    lateinit var binding: EditorBottomDialogBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host lacks the interface, instead of dropping callbacks
        // later.
        listener = when (context) {
            is OnEditorListener -> context
            else -> throw IllegalArgumentException("$context must implement OnEditorListener")
        }
    }

    /**
     * Runs for back presses or outside touches. The cancel button goes through dismiss() instead,
     * so it reports its cancel itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NullPointerException when the arguments or the editor entry are missing, for
        // example when the fragment is created without newInstance.
        editor = arguments?.getParcelable(KEY_EDITOR)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_lorlezo_editor_bottom_dialog, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that any callback after detach does nothing through the safe calls.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let { dialogInterface ->
            dialogInterface.setOnShowListener {
                val bottomSheet = dialog?.findViewById<View>(ViewIds.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // A peek height equal to the measured height shows the whole sheet in its
                    // collapsed state, and the parent relayout applies the change.
                    behavior.peekHeight = bottomSheet.height
                    bottomSheet.parent.requestLayout()
                }
            }
        }
        binding.setEditor(editor)
        binding.setEditClickListener(View.OnClickListener {
            listener?.onEditRequested()
            dismiss()
        })
        binding.setCancelClickListener(View.OnClickListener {
            listener?.onCancelRequested()
            dismiss()
        })
    }

    companion object {
        private const val KEY_EDITOR = "editor"

        fun newInstance(editor: Editor): EditorBottomSheetFragment {
            val fragment = EditorBottomSheetFragment()
            val argument = Bundle()
            argument.putParcelable(KEY_EDITOR, editor)
            fragment.arguments = argument
            return fragment
        }

    }

    interface OnEditorListener {
        fun onEditRequested()

        fun onCancelRequested()
    }
}
