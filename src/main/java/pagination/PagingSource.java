/*
 * Exposes two RxJava Single queries: an overall pigment total, and a wrapped page of pigment
 * history for a position.
 */
package pagination;

import api.envelope.BaseResponse;
import domain.PigmentHistory;
import domain.PigmentTotal;
import io.reactivex.Single;
import java.util.List;

public interface PagingSource {

    Single<PigmentTotal> observeState();

    Single<BaseResponse<List<PigmentHistory>>> observeItem(int position);
}
