/*
 * Shows sort options in a bottom sheet drawn with Compose and reports the one the user picks.
 * newInstance packs the options, the initially selected index and an optional listener into the
 * fragment arguments, and onCreateView reads them back. A tap updates the highlight, hands the
 * chosen Sort to the listener and dismisses the sheet. onViewCreated makes the dialog's status bar
 * icons match those of the host activity.
 */
package kr.co.dralero.valrazo.presentation.productexplore

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsControllerCompat
import app.res.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.dralero.valrazo.presentation.productexplore.model.Sort

class ProductSortBottomSheet : BottomSheetDialogFragment() {
    /**
     * Extends Parcelable so an instance can travel in the arguments bundle. The default
     * writeToParcel writes nothing and describeContents reports no special contents, so
     * onSortChanged is the only member an implementer must supply.
     */
    interface OnChangeSortListener : Parcelable {
        fun onSortChanged(sort: Sort)

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) = Unit

        override fun describeContents(): Int = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleRes.SortBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A missing arguments bundle or a missing list both yield an empty list, so the sheet then
        // shows no options.
        val sorts =
            arguments?.run { getParcelableArrayList<Sort>(ARG_SORTS) }.orEmpty()
        // getInt returns 0 when the key is absent, and null arguments also give 0.
        val selectedIndex = arguments?.getInt(ARG_SELECTED_INDEX) ?: 0

        return ComposeView(requireContext()).apply {
            setContent {
                // Kept with remember, so the highlight follows taps while composed but is not
                // saved. If the view is recreated, it starts again from the argument index.
                var selectedSortIndex by remember { mutableStateOf(selectedIndex) }

                // The index from onSelectSort is used directly on sorts, so it must come from the
                // list shown. The highlight changes before the listener runs and the sheet closes.
                ProductSortBottomSheetContent(
                    selectedIndex = selectedSortIndex,
                    sorts = sorts,
                    onSelectSort = { index ->
                        selectedSortIndex = index
                        val sort = sorts[index]
                        notifySortAndDismiss(sort)
                    },
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val window = activity?.window
        val insetsController =
            window?.let { WindowInsetsControllerCompat(it, it.decorView) }
        // Defaults to light status bar icons when the activity or its window is unavailable.
        val isLightAppearance =
            insetsController?.isAppearanceLightStatusBars ?: true

        // The dialog has its own window, so the activity's appearance is copied onto it for the
        // status bar icons to look the same while the sheet is open.
        dialog?.window?.let {
            WindowInsetsControllerCompat(
                it,
                it.decorView,
            ).isAppearanceLightStatusBars = isLightAppearance
        }
    }

    private fun notifySortAndDismiss(sort: Sort) {
        // The listener is read back from the arguments on each selection. If none was passed, the
        // sort is not reported, but the sheet still dismisses.
        val listener =
            arguments?.getParcelable<OnChangeSortListener>(ARG_ON_CHANGE_SORT_LISTENER)
        listener?.onSortChanged(sort)
        dismiss()
    }

    companion object {
        fun newInstance(
            sorts: List<Sort>,
            selectedSortIndex: Int,
            listener: OnChangeSortListener?,
        ): ProductSortBottomSheet {
            return ProductSortBottomSheet().apply {
                arguments =
                    Bundle().apply {
                        // The list is copied into an ArrayList because the Bundle method accepts
                        // only that type.
                        putParcelableArrayList(ARG_SORTS, ArrayList(sorts))
                        putInt(ARG_SELECTED_INDEX, selectedSortIndex)
                        // A null listener is stored as null and later read back as null.
                        putParcelable(ARG_ON_CHANGE_SORT_LISTENER, listener)
                    }
            }
        }

        private const val ARG_SORTS = "ARG_SORTS"
        private const val ARG_SELECTED_INDEX = "ARG_SELECTED_INDEX"
        private const val ARG_ON_CHANGE_SORT_LISTENER = "ARG_ON_CHANGE_SORT_LISTENER"
    }
}
