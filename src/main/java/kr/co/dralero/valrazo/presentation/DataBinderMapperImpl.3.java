package kr.co.dralero.valrazo.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ComposeScreenBinding;
import app.databinding.ProductRequestBinding2;
import app.databinding.IngredientProductsBinding;
import app.databinding.ProductDetailPagerBinding;
import app.databinding.OlduserModifyBinding;
import app.databinding.ProductReviewBinding2;
import app.databinding.SearchRecentlyViewedBinding2;
import app.databinding.TermsBinding2;
import app.databinding.OtheruserReviewBinding;
import app.databinding.ProductStoryBinding;
import app.databinding.SearchSuggestionsBinding;
import app.databinding.TextSearchResultBinding;
import app.databinding.PhotoFixSlideBinding;
import app.databinding.QuestionBinding;
import app.databinding.SendResetPasswordEmailBinding;
import app.databinding.BottomSheetEventOptionsBinding;
import app.databinding.PigmentHistoryBinding;
import app.databinding.RequestCorrectBinding;
import app.databinding.SettingBinding2;
import app.databinding.CategoryListWindowBinding;
import app.databinding.PigmentImageGalleryBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ShoppingBinding2;
import app.databinding.ComponentButtonIcon36Binding;
import app.databinding.PigmentDetailBinding2;
import app.databinding.ReviewDetailBinding2;
import app.databinding.ShoppingWebBinding;
import app.databinding.FrameImageBinding;
import app.databinding.SyroRexDetailBinding2;
import app.databinding.ReviewPhotoGalleryBinding;
import app.databinding.SigninFaqBinding;
import app.databinding.ComponentButtonSolid40Binding;
import app.databinding.SyroRexWriteBinding;
import app.databinding.ReviewPhotoGallerySlideBinding;
import app.databinding.SimilarIngredientEntranceBinding;
import app.databinding.ComponentContentsTitleBinding2;
import app.databinding.ProductSearchBinding;
import app.databinding.SampleGoodsListBinding;
import app.databinding.SimilarIngredientProductsBinding;
import app.databinding.ProductDetailBinding2;
import app.databinding.SampleGoodsReviewWriteBinding;
import app.databinding.SpecialOfferCrewWebBinding2;
import app.databinding.MyReviewBinding;
import app.databinding.ProductHistoryBinding;
import app.databinding.SearchCheckRalvoTiaBinding;
import app.databinding.SrchProductIngredientInsertBinding;
import app.databinding.MypageScrapBinding2;
import app.databinding.ProductRankingRuleBinding2;
import app.databinding.SearchEntranceBinding2;
import app.databinding.SubscribingEditorBinding2;

