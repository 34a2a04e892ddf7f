/*
 * Shows one upload slot per category guide, each drawn by a SyroRexImageView with the slot's image
 * or an empty state. addAll and replaceCategory notify just the rows they change, attachImages
 * matches images to slots by category id and redraws all rows, and appendItems only grows the
 * list. Upload and delete taps return the slot's category guide to the constructor callbacks.
 */
package syrorex.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pigment.PigmentImageUpload
import app.syrorex.SyroRexImageEntity
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexImageView

class PigmentImageUploadAdapter(
    private val uploadClickListener: (PigmentCategoryGuideEntity) -> Unit,
    private val deleteClickListener: (PigmentCategoryGuideEntity) -> Unit
) : RecyclerView.Adapter<PigmentImageUploadAdapter.UploadViewHolder>() {

    private val items: MutableList<PigmentImageUpload> = mutableListOf()

    fun addAll(datas: List<PigmentImageUpload>) {
        // startIndex is read before adding: with 3 items and 2 new ones, rows 3 and 4 are reported
        // as inserted.
        val startIndex = items.size
        items.addAll(datas)
        notifyItemRangeInserted(startIndex, datas.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadViewHolder {
        // An unparented view's rootView is the view itself. bind casts itemView back to
        // SyroRexImageView.
        return UploadViewHolder(SyroRexImageView(parent.context).rootView)
    }

    override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
        holder.bind(items[position], uploadClickListener, deleteClickListener)
    }

    fun appendItems(datas: List<PigmentImageUpload>) {
        // No notify call here, so the new rows show only after a later notify, such as the one in
        // attachImages.
        items.addAll(datas)
    }

    fun replaceCategory(categoryGuide: PigmentCategoryGuideEntity, pigmentImage: SyroRexImageEntity?) {
        // The category must already be in the list; otherwise indexOfFirst gives -1 and the
        // assignment below throws.
        val index = items.indexOfFirst { it.categoryGuide == categoryGuide }
        items[index] = PigmentImageUpload(categoryGuide, pigmentImage)
        notifyItemChanged(index)
    }

    fun attachImages(pigmentImages: List<SyroRexImageEntity>) {
        // Each slot gets the first image whose category id equals its guide id, else null, so
        // slots with no match lose any image they had.
        items.forEachIndexed { index, item ->
            items[index] = PigmentImageUpload(
                item.categoryGuide,
                pigmentImage = pigmentImages.find { it.category.id == item.categoryGuide.id }
            )
        }
        notifyDataSetChanged()
    }

    class UploadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(uploadInfo: PigmentImageUpload,
                 uploadClickListener: (PigmentCategoryGuideEntity) -> Unit,
                 deleteClickListener: (PigmentCategoryGuideEntity) -> Unit) {

            (itemView as SyroRexImageView).also {
                it.setCategory(uploadInfo.categoryGuide)
                it.setUploadClickListener(View.OnClickListener { uploadClickListener(uploadInfo.categoryGuide) })
                it.setDeleteClickListener(View.OnClickListener { deleteClickListener(uploadInfo.categoryGuide) })
                val shot = uploadInfo.pigmentImage

                // The else branch clears the image because a recycled view may still show an
                // earlier slot's picture.
                if (shot != null) {
                    it.setSyroRexImage(shot)
                } else {
                    it.resetImage()
                }
            }
        }
    }
}
