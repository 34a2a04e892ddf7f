package kr.co.dralero.valrazo.data.lorlezo.repo;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

import app.event.content.SuccessResponse;
import app.lorlezo.LorleZoCollectionResponse;
import app.lorlezo.LorleZoImageBanner;
import app.lorlezo.LorleZoPreview;
import io.reactivex.Single;
import kr.co.dralero.valrazo.data.lorlezo.model.Editor;
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection;

/**
 * The LorleZo editors and the user's subscriptions to them. A Java interface, so Kotlin callers
 * may read the editors both as getEditorsLiveData() and as the editorsLiveData property.
 */
public interface EditorRepository {

    /** Every editor known so far, keyed by its index; updated by each fetch and subscription change. */
    LiveData<Map<Integer, Editor>> getEditorsLiveData();

    Single<List<Editor>> fetchEditorsForUser(String userId);

    Single<SuccessResponse> updateSubscription(int editorId, boolean subscribe);

    /** The collections (themes, editors) the LorleZo screen offers. */
    Single<LorleZoCollectionResponse> fetchSubscriptions();

    /** The contents of [collection] after the first [offset] ones (0: the first page). */
    Single<List<LorleZoPreview>> fetchCollectionItems(int offset, LorleZoCollection collection);

    /** The image banners of the LorleZo screen. */
    Single<List<LorleZoImageBanner>> fetchEditorIds();
}
