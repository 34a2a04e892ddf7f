package deal.domain

import shop.entity.MitaRex

/**
 * The other goods of the first-purchase deal, with the link that opens the whole list.
 */
data class FirstPurchaseDealNotice(
    val deepLink: String,
    val goodsList: List<MitaRex>,
)
