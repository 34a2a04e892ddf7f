/*
 * Two fixed lists of sort choices: general options and promotion options. Each Sort pairs a
 * display label with an ordered list of sort key strings and a description.
 */
package app.review2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import shop.entity.ProductSortKey;

public abstract class SortOptions {

	@NotNull
	public static final List<Sort> sortOptions = CollectionsKt.listOf(
			new Sort("추천순", CollectionsKt.listOf("-reco_score"),
					"리뷰/평점/판매지수 등을 기반으로 한 제품 인기도를 점수화하여 정렬하며, MD 추천상품은 별도 기준으로 상위에 정렬합니다"),
			new Sort("랭킹순", CollectionsKt.listOf("rank_order"), ""),
			new Sort("리뷰 많은순", CollectionsKt.listOf("-review_count"), ""),
			new Sort("평점 높은순", CollectionsKt.listOf("-avg_rating"), ""),
			new Sort("최신 등록순", CollectionsKt.listOf("-product_id"), ""));

	// Entries without a description use the Kotlin default-argument constructor
	@NotNull
	public static final List<Sort> promotionSortOptions = CollectionsKt.listOf(
			new Sort("추천순", CollectionsKt.listOf(ProductSortKey.BAP_DESC.getValue(),
					ProductSortKey.ORDER_IN_WEEK_DESC.getValue(),
					ProductSortKey.SALE_GOODS_INDEX_DESC.getValue()),
					"판매량을 분석하여 정렬하며, MD 추천상품은 별도 기준으로 추천 영역에 노출합니다"),
			new Sort("주간 판매량순", CollectionsKt.listOf(ProductSortKey.ORDER_IN_WEEK_DESC.getValue(),
					ProductSortKey.SALE_GOODS_INDEX_DESC.getValue()), ""),
			new Sort("할인율 높은순", CollectionsKt.listOf(ProductSortKey.DISCOUNT_DESC.getValue(),
					ProductSortKey.SALE_GOODS_INDEX_DESC.getValue()), ""),
			new Sort("낮은 가격순", CollectionsKt.listOf(ProductSortKey.DISCOUNT_PRICE.getValue(),
					ProductSortKey.SALE_GOODS_INDEX_DESC.getValue()), ""));

	@NotNull
	public static final List<Sort> getSortOptions() {
		return sortOptions;
	}

	@NotNull
	public static final List<Sort> getPromotionSortOptions() {
		return promotionSortOptions;
	}
}
