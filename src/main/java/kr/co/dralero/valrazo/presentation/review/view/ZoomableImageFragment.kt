/*
 * Shows one review image in a zoomable photo view and reports its zoom state to the hosting
 * context. The host must implement OnScaleImageListener or attaching throws, and the listener is
 * held only from onAttach until onDetach. The factory stores both image URLs in the arguments,
 * onCreate reads them back, and onCreateView picks one, resizes it and loads it into the view.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageSlideFragmentBinding
import app.image2.ImageLoader
import image.ImageUrlResizer
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.common.custom.ZoomablePhotoView

class ZoomableImageFragment : Fragment() {

    // 사진의 확대 상태를 호스트에 알리는 리스너
    interface OnScaleImageListener {
        fun onZoomChanged(isZoomed: Boolean)
        fun onScaleChanged(isScaled: Boolean)
    }

    private var listener: OnScaleImageListener? = null

    private var origin: String? = null
    private var thumbnail: String? = null

    private fun attachListener(context: Context) {
        if (context is OnScaleImageListener) {
            listener = context
        } else {
            // Failing at attach makes a host without the interface crash at once, instead of
            // silently losing zoom events.
            throw IllegalStateException("$context must implement OnScaleImageListener")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener(context)
    }

    /**
     * Create instances through newInstance so the URLs live in the arguments, which Android
     * restores when it recreates the fragment.
     */
    companion object Factory {
        fun newInstance(
            originImage: String,
            thumbnailImage: String,
        ): ZoomableImageFragment {
            val fragment = ZoomableImageFragment()
            val args = Bundle()
            args.putString("origin", originImage)
            args.putString("thumbnail", thumbnailImage)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { arg ->
            origin = arg.getString("origin")
            thumbnail = arg.getString("thumbnail")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ImageSlideFragmentBinding.inflate(inflater, container, false)

        val context = binding.photoView.context
        // The original URL is preferred. If it is null the thumbnail is used, and if both are null
        // an empty string goes to the resizer.
        val resizedUrl = ImageUrlResizer.buildResizedUrl(
            context, origin ?: thumbnail ?: "", ImageSize.ORIGINAL
        )

        ImageLoader.load(binding.photoView, resizedUrl)

        // 확대 상태 변경을 호스트에 전달
        binding.photoView.setOnScaleImageListener { isScaled ->
            listener?.onScaleChanged(isScaled)
        }

        // On tap, reports zoomed when the current scale is above the minimum. For example, scale
        // 1.5 with minimum 1.0 reports true, and scale equal to the minimum reports false.
        binding.photoView.setOnPhotoTapListener { view, _, _ ->
            val photoView = view as ZoomablePhotoView
            listener?.onZoomChanged(photoView.scale > photoView.minimumScale)
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the host it has left.
        listener = null
    }
}
