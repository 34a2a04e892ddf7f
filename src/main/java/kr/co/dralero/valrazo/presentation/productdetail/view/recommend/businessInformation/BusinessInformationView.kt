/*
 * Shows a white vertical block of seller business information that the user can expand and
 * collapse. bind stores the data and hides the whole view unless it is for goods and data is
 * present, then wires the toggle. Each tap flips the company details and reports the new state to
 * the listener set by setOnBusinessExtendListener.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.businessInformation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import productdetail.businessinfo.BusinessInformation
import app.databinding.BusinessInformationBinding

class BusinessInformationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: BusinessInformationBinding
    private var businessInfo: BusinessInformation? = null
    private var extendListener: ((Boolean) -> Unit)? = null
    /**
     * The new state is read from the details' current visibility, so expansion set through
     * setCompanyInfoExpanded stays in step with later taps.
     */
    private fun onExtendClicked(it: View) {
        val isShow = (binding.companyInfo.visibility != View.VISIBLE)
        setCompanyInfoExpanded(isShow)
        extendListener?.invoke(isShow)
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val inflater = LayoutInflater.from(context)
        val binding = BusinessInformationBinding.inflate(inflater, this, false)
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        this.binding = binding

    }

    fun bind(isGoods: Boolean, businessInfo: BusinessInformation?) {
        this.businessInfo = businessInfo
        // Example: isGoods true with null data still gives GONE, and the binding receives the data
        // either way.
        visibility = if (isGoods && businessInfo != null) View.VISIBLE else View.GONE
        binding.setBusinessInformation(businessInfo)
        setupClickListener()
    }

    fun setupClickListener() {
        binding.companyInfoToggle.setOnClickListener {
            onExtendClicked(it)
        }
    }

    fun setCompanyInfoExpanded(isExtend: Boolean) {
        binding.companyInfo.visibility = if (isExtend) View.VISIBLE else View.GONE
        binding.setIsExtend(isExtend)
    }

    fun setOnBusinessExtendListener(listener: ((Boolean) -> Unit)?) {
        this.extendListener = listener
    }
}
