/*
 * Static setters that assign each dependency straight to a MyReviewActivity field, with no checks,
 * so null is stored as given.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

import app.navigation.ListNavigator;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ProductSearchIntentFactory;
import app.navigation.ReviewWriteIntentFactory;
import app.navigation.SearchFilterIntentFactory;

/**
 * Sets the injected fields of {@link MyReviewActivity}.
 */
public abstract class MyReviewActivityMemberInjector {
  /**
   * Sets createProductDetailIntent from the ListNavigator.
   */
  public static void injectUserRepository(MyReviewActivity instance, ListNavigator productDetailIntent) {
    instance.createProductDetailIntent = productDetailIntent;
  }

  /**
   * Sets createReviewDetailIntent from the ReviewWriteIntentFactory.
   */
  public static void injectProductRepository(MyReviewActivity instance,
      ReviewWriteIntentFactory reviewDetailIntent) {
    instance.createReviewDetailIntent = reviewDetailIntent;
  }

  /**
   * Sets createReviewPhotoGallerySlideIntent from the SearchFilterIntentFactory.
   */
  public static void injectReviewRepository(MyReviewActivity instance,
      SearchFilterIntentFactory photoGallerySlideIntent) {
    instance.createReviewPhotoGallerySlideIntent = photoGallerySlideIntent;
  }

  /**
   * Sets createReviewWriteIntent from the ProductQueryIntentFactory.
   */
  public static void injectReviewSource(MyReviewActivity instance,
      ProductQueryIntentFactory reviewWriteIntent) {
    instance.createReviewWriteIntent = reviewWriteIntent;
  }

  /**
   * Sets ggomReviewWriteIntent from the ProductSearchIntentFactory.
   */
  public static void injectCategoryRepository(MyReviewActivity instance,
      ProductSearchIntentFactory ggomReviewWriteIntent) {
    instance.ggomReviewWriteIntent = ggomReviewWriteIntent;
  }
}
