/*
 * Shows the extra goods details on a product detail screen. The data comes from the
 * activity-scoped ProductDetailViewModel's productDetail LiveData, which is read in two ways. A
 * Compose row reads it through observeAsState to show delivery preparation days with an info
 * tooltip. A view observer reruns bindOrigin, bindGift, bindProductInfo and bindCertification on
 * every emission, each of which shows or hides a ViewStub section. Sample goods hide the origin,
 * gift and certification sections and may instead get a payback banner in the delivery-cost
 * section.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.fragment.app.activityViewModels
import color.HdsColors
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GoodsAdditionalInfoBinding as FragmentGoodsAdditionalInfoBinding
import app.databinding.TopInfoRowBinding as LayoutProductDetailTopInfoRowBinding
import app.databinding.PaybackBannerBinding
import app.model.Goods
import app.model.ProductDetailTopInfo
import app.model.ProductType
import kr.co.dralero.valrazo.R
import app.model.layout.ButtonStyle
import app.model.layout.GridPosition
import app.model.layout.ProductSize
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltipFrameLayout
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltip
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltipBoxProvider
import kr.co.valrazo.designsystem.component.tooltip.tooltipAnchor
import kr.co.valrazo.designsystem.extentions.toTextUnit
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import androidx.core.os.bundleOf
import androidx.compose.ui.res.stringResource

@AndroidEntryPoint
class GoodsAdditionalInfoFragment : Hilt_GoodsAdditionalInfoFragment() {

    /**
     * Scoped to the activity, so this fragment reads the same product detail instance as the
     * activity's other views.
     */
    private val viewModel: ProductDetailViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; the bind methods only run from the onViewCreated observer, which
     * comes after it.
     */
    private lateinit var binding: FragmentGoodsAdditionalInfoBinding

    /**
     * Renders a label, the day text and an info icon, and the icon anchors the tooltip through the
     * shared tooltipState. remember keeps that state across recompositions, so the tooltip's open
     * or closed state is not reset.
     */
    @Composable
    fun DeliveryDays(day: Int) {
        val tooltipState = remember { TooltipState() }
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.delivery_day),
                color = colorResource(id = R.color.gray4),
                fontSize = 14.toTextUnit(),
                letterSpacing = (-0.03).em,
                lineHeight = 20.toTextUnit(),
            )
            Spacer(modifier = Modifier.padding(8.dp))
            // A zero day count uses its own string; any other value is formatted into the
            // description, so 3 fills the placeholder with 3.
            Text(
                text = if (day == 0)stringResource(id = R.string.delivery_zero_day_description)
                else stringResource(id = R.string.delivery_day_description,day),
                color = colorResource(id = R.color.gray1),
                fontSize = 14.toTextUnit(),
                letterSpacing = (-0.03).em,
            )
            Spacer(modifier = Modifier.padding(2.dp))
            Icon(
                painter = HdsIcon.GeneralIcon.InfoFill.painterResource(),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .tooltipAnchor(tooltipState),
                tint = HdsColors.white
            )
            // Shares tooltipState with the icon's tooltipAnchor, which is how it knows where to
            // appear; tapping outside dismisses it.
            HDSTooltip(
                text = stringResource(id = R.string.delivery_day_tooltip),
                state = tooltipState,
                direction = GridPosition.Top,
                priority = ButtonStyle.Primary,
                size = ProductSize.S,
                horizontalMargin = 20.dp,
                dismissOnClickOutside = true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root gets no layout params from a parent here.
        binding = FragmentGoodsAdditionalInfoBinding.inflate(inflater)
        binding.composeView.setContent {
            // Holds null until the LiveData emits, and the content recomposes on each new product
            // detail.
            val productDetail = viewModel.productDetail.observeAsState()
            //툴팁 때문에 사용
            val context = LocalView.current.context
            // Prefers the activity-wide tooltip layout; only if that is missing does it fall back
            // to a frame layout kept by remember. The lookup itself runs again on every
            // composition.
            val tooltipLayout = findTooltipLayout() ?: remember {
                HDSTooltipFrameLayout(context)
            }
            // The delivery row is composed only when goods and its preparation days are both
            // non-null; otherwise the ComposeView stays empty.
            productDetail.value?.goods?.expectedDeliveryPreparationDays?.let{ expectedDeliveryPreparationDays ->
                HDSTooltipBoxProvider(hdsTooltipFrameLayout = tooltipLayout) {
                    DeliveryDays(expectedDeliveryPreparationDays)
                }
            }
        }
        return binding.root
    }

    private fun findTooltipLayout() : HDSTooltipFrameLayout? {
        // Returns null when the activity's view tree has no view with this id; requireActivity
        // throws if the fragment is detached.
        return requireActivity().findViewById(R.id.compose_layout_tooltip)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A detail
        // without goods skips every bind and leaves the sections as they were.
        viewModel.productDetail.observe(viewLifecycleOwner) {
            val productDetail = it
            val goods = productDetail.goods ?: return@observe

            bindOrigin(productDetail.productType, goods)
            bindGift(goods)
            bindProductInfo(goods)
            bindCertification(goods)
        }
    }

    private fun logPaybackImpression(goods: Goods) {
        // The impression callback can fire after detach, and requireContext would throw then.
        if (context == null) {
            return
        }
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "sample_payback_banner",
                "item_id" to goods.id
            )
        )
    }

    private fun bindCertification(goods: Goods) {
        // Samples hide the section. An uninflated stub is already invisible, so only an inflated
        // root needs GONE.
        if (goods.isSample) {
            if (binding.certificationStub.isInflated) {
                binding.certificationStub.root.visibility = View.GONE
            }

            return
        }

        // viewStub is null once inflated, so this inflates the stub on the first call and does
        // nothing afterward.
        binding.certificationStub.viewStub?.visibility = View.VISIBLE
        binding.certification = ProductDetailTopInfo(
            getString(R.string.certification_of_authenticity),
            getString(R.string.valrazo_goods_is_certification_of_authenticity),
            description = ""
        )
    }

    private fun bindProductInfo(goods: Goods) {
        binding.productInfoStub.viewStub?.visibility = View.VISIBLE
        val label = getString(R.string.delivery_cost)
        // The price is wrapped in the accent string only on an exact match with the free-delivery
        // literal; any other price is used as-is, and a null price gives an empty title.
        val content1 = goods.deliveryPrice?.let { price ->
            if (price == "무료배송") {
                getString(R.string.delivery_free_accent, price)
            } else {
                price
            }
        } ?: ""

        val content2 = goods.deliveryCompany

        // Joins the free-delivery condition and the additional price, skipping blanks, with a
        // newline only between two parts: "A" and "B" give "A\nB", while only "B" gives "B".
        val content3 = StringBuilder("")
        goods.deliveryFreeCondition?.let { condition ->
            if (condition.isNotBlank()) {
                content3.append(goods.deliveryFreeCondition)
            }
        }
        goods.deliveryAdditionalPrice?.let { price ->
            if (price.isNotBlank()) {
                if (content3.isNotEmpty()) {
                    content3.append("\n")
                }
                content3.append(goods.deliveryAdditionalPrice)
            }
        }
        binding.deliveryCost = ProductDetailTopInfo(
            label = label,
            title = content1,
            subTitle = content2,
            description = content3.toString()
        )

        // The cast relies on the stub having been inflated by the visibility change at the top of
        // this method.
        val topInfoStubBinding = binding.productInfoStub.binding as LayoutProductDetailTopInfoRowBinding
        topInfoStubBinding.infoContainer.run {
            // Clearing first keeps repeated emissions from stacking duplicate banners.
            removeAllViews()

            // The payback banner appears only for sample goods, and only when the remote config
            // flag is on.
            if (goods.isSample && RemoteConfigManager.getBoolean("show_sample_detail_payback")) {
                PaybackBannerBinding.inflate(LayoutInflater.from(context), this, true).apply {
                    // Logs an impression event carrying the goods id once the banner is reported
                    // as shown.
                    root.setImpressionListener {
                        logPaybackImpression(goods)
                    }
                }
            }
        }
    }

    private fun bindGift(goods: Goods) {
        val gift = goods.gift
        val name = gift?.name

        // The gift section is hidden when there is no gift, the gift name is null or blank, or the
        // goods are a sample.
        if (gift == null || name.isNullOrBlank() || goods.isSample) {
            if (binding.giftStub.isInflated) {
                binding.giftStub.root.visibility = View.GONE
            }

            return
        }

        binding.giftStub.viewStub?.visibility = View.VISIBLE
        // A missing gift image becomes an empty URL string rather than null.
        binding.gift = ProductDetailTopInfo(
            getString(R.string.goods_gift),
            name,
            description = "",
            imageUrl = gift.imageUrl ?: ""
        )
    }

    private fun bindOrigin(productType: ProductType, goods: Goods) {
        // Origin is shown only for FOOD products that are not samples.
        if (productType != ProductType.FOOD || goods.isSample) {
            if (binding.stubDetailOrigin.isInflated) {
                binding.stubDetailOrigin.root.visibility = View.GONE
            }

            return
        }

        binding.stubDetailOrigin.viewStub?.visibility = View.VISIBLE
        binding.origin = ProductDetailTopInfo(
            getString(R.string.goodsinfo_originlabel),
            getString(R.string.goodsinfo_origincontent),
            description = ""
        )
    }
}
