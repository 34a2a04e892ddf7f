/*
 * Immutable state for the my page screen: loading and error flags, profile fields, product lists,
 * user stats and a shopping flag, plus one derived flag for whether the nickname is ready to show.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import app.profile.ReviewRequestProduct
import app.user.UserStatsEntity
import app.notification.MyProductEntity
import app.product4.ProductCardEntity

data class MyPageUiState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val profileUrl: String? = null,
    val nickName: String = "",
    val tags: List<String> = emptyList(),
    val myProducts: List<MyProductEntity> = emptyList(),
    val reviewRequestProduct: ReviewRequestProduct? = null,
    val userStats: UserStatsEntity = UserStatsEntity.EMPTY,
    val recentlyViewedProducts: List<ProductCardEntity> = emptyList(),
    val deprecatedMyPageShopping: Boolean = false,
) {
    /**
     * Set once from the constructor values, so each copy() recomputes it. It stays false during
     * loading even when a nickname is present: isLoading=true with nickName="abc" gives false.
     */
    val isNickNameFilled: Boolean = !isLoading && nickName.isNotBlank()

}
