package kr.co.dralero.valrazo.presentation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ItemUserReviewBinding;
import app.databinding.LayoutAwardDetailContentLoadingBinding;
import app.databinding.LayoutDeliveryAddressInputBinding;
import app.databinding.LayoutHorizontalCategoryBinding;
import app.databinding.LayoutAdEventContentPrizesBinding;
import app.databinding.LayoutAwardDetailHeaderLoadingBinding;
import app.databinding.LayoutEditorBottomInformationBinding;
import databinding.LayoutCompanyInformationBinding;
import app.databinding.LayoutAdEventDetailImageBinding;
import app.databinding.LayoutAwardDetailLoadingBinding;
import app.databinding.LayoutEditorInformationBinding;
import databinding.LayoutPlusActionsBinding;
import app.databinding.LayoutAdProductRecommendTypeABinding;
import app.databinding.LayoutAwardHomeLoadingBinding;
import app.databinding.LayoutEventContentBinding;
import databinding.LayoutPlusContentBinding;
import app.databinding.LayoutAdProductRecommendTypeBBinding;
import app.databinding.LayoutBirthyearTextBinding;
import app.databinding.LayoutEventContentHeaderBinding;
import databinding.LayoutPlusImageBannerBinding;
import app.databinding.LayoutAdeventTextinfoBinding;
import app.databinding.LayoutBrandSearchEditTextViewBinding;
import app.databinding.LayoutEventContentWishShareBinding;
import databinding.LayoutPlusVideoBannerBinding;
import app.databinding.LayoutAdeventwinnerAddressBinding;
import app.databinding.LayoutCheckRalvoTiaResultBinding;
import app.databinding.LayoutEventCoverBinding;
import databinding.LayoutPlusVideoTitleBinding;
import app.databinding.LayoutAdeventwinnerPrizecheckinfoBinding;
import app.databinding.LayoutCommentInputBinding;
import app.databinding.LayoutEwgHazardBinding;
import app.databinding.LayoutInfoSyroRexUploadBinding;
import app.databinding.LayoutAdeventwinnerPrizeinfoBinding;
import app.databinding.LayoutCommentListTitleBinding;
import app.databinding.LayoutEwgScoreBinding;
import app.databinding.LayoutIngredientDescriptionBinding;
import app.databinding.LayoutAdeventwinnerShippingBinding;
import app.databinding.LayoutContentReactionsBinding;
import app.databinding.LayoutFilterChipContainerBinding;
import app.databinding.LayoutIngredientDetailGuideBinding;
import app.databinding.LayoutAdeventwinnerWinnernoticeBinding;
import app.databinding.LayoutCustomTabSearchProductRecommendBinding;
import app.databinding.LayoutFoodTypeInfoSectionBinding;
import app.databinding.LayoutIngredientListEmptyViewBinding;
import app.databinding.LayoutAgeFilterBinding;
import app.databinding.LayoutCustomToolbarWrapperBinding;
import app.databinding.LayoutGoodsListHeaderInfoViewBinding;
import app.databinding.LayoutAwardBannerBinding;
import app.databinding.LayoutDeleteButtonContainerBinding;
import app.databinding.LayoutGraphFilterBinding;

