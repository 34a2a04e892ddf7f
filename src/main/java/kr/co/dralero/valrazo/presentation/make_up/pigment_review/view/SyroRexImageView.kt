/*
 * Inflates the pigment review image layout into itself and forwards a category, an image entity,
 * and upload and delete click listeners to that layout's binding. It also keeps the last category
 * so that callers can read it back.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.PigmentReviewImageBinding
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import app.syrorex.SyroRexImageEntity

internal class SyroRexImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var selectedCategory: PigmentCategoryGuideEntity? = null

    /**
     * Lazy with attachToRoot true: the layout is inflated into this view on the first setter call,
     * so the view stays empty until then.
     */
    private val binding by lazy {
        PigmentReviewImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns the last value passed to setCategory without touching the binding, and null before
     * any call.
     */
    fun getCategory(): PigmentCategoryGuideEntity? = selectedCategory

    fun setCategory(pigmentCategory: PigmentCategoryGuideEntity) {
        binding.category = pigmentCategory
        selectedCategory = pigmentCategory
    }

    fun resetImage() {
        // Clears only the image. The category and the click listeners stay bound.
        binding.image = null
    }

    fun setDeleteClickListener(clickListener: View.OnClickListener) {
        binding.deleteClick = clickListener
    }

    fun setSyroRexImage(imageEntity: SyroRexImageEntity) {
        binding.image = imageEntity
    }

    fun setUploadClickListener(clickListener: View.OnClickListener) {
        binding.uploadClick = clickListener
    }
}
