package app.data.banner;

import io.reactivex.Single;

public interface BannerRepository {
    /**
     * Every method returns Single directly and none of them suspends.
     */
    Single getBannerByIndex(int index);
    Single getTopBanners();
    Single getBottomBanners();
}
