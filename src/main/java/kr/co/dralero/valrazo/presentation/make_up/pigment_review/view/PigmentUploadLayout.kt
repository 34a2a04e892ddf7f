/*
 * Shows photo-upload slots, one per pigment category, through a PigmentImageUploadAdapter.
 * bindCategories stores the categories and creates the adapter with the upload and delete
 * callbacks, showing only the first category. It then attaches the adapter and wires the add-more
 * button, which appends every remaining category. Later calls push picked images or a replaced
 * image into the adapter.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import databinding.ViewPigmentUploadBinding
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.pigment.PigmentImageUpload
import app.syrorex.SyroRexImageEntity
import syrorex.ui.PigmentImageUploadAdapter

class PigmentUploadLayout(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated and attached to this layout on first access, so the child views exist only once
     * something reads binding.
     */
    private val binding by lazy { ViewPigmentUploadBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Set only by initAdapter; any method that reads it before bindCategories or initAdapter
     * throws, since it is lateinit.
     */
    private lateinit var pigmentUploadAdapter: PigmentImageUploadAdapter
    val categories = mutableListOf<PigmentCategoryGuideEntity>()

    private fun bindAdapter() {
        binding.pigmentUploadRecycler.adapter = pigmentUploadAdapter
    }

    /**
     * Each category becomes a slot with no image yet.
     */
    fun setCategoryItems(category: List<PigmentCategoryGuideEntity>) {
        pigmentUploadAdapter.addAll(category.map { PigmentImageUpload(it, null) })
    }

    private fun setBtnClickListener(updateShowMoreCategory: () -> Unit) {
        binding.addCategoryButton.setOnClickListener {
            expandCategories()
            updateShowMoreCategory()
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "pigment_review_add_more_photo_btn")
            )
        }
    }

    fun addCategory(category: PigmentCategoryGuideEntity) {
        pigmentUploadAdapter.appendItems(listOf(PigmentImageUpload(category, null)))
    }

    fun initAdapter(
        uploadClickListener: (PigmentCategoryGuideEntity) -> Unit,
        deleteClickListener: (PigmentCategoryGuideEntity) -> Unit
    ) {
        // categories must already hold at least one entry: only the first is shown here, and an
        // empty list makes the index throw.
        pigmentUploadAdapter = PigmentImageUploadAdapter(uploadClickListener, deleteClickListener)
        addCategory(categories[0])
    }

    fun bindCategories(
        datas: List<PigmentCategoryGuideEntity>,
        uploadClickListener: (PigmentCategoryGuideEntity) -> Unit,
        deleteClickListener: (PigmentCategoryGuideEntity) -> Unit,
        updateShowMoreCategory: () -> Unit
    ) {
        // Appends rather than replaces, so a second call keeps the earlier categories and their
        // first entry.
        categories.addAll(datas)
        initAdapter(uploadClickListener, deleteClickListener)
        bindAdapter()
        setBtnClickListener(updateShowMoreCategory)
    }

    fun expandCategories() {
        binding.isExpanded = true
        // Adds every category after the first, which initAdapter already showed; with categories
        // A, B, C this appends B and C.
        setCategoryItems(categories.subList(1, categories.size))
    }

    fun setShowMoreText(text: String) {
        binding.showMoreText = text
    }

    fun updateCategoryGuide(
        categoryGuide: PigmentCategoryGuideEntity,
        syroRexImage: SyroRexImageEntity?
    ) {
        pigmentUploadAdapter.replaceCategory(categoryGuide, syroRexImage)
    }

    fun setPigmentImages(pigmentImages: List<SyroRexImageEntity>) {
        pigmentUploadAdapter.attachImages(pigmentImages)
    }

    companion object
}
