/*
 * Binds a BusinessInformationView in a RecyclerView: each bind passes the open flag and data to
 * the view's own bind, then sets its expand listener.
 */
package productdetail.businessinfo

import androidx.recyclerview.widget.RecyclerView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.businessInformation.BusinessInformationView

class BusinessInformationViewHolder constructor(
    val view: BusinessInformationView,
) : RecyclerView.ViewHolder(view) {

    fun bind(
        open: Boolean,
        businessInformation: BusinessInformation,
        listener: ((Boolean) -> Unit)?,
    ) {
        view.apply {
            bind(open, businessInformation)
            setOnBusinessExtendListener(listener)
        }
    }
}
