package app.data.banner;

import io.reactivex.Single;

import java.util.List;

import app.pouch.CategoryGroup;
import app.pouch.CategoryItem;
import app.pouch.PouchItem;

public interface BannerRepository {
    /**
     * Every method returns Single directly and none of them suspends.
     */
    Single<List<PouchItem>> getBannerByIndex(int index);
    Single<List<CategoryGroup>> getTopBanners();
    Single<List<CategoryItem>> getBottomBanners();
}
