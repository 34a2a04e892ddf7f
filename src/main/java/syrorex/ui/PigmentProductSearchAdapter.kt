/*
 * Lists product search results through DiffUtil, highlights the current keyword in each product
 * name and reports a tapped product through clickEvent. The keyword is a plain property read
 * during each bind, so setting it affects only rows bound afterwards, not rows already on screen.
 * Each holder trims the keyword's surrounding whitespace and hands it to SearchQuery for
 * highlighting.
 */
package syrorex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPigmentProductSearchBinding
import app.syrorex.PigmentProductEntity
import app.res.LayoutIds
import kr.co.dralero.valrazo.data.model.SearchQuery

/**
 * 제품 검색 결과 표시와 사용자 선택만 담당
 */
class PigmentProductSearchAdapter(
    private val clickEvent: (PigmentProductEntity) -> Unit
) : ListAdapter<PigmentProductEntity, PigmentProductSearchAdapter.ProductViewHolder>(DIFF_CALLBACK) {

    var keyword = ""

    companion object {
        /**
         * Two entries are the same row when productId matches, and unchanged when equals holds, so
         * a change in any other field rebinds that row in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PigmentProductEntity>() {
            override fun areContentsTheSame(oldItem: PigmentProductEntity, newItem: PigmentProductEntity): Boolean {
                return oldItem == newItem
            }
            
            override fun areItemsTheSame(oldItem: PigmentProductEntity, newItem: PigmentProductEntity): Boolean {
                return oldItem.productId == newItem.productId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(LayoutIds.item_pigment_product_search, parent, false)
        return ProductViewHolder(v)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product, keyword, clickEvent)
    }

    /**
     * ViewHolder 클래스 - 제품 정보 표시와 키워드 하이라이팅 담당
     */
    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        
        /**
         * Made once per holder; the !! throws if DataBindingUtil.bind returns null, and the cast
         * fails if the layout's binding is of another type.
         */
        private var binding: ItemPigmentProductSearchBinding = DataBindingUtil.bind<ViewDataBinding>(view)!! as ItemPigmentProductSearchBinding
        
        fun bind(
            product: PigmentProductEntity,
            keyword: String,
            clickEvent: (PigmentProductEntity) -> Unit
        ) {
            binding.setProduct(product)
            
            // 제품 선택 클릭 이벤트
            binding.root.setOnClickListener {
                clickEvent(product)
            }
            
            // 제품명에 키워드 하이라이팅 적용
            bindTitle(keyword, product)
        }
        
        /**
         * 키워드 하이라이팅 로직 - 앞뒤 공백을 제거한 검색어를 제품명에서 강조 표시
         */
        private fun highlightKeyword(keyword: String, name: String): CharSequence {
            val searchQuery = SearchQuery(name)
            // start and end move inward past characters at or below ' ', first from the front,
            // then from the back, the same trimming as String.trim.
            var start = 0
            var end = keyword.length - 1
            var isStartFinished = false
            
            while (start <= end) {
                val endOfSpaceHit = (if (isStartFinished) keyword[end] else keyword[start]) <= ' '
                if (!isStartFinished) {
                    if (!endOfSpaceHit) {
                        isStartFinished = true
                    } else {
                        start++
                    }
                } else {
                    if (!endOfSpaceHit) {
                        break
                    } else {
                        end--
                    }
                }
            }
            // For "  red " start stops at 2 and end at 4, giving "red"; for "   " start runs to 3,
            // past end at 2, giving an empty string.
            val trimmedKeyword = keyword.subSequence(start, end + 1).toString()

            return searchQuery.highlight(trimmedKeyword, false)
        }

        /**
         * 제품명 표시 및 키워드 하이라이팅 적용
         */
        fun bindTitle(keyword: String, item: PigmentProductEntity) {
            // Only a truly empty keyword skips highlighting; a blank one such as " " is trimmed to
            // empty and still passed to highlight.
            if (keyword.isNotEmpty()) {
                val highlightedTitle = highlightKeyword(keyword, item.productName)
                binding.tvProductName.text = highlightedTitle
            } else {
                binding.tvProductName.text = item.productName
            }
        }
        
    }

}
