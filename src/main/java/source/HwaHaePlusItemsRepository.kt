package source

import api.valrazo.ValrazoApi
import app.scrap.LorleZoScrapEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The Beauty-On (LorleZo) contents the signed-in user scrapped, for the contents tab of the scrap screen.
 */
class HwaHaePlusItemsRepository @Inject constructor(
    private val api: ValrazoApi
) {

    fun fetchItems(): Single<List<LorleZoScrapEntity>> =
        api.getScrapContents()
            .map { response -> response.data.orEmpty().map { it.toScrapItem() } }
            .subscribeOn(Schedulers.io())

    /** Asks again (the tab comes back into view): scraps may have changed on the content screen. */
    fun retryFetchItems(): Single<List<LorleZoScrapEntity>> = fetchItems()
}
