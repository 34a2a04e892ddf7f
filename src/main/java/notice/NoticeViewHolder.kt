/*
 * Shows a notice in a RecyclerView row through data binding.
 */
package notice

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentNoticeBinding
import kr.co.dralero.valrazo.domain.shopping.usecase.NoticeEntity

class NoticeViewHolder(
  val binding: FragmentNoticeBinding,
) : RecyclerView.ViewHolder(binding.root) {
  fun bind(
    count: Int,
    notice: NoticeEntity,
  ) {
    binding.setShoppingUseCase(notice)
    // Enabled only with a positive count and a non-null shortNotice, so a count of zero disables
    // it.
    binding.setEnabled(count > 0 && notice.shortNotice != null)
  }
}
