package app.pouch

class PouchItemLoader(
    private val repository: PouchRepository
) {
    /**
     * The index goes to the repository unchecked, with no bounds check.
     */
    fun fetchItem(index: Int) = repository.fetchRankingPage(index)
}
