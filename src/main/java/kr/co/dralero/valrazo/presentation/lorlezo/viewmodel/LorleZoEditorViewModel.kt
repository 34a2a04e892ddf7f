/*
 * Loads pages of previews for one editor's collection, sends follow changes, and keeps the held
 * editor in step with the repository's editor map. editor must be assigned before loadEditors or
 * observeEditor runs. Each request returns its own LiveData, which receives one success or failure
 * on the main thread. The pages collect in the shared editors list.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import app.event.content.SuccessResponse
import app.lorlezo.LorleZoPreview
import result2.Result

@HiltViewModel
class LorleZoEditorViewModel @Inject constructor(
    private val lorleZoRepository: EditorRepository
) :
    LoadingViewModel() {

    /**
     * lateinit, so reading it before assignment throws. observeEditor replaces it whenever the
     * repository map has an entry for its index.
     */
    lateinit var editor: Editor

    var editors = ObservableArrayList<LorleZoPreview>()
        private set

    fun loadEditors(index: Int): LiveData<Result<List<LorleZoPreview>>> {

        val liveData = MutableLiveData<Result<List<LorleZoPreview>>>()

        val editorCollection = EditorCollection(editor.index)
        lorleZoRepository.fetchCollectionItems(index, editorCollection)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Only page 0 resets the list. For example, loadEditors(0) empties it and
                // loadEditors(1) then appends after page 0's items.
                if (index == 0) editors.clear()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({ result ->
                editors.addAll(result)

                // The list is filled before the LiveData emits, so an observer sees the updated
                // list.
                liveData.value = Result.success(result)
            }, { throwable ->
                liveData.value = Result.failure(throwable)
            })

        return liveData
    }


    /**
     * Sends isFollow for editorId through updateSubscription and reports its single response or
     * error.
     */
    fun loadEditorDetail(editorId: Int, isFollow: Boolean): LiveData<Result<SuccessResponse>> {
        val viewCount = MutableLiveData<Result<SuccessResponse>>()

        lorleZoRepository.updateSubscription(editorId, isFollow)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                viewCount.value = Result.success(it)
            }, {
                viewCount.value = Result.failure(it)
            })
        return viewCount
    }

    fun observeEditor(): LiveData<Editor?> {

        val editors = lorleZoRepository.editorsLiveData
        // The map runs only while the result is observed. It looks up editor.index at each
        // emission. A map without that key emits null and leaves editor unchanged.
        return editors.map { editorMap ->
            val editorOfMap = editorMap[editor.index]

            if (editorOfMap != null) editor = editorOfMap

            editorOfMap
        }
    }
}
