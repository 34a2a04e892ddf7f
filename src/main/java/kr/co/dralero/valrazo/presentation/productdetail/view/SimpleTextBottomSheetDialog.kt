/*
 * Shows a title and a message in a bottom sheet with its own theme. Both strings come from the
 * argument bundle built by newInstance. They are read in onCreate and set on the layout binding
 * once the view exists.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import databinding.SimpleTextBottomSheetBinding
import app.res.StyleRes

class SimpleTextBottomSheetDialog : SampleBottomSheetFragmentBase() {

    private lateinit var binding: SimpleTextBottomSheetBinding

    private var title: String? = null
    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.SimpleTextBottomSheetDialogTheme)
        // requireArguments throws if the fragment has no arguments, so instances are expected to
        // come from newInstance.
        requireArguments().apply {
            title = getString(KEY_TITLE)
            message = getString(KEY_MESSAGE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent container.
        binding = SimpleTextBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            this.title = this@SimpleTextBottomSheetDialog.title
            this.message = this@SimpleTextBottomSheetDialog.message
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"

        /**
         * Putting the strings in arguments rather than fields lets them be read again if the
         * fragment is recreated.
         */
        fun newInstance(title: String, message: String): SimpleTextBottomSheetDialog {
            return SimpleTextBottomSheetDialog().apply { arguments = bundleOf(KEY_TITLE to title, KEY_MESSAGE to message) }
        }
    }
}
