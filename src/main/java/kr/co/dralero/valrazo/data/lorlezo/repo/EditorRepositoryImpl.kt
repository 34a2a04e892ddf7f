package kr.co.dralero.valrazo.data.lorlezo.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.valrazo.ValrazoApi
import app.event.content.SuccessResponse
import app.lorlezo.EditorSubscriptionRequest
import app.lorlezo.LorleZoCollectionResponse
import app.lorlezo.LorleZoImageBanner
import app.lorlezo.LorleZoPreview
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection

@Singleton
class EditorRepositoryImpl @Inject constructor(
    private val webservice: ValrazoApi
) : EditorRepository {

    private val editors = MutableLiveData<Map<Int, Editor>>(emptyMap())

    override fun getEditorsLiveData(): LiveData<Map<Int, Editor>> = editors

    override fun fetchEditorsForUser(userId: String): Single<List<Editor>> =
        webservice.getEditors(userId)
            .subscribeOn(Schedulers.io())
            .map { it.data.orEmpty() }
            .doOnSuccess { fetched -> editors.postValue(mergeEditors(editors.value.orEmpty(), fetched)) }

    override fun updateSubscription(editorId: Int, subscribe: Boolean): Single<SuccessResponse> =
        webservice.updateEditorSubscription(editorId, EditorSubscriptionRequest(subscribe))
            .subscribeOn(Schedulers.io())
            .doOnSuccess { response ->
                if (response.success) {
                    editors.postValue(withSubscription(editors.value.orEmpty(), editorId, subscribe))
                }
            }

    override fun fetchSubscriptions(): Single<LorleZoCollectionResponse> =
        webservice.getBeautyOnCollections()
            .subscribeOn(Schedulers.io())
            .map { it.data ?: LorleZoCollectionResponse(emptyList(), emptyList()) }

    override fun fetchCollectionItems(offset: Int, collection: LorleZoCollection): Single<List<LorleZoPreview>> =
        webservice.getBeautyOnContents(
            offset,
            (collection as? EditorCollection)?.editorId,
            (collection as? ThemeCollection)?.themeId
        )
            .subscribeOn(Schedulers.io())
            .map { it.data.orEmpty() }

    override fun fetchEditorIds(): Single<List<LorleZoImageBanner>> =
        webservice.getBeautyOnBanners()
            .subscribeOn(Schedulers.io())
            .map { it.data.orEmpty() }

    companion object {
        /** The fetched editors replace the known ones with the same index; the others stay. */
        fun mergeEditors(known: Map<Int, Editor>, fetched: List<Editor>): Map<Int, Editor> =
            known + fetched.associateBy { it.index }

        /** A copy of [known] in which the editor [editorId] (if known) has [subscribed]. */
        fun withSubscription(known: Map<Int, Editor>, editorId: Int, subscribed: Boolean): Map<Int, Editor> {
            val editor = known[editorId] ?: return known
            return known + (editorId to editor.copy(isSubscribed = subscribed))
        }
    }
}
