/*
 * Static setters that write dependencies straight into ReviewListFragment's non-private fields,
 * one field per setter, with no checks, so a null or repeated call just overwrites the value.
 * Field names often differ from the setter's type, so the mapping here is the way to find where
 * each one is stored.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.dao.UserEditor;

import app.navigation.CategoryIntentFactory;
import app.navigation.CompareIntentFactory;
import app.navigation.ListNavigator;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ProductSearchIntentFactory;
import app.navigation.ReviewWriteIntentFactory;
import app.navigation.SearchFilterIntentFactory;
import app.navigation.TagIntentFactory;

public abstract class ReviewListFragmentFields {
    /**
     * Code in the fragment finds the ListNavigator under createProductDetailIntent.
     */
    public static void setListNavigator(final ReviewListFragment reviewListFragment,
                                  final ListNavigator listNavigator) {
        reviewListFragment.createProductDetailIntent = listNavigator;
    }
    
    /**
     * The CategoryIntentFactory ends up under createProductReviewIntent; ReviewTopicFragmentFields
     * fills a field of the same name with the same type.
     */
    public static void setCategoryIntentFactory(final ReviewListFragment reviewListFragment,
                                    final CategoryIntentFactory categoryIntentFactory) {
        reviewListFragment.createProductReviewIntent = categoryIntentFactory;
    }
    
    /**
     * The ReviewWriteIntentFactory is held in createReviewDetailIntent, while
     * createReviewWriteIntent receives the ProductQueryIntentFactory further down.
     */
    public static void setReviewWriteIntentFactory(final ReviewListFragment reviewListFragment,
                                    final ReviewWriteIntentFactory reviewWriteIntentFactory) {
        reviewListFragment.createReviewDetailIntent = reviewWriteIntentFactory;
    }
    
    /**
     * The CompareIntentFactory and the next setter's SearchFilterIntentFactory fill the two
     * photo-gallery fields, this one the non-slide field.
     */
    public static void setCompareIntentFactory(final ReviewListFragment reviewListFragment,
                                    final CompareIntentFactory compareIntentFactory) {
        reviewListFragment.createReviewPhotoGalleryIntent = compareIntentFactory;
    }
    
    public static void setSearchFilterIntentFactory(final ReviewListFragment reviewListFragment,
                                    final SearchFilterIntentFactory searchFilterIntentFactory) {
        reviewListFragment.createReviewPhotoGallerySlideIntent = searchFilterIntentFactory;
    }
    
    public static void setProductQueryIntentFactory(final ReviewListFragment reviewListFragment,
                                    final ProductQueryIntentFactory productQueryIntentFactory) {
        reviewListFragment.createReviewWriteIntent = productQueryIntentFactory;
    }
    
    /**
     * The ProductSearchIntentFactory is kept as ggomReviewWriteIntent.
     */
    public static void setProductSearchIntentFactory(final ReviewListFragment reviewListFragment,
                                    final ProductSearchIntentFactory productSearchIntentFactory) {
        reviewListFragment.ggomReviewWriteIntent = productSearchIntentFactory;
    }
    
    /**
     * myBraze holds the BrazeEventLogger, the same field name ReviewTopicFragmentFields writes.
     */
    public static void setBrazeEventLogger(final ReviewListFragment reviewListFragment,
                                    final BrazeEventLogger brazeEventLogger) {
        reviewListFragment.myBraze = brazeEventLogger;
    }
    
    /**
     * The TagIntentFactory is kept in otherUserReviewIntent.
     */
    public static void setTagIntentFactory(final ReviewListFragment reviewListFragment,
                                    final TagIntentFactory tagIntentFactory) {
        reviewListFragment.otherUserReviewIntent = tagIntentFactory;
    }
    
    /**
     * As in the banner fragment's setter, the UserEditor goes into a field named userDao.
     */
    public static void setUserEditor(final ReviewListFragment reviewListFragment, final UserEditor userEditor) {
        reviewListFragment.userDao = userEditor;
    }
}
