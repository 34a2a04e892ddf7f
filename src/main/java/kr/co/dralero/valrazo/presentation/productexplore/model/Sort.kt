package kr.co.dralero.valrazo.presentation.productexplore.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One sort option of a product list: its position in the option list (id), the name shown, and an
 * optional tooltip next to the name. Parcelable, so a list of them travels in a sheet's arguments.
 */
@Parcelize
data class Sort(
    val id: Int,
    val name: String,
    val tooltip: ToolTip?,
) : Parcelable {

    /** The label shown beside the info icon (text) and the explanation the icon opens (desc). */
    @Parcelize
    data class ToolTip(
        val text: String,
        val desc: String,
    ) : Parcelable
}
