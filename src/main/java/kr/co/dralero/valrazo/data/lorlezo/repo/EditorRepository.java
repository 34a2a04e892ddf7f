package kr.co.dralero.valrazo.data.lorlezo.repo;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

import app.event.content.SuccessResponse;
import app.lorlezo.LorleZoContent;
import app.product.model.CommentEntity;
import app.lorlezo.LorleZoCollectionResponse;
import app.lorlezo.LorleZoImageBanner;
import app.lorlezo.LorleZoPreview;
import io.reactivex.Single;
import kr.co.dralero.valrazo.data.lorlezo.model.Editor;
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection;
import kotlinx.coroutines.flow.Flow;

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

    /** One more LorleZo content of the editor [editorIndex] seen in this run (counts the subscribe prompt's views). */
    void incrementViewCount(int editorIndex);

    /** Marks the subscribe prompt of the editor as done: it is not offered again in this run. */
    void setViewCountMax(int editorIndex);

    /** Whether enough contents of the editor were seen to offer the subscribe prompt (and it was not done yet). */
    boolean isSubscribed(int editorIndex);

    /** Deletes the comment [commentId] of the content [editorIndex]; emits once when deleted (HTTP 409: not deletable). */
    Flow<Object> observeComments(int editorIndex, int commentId);

    /** One page ([page] from 0) of [pageSize] comments of the content [editorIndex]. */
    Flow<List<CommentEntity>> observeItemsPage(int editorIndex, int page, int pageSize);

    /** Writes a comment on the content [editorIndex] (a reply when [parentIndex] is set); emits the written comment. */
    Flow<CommentEntity> postComment(int editorIndex, Integer parentIndex, String content, String deviceType);

    /** One content with its detail. */
    Single<LorleZoContent> fetchEditorDetail(int contentIndex);

    /** Whether the user subscribes to the theme. */
    Single<Boolean> fetchThemeSubscribed(int themeIndex);

    /** Whether the user subscribes to the editor. */
    Single<Boolean> fetchEditorSubscribed(int editorIndex);

    /** Takes the scrap of the content back; true when the server reports success. */
    Single<Boolean> fetchCommentReplies(int contentIndex);

    /** Scraps the content; true when the server reports success. */
    Single<Boolean> fetchEditorsByTheme(int contentIndex);

    /** Takes the like of the content back; true when the server reports success. */
    Single<Boolean> deleteComment(int contentIndex);

    /** Likes the content; true when the server reports success. */
    Single<Boolean> fetchCommentLike(int contentIndex);
}
