package app.data.banner;

import c9.p_2;

public interface BannerRepository {
    /**
     * Every method returns p_2 directly and none of them suspends.
     */
    p_2 getBannerByIndex(int index);
    p_2 getTopBanners();
    p_2 getBottomBanners();
}