/**
 * Maps one block of layout ids, 351 through 400, to their binding classes. Each id has its own
 * case with its own expected tag and binding type. A case whose tag string no longer matches the
 * tag on the view throws on every inflation of that layout rather than falling back to another
 * binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Creates the binding for each layout id from 351 to 400, checking the tag of each one.
     */
    public final ViewDataBinding createDataBinding(final DataBindingComponent component, final View v,
            final int layoutId, final Object tag) {
        // Within the block every case either returns a binding or throws, and none returns null.
        // Only ids outside the block fall through to the final return.
        switch(layoutId) {
            // The ids run in alphabetical order of the layout names, from item_user_review at 351
            // to layout_ingredient_list_empty_view at 400. Case 351 is the only one whose name
            // starts with item_ rather than layout_.
            case 351: {
                // The literal is the receiver of equals, so a null tag causes no
                // NullPointerException here. It just fails the comparison and reaches the throw,
                // whose message then reads "Received: null". The test is String.equals, so a tag
                // that is not a String never matches, even when its text is the same. Each
                // expected tag is "layout/" plus the layout name plus "_0"; for id 351 that is
                // "layout/item_user_review_0".
                if ("layout/item_user_review_0".equals(tag)) {
                    // The component and view are passed to the binding constructor unchanged. This
                    // method creates no view and only chooses which binding class wraps the one it
                    // is given.
                    return new ItemUserReviewBinding(component, v);
                }
                // Throwing rather than returning null keeps a known id with a wrong tag apart from
                // an id this method does not handle. The received tag is appended so the mismatch
                // can be read from the exception alone.
                throw new IllegalArgumentException("The tag for item_user_review is invalid. Received: " + tag);
            }
            case 352: {
                if ("layout/layout_ad_event_content_prizes_0".equals(tag)) {
                    return new LayoutAdEventContentPrizesBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ad_event_content_prizes is invalid. Received: " + tag);
            }
            case 353: {
                if ("layout/layout_ad_event_detail_image_0".equals(tag)) {
                    return new LayoutAdEventDetailImageBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ad_event_detail_image is invalid. Received: " + tag);
            }
            case 354: {
                if ("layout/layout_ad_product_recommend_type_a_0".equals(tag)) {
                    return new LayoutAdProductRecommendTypeABinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ad_product_recommend_type_a is invalid. Received: " + tag);
            }
            case 355: {
                if ("layout/layout_ad_product_recommend_type_b_0".equals(tag)) {
                    return new LayoutAdProductRecommendTypeBBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ad_product_recommend_type_b is invalid. Received: " + tag);
            }
            case 356: {
                if ("layout/layout_adevent_textinfo_0".equals(tag)) {
                    return new LayoutAdeventTextinfoBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adevent_textinfo is invalid. Received: " + tag);
            }
            case 357: {
                if ("layout/layout_adeventwinner_address_0".equals(tag)) {
                    return new LayoutAdeventwinnerAddressBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_address is invalid. Received: " + tag);
            }
            case 358: {
                if ("layout/layout_adeventwinner_prizecheckinfo_0".equals(tag)) {
                    return new LayoutAdeventwinnerPrizecheckinfoBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_prizecheckinfo is invalid. Received: " + tag);
            }
            case 359: {
                if ("layout/layout_adeventwinner_prizeinfo_0".equals(tag)) {
                    return new LayoutAdeventwinnerPrizeinfoBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_prizeinfo is invalid. Received: " + tag);
            }
            case 360: {
                if ("layout/layout_adeventwinner_shipping_0".equals(tag)) {
                    return new LayoutAdeventwinnerShippingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_shipping is invalid. Received: " + tag);
            }
            case 361: {
                if ("layout/layout_adeventwinner_winnernotice_0".equals(tag)) {
                    return new LayoutAdeventwinnerWinnernoticeBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_winnernotice is invalid. Received: " + tag);
            }
            case 362: {
                if ("layout/layout_age_filter_0".equals(tag)) {
                    // The id, not the tag, picks the case. Id 362 with
                    // "layout/layout_age_filter_0" yields LayoutAgeFilterBinding. Id 362 with the
                    // tag of id 363, "layout/layout_award_banner_0", throws instead of creating
                    // the banner binding, so an id and its tag string must always be changed
                    // together.
                    return new LayoutAgeFilterBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_age_filter is invalid. Received: " + tag);
            }
            case 363: {
                if ("layout/layout_award_banner_0".equals(tag)) {
                    return new LayoutAwardBannerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_banner is invalid. Received: " + tag);
            }
            case 364: {
                if ("layout/layout_award_detail_content_loading_0".equals(tag)) {
                    return new LayoutAwardDetailContentLoadingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_detail_content_loading is invalid. Received: " + tag);
            }
            case 365: {
                if ("layout/layout_award_detail_header_loading_0".equals(tag)) {
                    return new LayoutAwardDetailHeaderLoadingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_detail_header_loading is invalid. Received: " + tag);
            }
            case 366: {
                if ("layout/layout_award_detail_loading_0".equals(tag)) {
                    return new LayoutAwardDetailLoadingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_detail_loading is invalid. Received: " + tag);
            }
            case 367: {
                if ("layout/layout_award_home_loading_0".equals(tag)) {
                    return new LayoutAwardHomeLoadingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_home_loading is invalid. Received: " + tag);
            }
            case 368: {
                if ("layout/layout_birthyear_text_0".equals(tag)) {
                    return new LayoutBirthyearTextBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_birthyear_text is invalid. Received: " + tag);
            }
            case 369: {
                if ("layout/layout_brand_search_edit_text_view_0".equals(tag)) {
                    return new LayoutBrandSearchEditTextViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_brand_search_edit_text_view is invalid. Received: " + tag);
            }
            case 370: {
                if ("layout/layout_check_color_cosmetic_result_0".equals(tag)) {
                    return new LayoutCheckRalvoTiaResultBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_check_color_cosmetic_result is invalid. Received: " + tag);
            }
            case 371: {
                if ("layout/layout_comment_input_0".equals(tag)) {
                    return new LayoutCommentInputBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_comment_input is invalid. Received: " + tag);
            }
            case 372: {
                if ("layout/layout_comment_list_title_0".equals(tag)) {
                    return new LayoutCommentListTitleBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_comment_list_title is invalid. Received: " + tag);
            }
            case 373: {
                if ("layout/layout_content_reactions_0".equals(tag)) {
                    return new LayoutContentReactionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_content_reactions is invalid. Received: " + tag);
            }
            case 374: {
                if ("layout/layout_custom_tab_search_product_recommend_0".equals(tag)) {
                    return new LayoutCustomTabSearchProductRecommendBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_custom_tab_search_product_recommend is invalid. Received: " + tag);
            }
            case 375: {
                if ("layout/layout_custom_toolbar_wrapper_0".equals(tag)) {
                    return new LayoutCustomToolbarWrapperBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_custom_toolbar_wrapper is invalid. Received: " + tag);
            }
            case 376: {
                if ("layout/layout_delete_button_container_0".equals(tag)) {
                    return new LayoutDeleteButtonContainerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_delete_button_container is invalid. Received: " + tag);
            }
            case 377: {
                if ("layout/layout_delivery_address_input_0".equals(tag)) {
                    return new LayoutDeliveryAddressInputBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_delivery_address_input is invalid. Received: " + tag);
            }
            case 378: {
                if ("layout/layout_editor_bottom_information_0".equals(tag)) {
                    return new LayoutEditorBottomInformationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_editor_bottom_information is invalid. Received: " + tag);
            }
            case 379: {
                if ("layout/layout_editor_information_0".equals(tag)) {
                    return new LayoutEditorInformationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_editor_information is invalid. Received: " + tag);
            }
            case 380: {
                if ("layout/layout_event_content_0".equals(tag)) {
                    return new LayoutEventContentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_event_content is invalid. Received: " + tag);
            }
            case 381: {
                if ("layout/layout_event_content_header_0".equals(tag)) {
                    return new LayoutEventContentHeaderBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_event_content_header is invalid. Received: " + tag);
            }
            case 382: {
                if ("layout/layout_event_content_wish_share_0".equals(tag)) {
                    return new LayoutEventContentWishShareBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_event_content_wish_share is invalid. Received: " + tag);
            }
            case 383: {
                if ("layout/layout_event_cover_0".equals(tag)) {
                    return new LayoutEventCoverBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_event_cover is invalid. Received: " + tag);
            }
            case 384: {
                if ("layout/layout_ewg_hazard_0".equals(tag)) {
                    return new LayoutEwgHazardBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ewg_hazard is invalid. Received: " + tag);
            }
            case 385: {
                if ("layout/layout_ewg_score_0".equals(tag)) {
                    return new LayoutEwgScoreBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ewg_score is invalid. Received: " + tag);
            }
            case 386: {
                if ("layout/layout_filter_chip_container_0".equals(tag)) {
                    return new LayoutFilterChipContainerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_filter_chip_container is invalid. Received: " + tag);
            }
            case 387: {
                if ("layout/layout_food_type_info_section_0".equals(tag)) {
                    return new LayoutFoodTypeInfoSectionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_food_type_info_section is invalid. Received: " + tag);
            }
            case 388: {
                if ("layout/layout_goods_list_header_info_view_0".equals(tag)) {
                    return new LayoutGoodsListHeaderInfoViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_goods_list_header_info_view is invalid. Received: " + tag);
            }
            case 389: {
                if ("layout/layout_graph_filter_0".equals(tag)) {
                    return new LayoutGraphFilterBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_graph_filter is invalid. Received: " + tag);
            }
            case 390: {
                if ("layout/layout_horizontal_category_0".equals(tag)) {
                    return new LayoutHorizontalCategoryBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_horizontal_category is invalid. Received: " + tag);
            }
            case 391: {
                // The tag and message use the layout name layout_valrazo_company_information, but
                // the binding created is LayoutCompanyInformationBinding from the databinding
                // package rather than app.databinding. The class cannot be derived from the tag,
                // so this pairing rests on this case alone. Ids 392 through 396 follow the same
                // pattern, each pairing a layout_valrazo or layout_lorlezo tag with a LayoutPlus
                // binding from that package.
                if ("layout/layout_valrazo_company_information_0".equals(tag)) {
                    return new LayoutCompanyInformationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_valrazo_company_information is invalid. Received: " + tag);
            }
            case 392: {
                if ("layout/layout_valrazo_plus_actions_0".equals(tag)) {
                    return new LayoutPlusActionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_valrazo_plus_actions is invalid. Received: " + tag);
            }
            case 393: {
                if ("layout/layout_valrazo_plus_content_0".equals(tag)) {
                    return new LayoutPlusContentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_valrazo_plus_content is invalid. Received: " + tag);
            }
            case 394: {
                // Ids 394 to 396 spell the prefix lorlezo without the underscore that 392 and
                // 393 use. Their tag strings must be copied exactly; building them from a
                // neighbouring case gives a tag that never matches and always throws.
                if ("layout/layout_lorlezo_image_banner_0".equals(tag)) {
                    return new LayoutPlusImageBannerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_lorlezo_image_banner is invalid. Received: " + tag);
            }
            case 395: {
                if ("layout/layout_lorlezo_video_banner_0".equals(tag)) {
                    return new LayoutPlusVideoBannerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_lorlezo_video_banner is invalid. Received: " + tag);
            }
            case 396: {
                if ("layout/layout_lorlezo_video_title_0".equals(tag)) {
                    return new LayoutPlusVideoTitleBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_lorlezo_video_title is invalid. Received: " + tag);
            }
            case 397: {
                if ("layout/layout_info_pigment_review_upload_0".equals(tag)) {
                    return new LayoutInfoSyroRexUploadBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_info_pigment_review_upload is invalid. Received: " + tag);
            }
            case 398: {
                if ("layout/layout_ingredient_description_0".equals(tag)) {
                    return new LayoutIngredientDescriptionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ingredient_description is invalid. Received: " + tag);
            }
            case 399: {
                if ("layout/layout_ingredient_detail_guide_0".equals(tag)) {
                    return new LayoutIngredientDetailGuideBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ingredient_detail_guide is invalid. Received: " + tag);
            }
            case 400: {
                if ("layout/layout_ingredient_list_empty_view_0".equals(tag)) {
                    return new LayoutIngredientListEmptyViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ingredient_list_empty_view is invalid. Received: " + tag);
            }
        }
        // This is reached only for an id outside 351 to 400. A null result therefore means "not
        // handled here", never a failed tag check, since every tag mismatch inside the block
        // throws above.
        return null;
    }
}
