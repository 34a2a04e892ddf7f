/*
 * Shows one pigment image at full size in a zoomable photo view and reports zoom changes to the
 * host activity. newInstance packs the URL, product id, position and filter name into the
 * arguments, and onCreate reads them back. onCreateView then loads the original-size image, wires
 * the scale and tap listeners, and logs a UI impression with those values. onAttach requires the
 * host context to implement OnScaleImageListener and keeps it until onDetach clears it, so
 * callbacks reach the activity only while the fragment is attached.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ImageSlideFragmentBinding
import image.ImageUrlResizer
import image2.ImageSize
import app.image2.ImageLoader
import kr.co.dralero.valrazo.presentation.common.custom.ZoomablePhotoView
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment

@AndroidEntryPoint
class PigmentImageFragment : Hilt_PigmentImageFragment() {

    /**
     * These four fields are filled from the arguments in onCreate and stay null if no arguments
     * bundle was set.
     */
    private var imageUrl: String? = null
    private var position: Int? = null
    private var productId: Int? = null
    private var filterName: String? = null

    // fragment 가 호스팅되고 있는 activity 에 notify 하기 위해서 위한 변수
    private var scaleListener: OnScaleImageListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachScaleListener(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            imageUrl = it.getString("url")
            // Bundle.getInt returns 0 for a missing key, so position and productId become 0 rather
            // than null when the key is absent.
            position = it.getInt("position")
            productId = it.getInt("productId")
            filterName = it.getString("filterName")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = ImageSlideFragmentBinding.inflate(inflater, container, false)

        // Requests the ORIGINAL size for the full-screen view, unlike the S thumbnails used in the
        // list adapters.
        val originalImageUrl = with(binding) {
            ImageUrlResizer.buildResizedUrl(
                context = photoView.context,
                imageUrl = imageUrl ?: "",
                size = ImageSize.ORIGINAL
            )
        }
        ImageLoader.load(
            view = binding.photoView,
            imageUrl = originalImageUrl
        )

        with(binding) {
            // Every scale change is forwarded as the isZoomIn flag. The safe call drops it
            // silently after onDetach.
            photoView.setOnScaleImageListener {
                scaleListener?.onScaleChanged(it)
            }

            // A tap reports zoomed-in when the current scale is above the minimum: for example,
            // scale 2.0 against a minimum of 1.0 gives true, and 1.0 gives false. The cast expects
            // the tapped view to be a ZoomablePhotoView.
            photoView.setOnPhotoTapListener { view, _, _ ->
                val photoView = view as ZoomablePhotoView
                scaleListener?.onZoomToggled(photoView.scale > photoView.minimumScale)
            }
        }

        // requireContext throws if the fragment is not attached when this callback runs. The
        // logged values come from the fields read out of the arguments.
        binding.root.setImpressionListener {
            with(requireContext()) {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_IMPRESSION,
                    bundleOf(
                        "ui_name" to "pigment_photo_item",
                        "product_id" to productId,
                        "index" to position,
                        "filter_type" to filterName
                    )
                )
            }
        }
        return binding.root
    }

    /**
     * Throws during onAttach when the host does not implement the interface, so a wrong host fails
     * at once rather than losing zoom events.
     */
    private fun attachScaleListener(context: Context) {
        if ((context is OnScaleImageListener)) {
            scaleListener = context
        } else {
            throw IllegalStateException("$context must implement OnScaleImageListener")
        }
    }

    /**
     * Dropping the reference keeps a detached fragment from holding on to its former activity.
     */
    override fun onDetach() {
        super.onDetach()
        scaleListener = null
    }

    /**
     * Implemented by the host activity. onZoomToggled fires on a tap and onScaleChanged fires on
     * each scale change.
     */
    interface OnScaleImageListener {
        fun onZoomToggled(isZoomIn: Boolean)
        fun onScaleChanged(isZoomIn: Boolean)
    }

    companion object {
        /**
         * The keys written here must match the ones onCreate reads, or those fields fall back to
         * null or 0.
         */
        fun newInstance(
            image: Pigment,
            productId: Int,
            position: Int,
            filterName: String
        ): PigmentImageFragment {

            return PigmentImageFragment().apply {
                arguments = Bundle().apply {
                    putString("url", image.pigmentImageUrl)
                    putInt("productId", productId)
                    putInt("position", position)
                    putString("filterName", filterName)
                }
            }
        }
    }
}
