/*
 * A search field widget that inflates its layout on demand and shows a clear button only while the
 * field holds text. It watches its own EditText to toggle that button, and it handles the button's
 * click by emptying the field. Callers must call inflateBinding before using editText or
 * searchButton.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import databinding.BrandSearchEditTextBinding

class BrandSearchEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextWatcher, View.OnClickListener {

    private lateinit var binding: BrandSearchEditTextBinding

    val editText: EditText get() = binding.editSearchText
    val searchButton: ImageView get() = binding.imgSearchButton

    /**
     * Safe to call more than once, since only the first call inflates and attaches the layout;
     * before that, the binding-backed getters throw.
     */
    fun inflateBinding() {
        if (!::binding.isInitialized) {
            val inflater = LayoutInflater.from(context)
            val binding = BrandSearchEditTextBinding.inflate(inflater, this, false)
            addView(binding.root)

            binding.editSearchText.addTextChangedListener(this)
            binding.clearButton.setOnClickListener(this)

            this.binding = binding
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(editable: Editable) {
        // INVISIBLE, rather than GONE, keeps the button's space, so the field's width does not
        // jump as text appears.
        val visibility = if (editable.isNotEmpty()) VISIBLE else INVISIBLE
        binding.clearButton.let {
            if (it.visibility != visibility) {
                it.visibility = visibility
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Setting null text fires every text watcher, which hides this button and lets the
            // activity's debounced watcher run an empty search.
            binding.clearButton.id -> binding.editSearchText.setText(null)
        }
    }
}
