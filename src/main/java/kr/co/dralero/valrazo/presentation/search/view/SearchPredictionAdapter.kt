/*
 * Feeds search-prediction rows (brands, categories and keywords) into a RecyclerView, choosing one
 * of three holder layouts from each prediction's type. Binding runs as a coroutine in the supplied
 * scope. Each holder builds its highlighted text for the current query on Dispatchers.Default,
 * then writes it into its views. bindJobs tracks the running bind for each holder, so a recycled
 * holder's older bind is cancelled before a new one starts. Clicks go to the listener with the
 * holder's position at click time, and the caller then looks up predictions itself.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BrandItemBinding
import app.databinding.CategoryItemBinding
import app.databinding.KeywordItemBinding
import app.dto3.PredictionType
import app.dto3.ProductPrediction
import app.image2.ImageLoader
import image.ImageUrlResizer
import image2.ImageSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.dralero.valrazo.data.model.SearchQuery
import kr.co.dralero.valrazo.presentation.util.dpToPixels

class SearchPredictionAdapter(
    private val context: Context,
    val predictions: ArrayList<ProductPrediction>,
    private val query: String?,
    private val clickListener: OnItemClickListener,
    private val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by holder instance, and an entry is replaced on each rebind rather than removed.
     */
    private val bindJobs = HashMap<RecyclerView.ViewHolder, Job>()

    /**
     * The enum ordinal doubles as the view type, so onCreateViewHolder must compare against the
     * same ordinals. For example, a Category prediction yields Category.ordinal and gets a
     * CategoryViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return predictions[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            PredictionType.Brand.ordinal -> BrandViewHolder(BrandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            PredictionType.Category.ordinal -> CategoryViewHolder(CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> KeywordViewHolder(KeywordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val prediction = predictions[position]
        // Cancelling first stops a slower earlier bind from finishing later and writing another
        // row's text into this reused holder.
        bindJobs[holder]?.cancel()
        // A holder that does not implement PredictionBinder is left unbound, though all three
        // holders created here implement it.
        bindJobs[holder] = coroutineScope.launch { (holder as? PredictionBinder)?.bind(prediction) }
    }

    override fun getItemCount(): Int {
        return predictions.size
    }

    interface PredictionBinder {
        suspend fun bind(prediction: ProductPrediction)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class BrandViewHolder(private val binding: BrandItemBinding) :
        RecyclerView.ViewHolder(binding.root), PredictionBinder {

        override suspend fun bind(prediction: ProductPrediction) {
            // A Brand-typed prediction must carry brand data, or this throws IllegalStateException
            // inside the launched coroutine.
            val brand = checkNotNull(prediction.brand)
            binding.textBrandName.text = withContext(Dispatchers.Default) { highlightText(brand.name) }

            if(!brand.alias.isNullOrBlank()) {
                binding.textBrandSubtitle.text = withContext(Dispatchers.Default) { highlightText("(${brand.alias})") }
            }
            else {
                // The subtitle is cleared explicitly so a recycled holder does not keep the
                // previous brand's alias.
                binding.textBrandSubtitle.text = ""
            }

            ImageLoader.load(binding.imgLogoItemBrand, ImageUrlResizer.buildResizedUrl(binding.imgLogoItemBrand.context, brand.imageUrl ?: "", ImageSize.S))
            // The logo is forced to 42dp square, whatever size the layout gives it.
            binding.imgLogoItemBrand.layoutParams = binding.imgLogoItemBrand.layoutParams.apply {
                width = context.dpToPixels(42)
                height = context.dpToPixels(42)
            }

            // The listener is set again on each bind, and handleClick reads position when the row
            // is clicked, not when it is bound.
            itemView.setOnClickListener {
                handleClick(it)
            }
        }

        private fun handleClick(view: View) {
            clickListener.onItemClick(view, position)
        }

    }

    inner class CategoryViewHolder(private val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root), PredictionBinder {

        override suspend fun bind(prediction: ProductPrediction) {
            binding.textCategoryTitle.text = "카테고리"
            binding.textCategoryName.text = withContext(Dispatchers.Default) { highlightText(prediction.name) }

            itemView.setOnClickListener {
                handleClick(it)
            }

        }

        private fun handleClick(view: View) {
            clickListener.onItemClick(view, position)
        }

    }

    inner class KeywordViewHolder(private val binding: KeywordItemBinding) :
        RecyclerView.ViewHolder(binding.root), PredictionBinder {

        override suspend fun bind(prediction: ProductPrediction) {

            // Highlighting runs on Dispatchers.Default, and the text is assigned after resuming on
            // the scope's dispatcher.
            binding.textKeyword.text = withContext(Dispatchers.Default) { highlightText(prediction.name) }

            itemView.setOnClickListener {
                handleClick(it)
            }
        }

        private fun handleClick(view: View) {
            clickListener.onItemClick(view, position)
        }

    }

    /**
     * A null query becomes empty text before highlighting.
     */
    private fun highlightText(text: String): CharSequence {
        return SearchQuery(text).highlight(query.orEmpty())
    }
}
