/*
 * Shows a bottom sheet listing sort orders, with the current order marked, and reports which one
 * the user picks. onCreate sets the dialog style, onCreateView inflates the binding, and
 * onViewCreated adds row spacing and starts observing. Each pair from pairLatest holds the order
 * list and the selected order, and builds a new HomeSkinTypeCategoryViewModel for the list.
 * Tapping a row posts that order to the shared SearchOrderViewModel and closes the sheet.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import databinding.BottomSheetOrderBinding
import app.res.StyleRes
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchOrderViewModel
import kr.co.dralero.valrazo.presentation.util.pairLatest

/**
 * 검색 정렬 지정 바텀 시트 화면 정의 객체
 */
class AwardItemAdapter : SearchBottomSheetFragmentHiltBase() {
	/**
	 * Scoped to the host activity, so the order posted here reaches other screens of the same
	 * activity.
	 */
	private val viewModel: SearchOrderViewModel by activityViewModels()
	/**
	 * Assigned in onCreateView; any read before that throws.
	 */
	private lateinit var binding: BottomSheetOrderBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// setStyle must run before the dialog is created, which is why it is called here and not
		// in onCreateView.
		setStyle(
				STYLE_NORMAL,
				StyleRes.SimpleTextMaterialBottomSheetDialogTheme
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = BottomSheetOrderBinding.inflate(inflater)
		// Tying bindings to the view lifecycle stops their observers when the view is destroyed,
		// even while the fragment stays alive.
		binding.lifecycleOwner = viewLifecycleOwner

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.recyclerView.addItemDecoration(
			TopSpacingDecoration(spacing = DEFAULT_SPACING.dpToPx())
		)


		pairLatest(viewModel.ordersView, viewModel.selectedOrderView).observe(viewLifecycleOwner) {
			// The selected order is a constructor value, so a new adapter is built on every
			// emission to refresh the highlight.
			val adapter = HomeSkinTypeCategoryViewModel(it.second) { item ->
				viewModel.postOrderEvent(item)

				// The sheet closes only after the choice has been posted.
				dismiss()
			}

			binding.recyclerView.adapter = adapter
			adapter.submitList(it.first)
		}
	}


	class TopSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

			super.getItemOffsets(outRect, view, parent, state)

			// A view being removed can report NO_POSITION (-1), which falls outside the range
			// below and gets no offset.
			val index = parent.getChildViewHolder(view).absoluteAdapterPosition

			// Every row except the first gets a top gap. For example, with three rows, positions 1
			// and 2 each get 12dp above them.
			if (index in 1 until state.itemCount) {
				outRect.set(0, spacing, 0, 0)
			}
		}
	}

	companion object {
		private const val DEFAULT_SPACING = 12

		fun newInstance() = AwardItemAdapter()
	}
}
