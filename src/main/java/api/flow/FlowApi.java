package api.flow;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import review.ReviewSubmitResult;
import review.ReviewWriteBody;

/**
 * Every method returns a raw Flow with no element type, so the compiler checks nothing about what
 * is emitted, and callers must cast each value themselves.
 */
public interface FlowApi {

    Flow getByToken(String config);
    Flow getById(int id);
    Flow getByUrl(String coupon);
    Flow getPage(int cartId);
    Flow getByCode(String productId);
    Flow getWithOptions(int fromDate, Integer toDate, Integer categoryId);
    Flow getAll();
    Flow updateItem(String sessionId, String batchSize, String status, Integer page, Boolean includeDetails);
    Flow getRange(Integer itemId, Integer orderId);
    Flow submitRequest(ReviewWriteBody body);
    Flow getLatest();
    Flow getByName(String checkoutId);
    Flow submitRequestWithCount(ReviewWriteBody body, int size);
    Flow getCount(int fromDate);
    Flow submitOrder(ReviewSubmitResult.SubmitSuccess body);
    Flow getDetail(int cartId);
    Flow searchItems(String keyword, String category, Integer limit, String startDate, String endDate);
    Flow getSummary();
    Flow getStatus(int id);
    Flow deleteById(int orderId);
    /**
     * The List is raw as well, so its element type is not checked either.
     */
    Flow getByIds(List cartId);
    Flow getByKeyword(String keyword);
    Flow searchPage(String keyword, Integer page, Integer size, String tag);
    Flow searchDetailed(String query, Integer cartId, Integer fromDate, String productId, String sessionId, Integer status, String orderId, String filterId, Integer productId2, Boolean cartId2);
}
