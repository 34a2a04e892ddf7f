/*
 * Serves the LorleZo screens from ValrazoApi: collections, contents, banners, comments,
 * subscriptions, scraps and likes. Single calls subscribe on the io scheduler and turn missing
 * data into empty lists or false, or fail through checkNotNull. Comment calls are cold flows that
 * call the API each time they are collected. Two pieces of state are shared by every caller. The
 * editors map is merged by fetchEditorsForUser, fetchEditorDetail and a successful
 * updateSubscription through the companion helpers. viewCounts is fed by incrementViewCount and
 * closed by setViewCountMax, and isSubscribed reads it.
 */
package kr.co.dralero.valrazo.data.lorlezo.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.valrazo.ValrazoApi
import app.event.content.SuccessResponse
import app.lorlezo.EditorSubscriptionRequest
import app.lorlezo.LorleZoCollectionResponse
import app.lorlezo.LorleZoContent
import app.model2.CommentRequest
import app.product.model.CommentEntity
import app.lorlezo.LorleZoImageBanner
import app.lorlezo.LorleZoPreview
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection

/**
 * There is one instance, so every screen sees the same editors map and view counts.
 */
@Singleton
class EditorRepositoryImpl @Inject constructor(
    private val webservice: ValrazoApi
) : EditorRepository {

    private val editors = MutableLiveData<Map<Int, Editor>>(emptyMap())

    override fun getEditorsLiveData(): LiveData<Map<Int, Editor>> = editors

    /**
     * The caller gets the fetched list, which is empty when data is null. The map keeps editors
     * from earlier fetches and replaces those with the same index.
     */
    override fun fetchEditorsForUser(userId: String): Single<List<Editor>> =
        webservice.getEditors(userId)
            .subscribeOn(Schedulers.io())
            .map { it.data.orEmpty() }
            .doOnSuccess { fetched -> editors.postValue(mergeEditors(editors.value.orEmpty(), fetched)) }

    /**
     * The map changes only when the server reports success, and only for an editor already in it;
     * a failed call leaves the shown state as it was.
     */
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

    /**
     * AllCollection sends both ids as null; an EditorCollection sends only its editor id and a
     * ThemeCollection only its theme id.
     */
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

    /** Contents of each editor seen in this run; Int.MAX_VALUE once its subscribe prompt is done. */
    private val viewCounts = HashMap<Int, Int>()

    /**
     * A count at Int.MAX_VALUE marks a finished prompt and is never raised, so it cannot overflow.
     * From 0, three calls give 3, at which isSubscribed turns true.
     */
    override fun incrementViewCount(editorIndex: Int) {
        val count = viewCounts[editorIndex] ?: 0
        if (count != Int.MAX_VALUE) {
            viewCounts[editorIndex] = count + 1
        }
    }

    override fun setViewCountMax(editorIndex: Int) {
        viewCounts[editorIndex] = Int.MAX_VALUE
    }

    /**
     * True when the prompt is due, not when the user subscribes: an editor never viewed counts 0
     * and gives false.
     */
    override fun isSubscribed(editorIndex: Int): Boolean =
        isPromptDue(viewCounts[editorIndex] ?: 0)

    /**
     * Emits the API's reply as it is; the request runs again on each collection.
     */
    override fun observeComments(editorIndex: Int, commentId: Int): Flow<Any> = flow {
        emit(webservice.deleteBeautyOnComment(editorIndex, commentId))
    }

    override fun observeItemsPage(editorIndex: Int, page: Int, pageSize: Int): Flow<List<CommentEntity>> = flow {
        // A reply without data throws IllegalStateException in the collector instead of emitting
        // an empty page.
        emit(checkNotNull(webservice.getBeautyOnComments(editorIndex, page, pageSize).data).map { it.toModel() })
    }

    override fun postComment(editorIndex: Int, parentIndex: Int?, content: String, deviceType: String): Flow<CommentEntity> = flow {
        emit(checkNotNull(webservice.postBeautyOnComment(editorIndex, CommentRequest(content, parentIndex, deviceType)).data).toModel())
    }

    /**
     * A reply without data fails the Single with IllegalStateException.
     */
    override fun fetchEditorDetail(contentIndex: Int): Single<LorleZoContent> =
        webservice.getBeautyOnDetail(contentIndex)
            .subscribeOn(Schedulers.io())
            .map { checkNotNull(it.data) }
            // The article's editor joins the known editors, so a subscription changed on the editor's page reaches it.
            .doOnSuccess { content -> content.detail?.editor?.let { editors.postValue(mergeEditors(editors.value.orEmpty(), listOf(it))) } }

    override fun fetchThemeSubscribed(themeIndex: Int): Single<Boolean> =
        webservice.getThemeSubscribed(themeIndex)
            .subscribeOn(Schedulers.io())
            .map { it.data ?: false }

    override fun fetchEditorSubscribed(editorIndex: Int): Single<Boolean> =
        webservice.getEditorSubscribed(editorIndex)
            .subscribeOn(Schedulers.io())
            .map { it.data ?: false }

    /**
     * These four calls report only the meta success flag of the reply; an error of the call itself
     * still fails the Single.
     */
    override fun fetchCommentReplies(contentIndex: Int): Single<Boolean> =
        webservice.unscrapBeautyOn(contentIndex).subscribeOn(Schedulers.io()).map { it.meta.isSuccess }

    override fun fetchEditorsByTheme(contentIndex: Int): Single<Boolean> =
        webservice.scrapBeautyOn(contentIndex).subscribeOn(Schedulers.io()).map { it.meta.isSuccess }

    override fun deleteComment(contentIndex: Int): Single<Boolean> =
        webservice.unlikeBeautyOn(contentIndex).subscribeOn(Schedulers.io()).map { it.meta.isSuccess }

    override fun fetchCommentLike(contentIndex: Int): Single<Boolean> =
        webservice.likeBeautyOn(contentIndex).subscribeOn(Schedulers.io()).map { it.meta.isSuccess }

    /**
     * Pure helpers on plain values, so the merge and prompt rules can be checked without the API.
     */
    companion object {
        /** Contents of one editor seen before its subscribe prompt is offered. */
        const val SUBSCRIBE_PROMPT_VIEWS = 3

        /** The prompt is due from [SUBSCRIBE_PROMPT_VIEWS] views on, until it is marked done (Int.MAX_VALUE). */
        fun isPromptDue(viewCount: Int): Boolean =
            viewCount >= SUBSCRIBE_PROMPT_VIEWS && viewCount != Int.MAX_VALUE

        /** The fetched editors replace the known ones with the same index; the others stay. */
        fun mergeEditors(known: Map<Int, Editor>, fetched: List<Editor>): Map<Int, Editor> =
            known + fetched.associateBy { it.index }

        /** A copy of [known] in which the editor [editorId] (if known) has [subscribed]. */
        fun withSubscription(known: Map<Int, Editor>, editorId: Int, subscribed: Boolean): Map<Int, Editor> {
            // An unknown editor returns the same map, so no entry is built from an id alone.
            val editor = known[editorId] ?: return known
            // Map plus gives a new map and leaves the old one untouched, so LiveData observers get
            // a fresh value.
            return known + (editorId to editor.copy(isSubscribed = subscribed))
        }
    }
}
