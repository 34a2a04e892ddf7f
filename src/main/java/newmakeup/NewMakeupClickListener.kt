package newmakeup

/**
 * Click on a card of the new make-up section: the card's id (MakeupCard.id), its brand's id and the
 * card's position in the row.
 */
fun interface NewMakeupClickListener {
    fun invoke(cardId: Int, brandId: Int, index: Int)
}
