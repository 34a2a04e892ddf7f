package recommend

import app.makeup2.MakeupPersonalTagEntity
import app.makeup2.PrireTroHistoryEntity
import app.makeup2.RecommendProductEntity
import io.reactivex.Single

/**
 * Make-up (PrireTro) recommendations: the user's last skin-tone and category choice, their
 * personal tags, the products recommended for a choice, and saving a chosen product.
 */
interface MakeupRecommendRepository {
    /** The skin tone and categories the user chose last time. */
    fun bannerRecommend(): Single<PrireTroHistoryEntity>

    /** The user's personal tags (age group, skin tone, skin type). */
    fun mainRecommend(): Single<MakeupPersonalTagEntity>

    /** Saves the chosen product for a skin tone (id may be null) and make-up category. */
    fun recommendMapped(id: Int?, page: Int, size: Int): Single<Unit>

    /** The products recommended for the given id. */
    fun recommendById(id: Int): Single<List<RecommendProductEntity>>
}
