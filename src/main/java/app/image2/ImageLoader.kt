package app.image2

import android.widget.ImageView
import corner.CornerType
import defaults.ImageSizeDefaults
import qi.a_2
import qi.c_2
import r5.j_2
import y5.d0_2
import y5.k_2
import y5.n_2

internal object ImageLoader {

    @JvmStatic
    fun load(
        view: ImageView,
        imageUrl: String,
        corner: CornerType = CornerType.NoCorners,
        width: Int = ImageSizeDefaults.defaultValue(),
        height: Int = ImageSizeDefaults.defaultValue(),
        removeMemoryCache: Boolean = true,
    ) {
        // removeMemoryCache picks between j_2.a and j_2.b and passes its negation to h0, so both
        // calls change together with the flag.
        val request = a_2.b(view.context)
            .q(imageUrl)
            .h(if (removeMemoryCache) j_2.a else j_2.b)
            .h0(!removeMemoryCache)
            .i(n_2.f)

        val requestAdjustBounds = applyAdjustBounds(request, view)
        applyCornerTransform(requestAdjustBounds, corner)
            .Z(width)
            .j(height)
            .z0(view)
    }

    fun applyAdjustBounds(request: c_2, view: ImageView): c_2 {
        return when {
            // Y0(Int.MIN_VALUE) is applied only when the view adjusts its bounds; otherwise the
            // request passes through unchanged.
            view.adjustViewBounds -> request.Y0(Int.MIN_VALUE)!!
            else -> request
        }
    }

    fun applyCornerTransform(
        request: c_2,
        corner: CornerType,
    ): c_2 {
        return when {
            // A zero or negative radius falls through to no corner transform.
            corner is CornerType.RoundedCorners && corner.radius > 0 ->
                request.h1(k_2(), d0_2(corner.radius))

            corner is CornerType.CircleCorners -> request.K0()
            else -> request
        }
    }
}
