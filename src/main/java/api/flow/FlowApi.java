/*
 * Declares the review data operations as methods that each return a kotlinx Flow, so callers
 * collect results over time instead of receiving a value directly. Nothing in this interface fixes
 * when, how often or on which thread each Flow emits.
 */
package api.flow;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import app.entity.ProductVersion1Entity;
import kotlin.Unit;
import product.ProductDto;
import review.ActionResult;
import review.CategoryInfo;
import review.ProductResponse;
import review.ReviewConfigResponse;
import review.ReviewDetailResponse;
import review.ReviewDuplication;
import review.ReviewGuideEntity;
import review.ReviewListResult;
import review.ReviewNew;
import review.ReviewResult;
import review.ReviewSubmitResult;
import review.ReviewWriteBody;

/**
 * The review repository (data.review.ReviewRepositoryImpl): each Flow carries what the
 * implementation emits.
 */
public interface FlowApi {

    Flow<Boolean> getByToken(String config);
    Flow<Boolean> getById(int id);
    Flow<ReviewDuplication> getByUrl(String coupon);
    Flow<Boolean> getPage(int cartId);
    Flow<ReviewSubmitResult> getByCode(String productId);
    /**
     * fromDate is a primitive int and cannot be null, while toDate and categoryId are boxed
     * Integers that a caller may pass as null.
     */
    Flow<ReviewListResult> getWithOptions(int fromDate, Integer toDate, Integer categoryId);
    Flow<ReviewConfigResponse> getAll();
    /**
     * page and includeDetails are boxed types, so null is a legal argument here.
     */
    Flow<ReviewResult> updateItem(String sessionId, String batchSize, String status, Integer page, Boolean includeDetails);
    Flow<ReviewListResult> getRange(Integer itemId, Integer orderId);
    Flow<CategoryInfo> submitRequest(ReviewWriteBody body);
    Flow<List<ReviewSubmitResult.SubmitSuccess>> getLatest();
    Flow<ProductVersion1Entity> getByName(String checkoutId);
    Flow<CategoryInfo> submitRequestWithCount(ReviewWriteBody body, int size);
    Flow<ActionResult> getCount(int fromDate);
    /**
     * Emits Kotlin Unit, so collecting it reports only completion or failure and carries no data.
     */
    Flow<Unit> submitOrder(ReviewSubmitResult.SubmitSuccess body);
    Flow<ReviewNew> getDetail(int cartId);
    Flow<ProductResponse> searchItems(String keyword, String category, Integer limit, String startDate, String endDate);
    Flow<Boolean> getSummary();
    Flow<ActionResult> getStatus(int id);
    Flow<ReviewDetailResponse> deleteById(int orderId);
    Flow<List<ProductDto>> getByIds(List<Integer> cartId);
    Flow<ReviewGuideEntity> getByKeyword(String keyword);
    Flow<ReviewListResult> searchPage(String keyword, Integer page, Integer size, String tag);
    /**
     * Ten positional parameters, several sharing a type, so arguments passed in the wrong order
     * still compile; match each strictly by position.
     */
    Flow<ReviewListResult> searchDetailed(String query, Integer cartId, Integer fromDate, String productId, String sessionId, Integer status, String orderId, String filterId, Integer productId2, Boolean cartId2);
}