/**
 * Maps a layout id and the root view's tag to the generated binding class for that layout. Each id
 * from 51 to 100 has exactly one case. Every other id falls through to the default and yields
 * null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Layout ids 51 to 100: checks the view's tag and creates the matching binding.
    public final ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId,
            Object tag) {
        // The tag is checked before the binding is constructed. A view whose tag belongs to
        // another layout, or whose tag is missing, is rejected with IllegalArgumentException and
        // never reaches a binding constructor.
        switch (layoutId) {
            // Java rejects duplicate case labels at compile time, so a new layout in this range
            // needs an id that is not already used here.
            case 51:
                // equals is called on the literal, so a null tag compares false and throws with
                // "Received: null" rather than a NullPointerException. The match is exact and
                // case-sensitive, including the "layout/" prefix and the "_0" suffix. For example,
                // "layout/activity_my_review_1" is rejected.
                if (!"layout/activity_my_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_my_review is invalid. Received: " + tag);
                }
                return new MyReviewBinding(component, view);
            case 52:
                if (!"layout/activity_mypage_scrap_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_mypage_scrap is invalid. Received: " + tag);
                }
                return new MypageScrapBinding2(component, view);
            case 53:
                if (!"layout/activity_new_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_new_signup is invalid. Received: " + tag);
                }
                // The binding class name does not follow the layout name here: activity_new_signup
                // is bound by ComposeScreenBinding. Renaming either side must keep this pairing.
                return new ComposeScreenBinding(component, view);
            case 54:
                if (!"layout/activity_olduser_modify_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_olduser_modify is invalid. Received: " + tag);
                }
                return new OlduserModifyBinding(component, view);
            case 55:
                if (!"layout/activity_otheruser_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_otheruser_review is invalid. Received: "
                            + tag);
                }
                return new OtheruserReviewBinding(component, view);
            case 56:
                if (!"layout/activity_photo_fix_slide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_photo_fix_slide is invalid. Received: " + tag);
                }
                return new PhotoFixSlideBinding(component, view);
            case 57:
                if (!"layout/activity_pigment_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_history is invalid. Received: " + tag);
                }
                return new PigmentHistoryBinding(component, view);
            case 58:
                if (!"layout/activity_pigment_image_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_image_gallery is invalid. Received: "
                            + tag);
                }
                return new PigmentImageGalleryBinding(component, view);
            case 59:
                if (!"layout/activity_pigment_image_slide_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_image_slide_gallery is invalid. Received: "
                            + tag);
                }
                // activity_pigment_image_slide_gallery is bound by PigmentDetailBinding2, not by a
                // class named after the layout. The tag and the class must stay paired as written.
                return new PigmentDetailBinding2(component, view);
            case 60:
                if (!"layout/activity_pigment_review_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_review_detail is invalid. Received: "
                            + tag);
                }
                return new SyroRexDetailBinding2(component, view);
            case 61:
                if (!"layout/activity_pigment_review_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_review_write is invalid. Received: "
                            + tag);
                }
                return new SyroRexWriteBinding(component, view);
            case 62:
                if (!"layout/activity_product_compare_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_compare_detail is invalid. Received: "
                            + tag);
                }
                // activity_product_compare_detail is bound by ProductSearchBinding. Finding this
                // layout by searching for the class name will not work, so keep the pairing intact
                // when renaming.
                return new ProductSearchBinding(component, view);
            case 63:
                if (!"layout/activity_product_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
                }
                return new ProductDetailBinding2(component, view);
            case 64:
                if (!"layout/activity_product_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_history is invalid. Received: " + tag);
                }
                return new ProductHistoryBinding(component, view);
            case 65:
                if (!"layout/activity_product_ranking_rule_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_ranking_rule is invalid. Received: "
                            + tag);
                }
                return new ProductRankingRuleBinding2(component, view);
            case 66:
                if (!"layout/activity_product_request_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_request is invalid. Received: " + tag);
                }
                return new ProductRequestBinding2(component, view);
            case 67:
                if (!"layout/activity_product_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_review is invalid. Received: " + tag);
                }
                return new ProductReviewBinding2(component, view);
            case 68:
                if (!"layout/activity_product_story_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_story is invalid. Received: " + tag);
                }
                return new ProductStoryBinding(component, view);
            case 69:
                if (!"layout/activity_question_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
                }
                return new QuestionBinding(component, view);
            case 70:
                if (!"layout/activity_request_correct_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_request_correct is invalid. Received: " + tag);
                }
                return new RequestCorrectBinding(component, view);
            case 71:
                if (!"layout/activity_reset_password_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                }
                return new ResetPasswordBinding(component, view);
            case 72:
                if (!"layout/activity_review_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_review_detail is invalid. Received: " + tag);
                }
                return new ReviewDetailBinding2(component, view);
            case 73:
                if (!"layout/activity_review_photo_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_review_photo_gallery is invalid. Received: "
                            + tag);
                }
                return new ReviewPhotoGalleryBinding(component, view);
            case 74:
                if (!"layout/activity_review_photo_gallery_slide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_review_photo_gallery_slide is invalid. Received: "
                            + tag);
                }
                return new ReviewPhotoGallerySlideBinding(component, view);
            case 75:
                if (!"layout/activity_sample_goods_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_sample_goods_list is invalid. Received: "
                            + tag);
                }
                return new SampleGoodsListBinding(component, view);
            case 76:
                if (!"layout/activity_sample_goods_review_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_sample_goods_review_write is invalid. Received: "
                            + tag);
                }
                return new SampleGoodsReviewWriteBinding(component, view);
            case 77:
                if (!"layout/activity_search_check_color_cosmetic_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_check_color_cosmetic is invalid. Received: "
                            + tag);
                }
                return new SearchCheckRalvoTiaBinding(component, view);
            case 78:
                if (!"layout/activity_search_entrance_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_entrance is invalid. Received: " + tag);
                }
                return new SearchEntranceBinding2(component, view);
            case 79:
                if (!"layout/activity_search_ingredient_based_products_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_ingredient_based_products is invalid. Received: "
                            + tag);
                }
                return new IngredientProductsBinding(component, view);
            case 80:
                if (!"layout/activity_search_recently_viewed_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_recently_viewed is invalid. Received: "
                            + tag);
                }
                return new SearchRecentlyViewedBinding2(component, view);
            case 81:
                if (!"layout/activity_search_suggestions_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_suggestions is invalid. Received: "
                            + tag);
                }
                return new SearchSuggestionsBinding(component, view);
            case 82:
                if (!"layout/activity_send_reset_password_email_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_send_reset_password_email is invalid. Received: "
                            + tag);
                }
                return new SendResetPasswordEmailBinding(component, view);
            case 83:
                if (!"layout/activity_setting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                return new SettingBinding2(component, view);
            case 84:
                if (!"layout/activity_shopping_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_shopping is invalid. Received: " + tag);
                }
                return new ShoppingBinding2(component, view);
            case 85:
                if (!"layout/activity_shopping_web_base_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_shopping_web_base is invalid. Received: "
                            + tag);
                }
                return new ShoppingWebBinding(component, view);
            case 86:
                if (!"layout/activity_signin_faq_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_signin_faq is invalid. Received: " + tag);
                }
                return new SigninFaqBinding(component, view);
            case 87:
                if (!"layout/activity_similar_ingredient_entrance_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_similar_ingredient_entrance is invalid. Received: "
                            + tag);
                }
                return new SimilarIngredientEntranceBinding(component, view);
            case 88:
                if (!"layout/activity_similar_ingredient_products_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_similar_ingredient_products is invalid. Received: "
                            + tag);
                }
                return new SimilarIngredientProductsBinding(component, view);
            case 89:
                if (!"layout/activity_special_offer_crew_web_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_special_offer_crew_web is invalid. Received: "
                            + tag);
                }
                return new SpecialOfferCrewWebBinding2(component, view);
            case 90:
                if (!"layout/activity_srch_product_ingredient_insert_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_srch_product_ingredient_insert is invalid. Received: "
                            + tag);
                }
                return new SrchProductIngredientInsertBinding(component, view);
            case 91:
                if (!"layout/activity_subscribing_editor_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_subscribing_editor is invalid. Received: "
                            + tag);
                }
                return new SubscribingEditorBinding2(component, view);
            case 92:
                if (!"layout/activity_tab_ingredientdetail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_tab_ingredientdetail is invalid. Received: "
                            + tag);
                }
                // activity_tab_ingredientdetail is bound by ProductDetailPagerBinding. The layout
                // name and the class name share nothing, so this case is easy to miss when either
                // is renamed.
                return new ProductDetailPagerBinding(component, view);
            case 93:
                if (!"layout/activity_terms_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
                }
                return new TermsBinding2(component, view);
            case 94:
                if (!"layout/activity_text_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_text_search_result is invalid. Received: "
                            + tag);
                }
                return new TextSearchResultBinding(component, view);
            case 95:
                if (!"layout/bottom_sheet_event_options_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bottom_sheet_event_options is invalid. Received: "
                            + tag);
                }
                return new BottomSheetEventOptionsBinding(component, view);
            case 96:
                if (!"layout/category_list_window_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for category_list_window is invalid. Received: " + tag);
                }
                return new CategoryListWindowBinding(component, view);
            case 97:
                if (!"layout/component_button_icon_36_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for component_button_icon_36 is invalid. Received: " + tag);
                }
                return new ComponentButtonIcon36Binding(component, view);
            case 98:
                if (!"layout/component_button_icon_40_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for component_button_icon_40 is invalid. Received: " + tag);
                }
                // component_button_icon_40 is bound by FrameImageBinding, while its neighbour
                // component_button_icon_36 has a matching class name. The two cases are not
                // interchangeable.
                return new FrameImageBinding(component, view);
            case 99:
                if (!"layout/component_button_solid_40_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for component_button_solid_40 is invalid. Received: "
                            + tag);
                }
                return new ComponentButtonSolid40Binding(component, view);
            case 100:
                if (!"layout/component_contents_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for component_contents_title is invalid. Received: " + tag);
                }
                return new ComponentContentsTitleBinding2(component, view);
            // Ids below 51 or above 100 return null instead of throwing, so an unknown id is not
            // reported here. A caller that uses the result without a null check gets a
            // NullPointerException later, away from this switch.
            default:
                return null;
        }
    }
}
