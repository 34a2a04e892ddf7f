package kr.co.dralero.valrazo.presentation;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.BadgeBinding;
import app.databinding.ShoppingBinding;
import app.databinding.ProductDetailTopInfoBinding;
import app.databinding.FragmentTorroVexProductBinding;
import app.databinding.ComponentSubtitleTitle40Binding;
import app.databinding.FragmentBrandSearchBinding;
import app.databinding.FragmentFunctionalMaterialBinding;
import app.databinding.FragmentTorroVexSelectBinding;
import app.databinding.ComponentTextButton1Binding;
import app.databinding.FragmentBusinessInformationBinding;
import app.databinding.FragmentGgomReviewWriteBottomSheetBinding;
import app.databinding.FragmentIngredientBinding2;
import app.databinding.ComponentTitleBinding;
import app.databinding.FragmentDebugProductDetailBinding;
import app.databinding.FragmentGoodsAdditionalInfoBinding;
import app.databinding.FragmentIngredientdetailPurposeGroupBinding;
import app.databinding.ContentOldUserModifyStepOneBinding;
import app.databinding.FragmentDropdownBottomDialogBinding;
import app.databinding.FragmentGoodsAskBinding;
import app.databinding.FragmentIngredientdetailSkinTypeBinding;
import app.databinding.ContentOldUserModifyStepTwoBinding;
import app.databinding.FragmentEmailSignupBinding;
import app.databinding.FragmentGoodsImageBinding;
import app.databinding.FragmentMakeupCollectionBinding;
import app.databinding.TextViewsBinding;
import app.databinding.EventListBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.BenefitBinding;
import app.databinding.FragmentAnnualAwardBinding;
import app.databinding.PresentBoxBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.FragmentAwardBefore2023Binding;
import app.databinding.FragmentEventPigmentImageUploadBinding;
import app.databinding.FragmentHwahaeeventBinding;
import app.databinding.ComponentDropdownBinding;
import app.databinding.FragmentAwardCategorySheetDialogBinding;
import app.databinding.FragmentEventWinnerListBinding;
import app.databinding.FragmentLorleZoEditorBottomDialogBinding;
import app.databinding.TextInputBinding2;
import app.databinding.YearsPickerBinding;
import app.databinding.ReviewFilterBinding;
import app.databinding.ImageUrlBinding;
import app.databinding.ComponentHorizontalScrollTabBinding;
import app.databinding.FragmentBottomBenefitBinding;
import app.databinding.FragmentFolderLeafListBinding;
import app.databinding.FragmentImageslideBinding;
import app.databinding.ComponentListMenu48Binding;
import app.databinding.FragmentBottomHomeBinding;
import app.databinding.FragmentFolderNodeListBinding;
import app.databinding.FragmentTorroVexInfoBinding;

/**
 * Maps a layout key from the constants below to its binding class for a given root view. Each
 * known key yields exactly one binding type, and the view's tag decides between building it and
 * rejecting the call. Nothing is cached, so every successful call constructs a new binding object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys run from 101 to 150 with no gaps, one per layout, in alphabetical order of the layout
     * file name. They must stay compile-time constants because the switch below uses them as case
     * labels. They must also stay distinct, since two equal values are rejected as duplicate case
     * labels. A new layout takes the next free number and needs both a constant and a matching
     * case.
     */
    private static final int LAYOUT_COMPONENTDROPDOWN = 101;

    private static final int LAYOUT_COMPONENTFORMTEXTFIELD = 102;

    private static final int LAYOUT_COMPONENTHORIZONTALSCROLLTAB = 103;

    private static final int LAYOUT_COMPONENTLISTMENU48 = 104;

    private static final int LAYOUT_COMPONENTMAINTITLELL48 = 105;

    private static final int LAYOUT_COMPONENTSUBTITLETITLE40 = 106;

    private static final int LAYOUT_COMPONENTTEXTBUTTON1 = 107;

    private static final int LAYOUT_COMPONENTTITLE = 108;

    private static final int LAYOUT_CONTENTOLDUSERMODIFYSTEPONE = 109;

    private static final int LAYOUT_CONTENTOLDUSERMODIFYSTEPTWO = 110;

    private static final int LAYOUT_DIALOGMESSAGE = 111;

    private static final int LAYOUT_FRAGMENTANNUALAWARD = 112;

    private static final int LAYOUT_FRAGMENTAWARDBEFORE2023 = 113;

    private static final int LAYOUT_FRAGMENTAWARDCATEGORYSHEETDIALOG = 114;

    private static final int LAYOUT_FRAGMENTAWARDYEARBOTTOMDIALOG = 115;

    private static final int LAYOUT_FRAGMENTBOTTOMBENEFIT = 116;

    private static final int LAYOUT_FRAGMENTBOTTOMHOME = 117;

    private static final int LAYOUT_FRAGMENTBOTTOMSHOPPING = 118;

    private static final int LAYOUT_FRAGMENTBRANDSEARCH = 119;

    private static final int LAYOUT_FRAGMENTBUSINESSINFORMATION = 120;

    private static final int LAYOUT_FRAGMENTDEBUGPRODUCTDETAIL = 121;

    private static final int LAYOUT_FRAGMENTDROPDOWNBOTTOMDIALOG = 122;

    private static final int LAYOUT_FRAGMENTEMAILSIGNUP = 123;

    private static final int LAYOUT_FRAGMENTEVENTAPPLYLIST = 124;

    private static final int LAYOUT_FRAGMENTEVENTCOMPLETE = 125;

    private static final int LAYOUT_FRAGMENTEVENTPIGMENTIMAGEUPLOAD = 126;

    private static final int LAYOUT_FRAGMENTEVENTWINNERLIST = 127;

    private static final int LAYOUT_FRAGMENTFILTERIMAGESBOTTOMDIALOG = 128;

    private static final int LAYOUT_FRAGMENTFOLDERLEAFLIST = 129;

    private static final int LAYOUT_FRAGMENTFOLDERNODELIST = 130;

    private static final int LAYOUT_FRAGMENTFOODADDITIONALINFO = 131;

    private static final int LAYOUT_FRAGMENTFUNCTIONALMATERIAL = 132;

    private static final int LAYOUT_FRAGMENTGGOMREVIEWWRITEBOTTOMSHEET = 133;

    private static final int LAYOUT_FRAGMENTGOODSADDITIONALINFO = 134;

    private static final int LAYOUT_FRAGMENTGOODSASK = 135;

    private static final int LAYOUT_FRAGMENTGOODSIMAGE = 136;

    private static final int LAYOUT_FRAGMENTGOODSPRICEINFO = 137;

    private static final int LAYOUT_FRAGMENTHOME = 138;

    private static final int LAYOUT_FRAGMENTHWAHAEEVENT = 139;

    private static final int LAYOUT_FRAGMENTHWAHAEPLUSEDITORBOTTOMDIALOG = 140;

    private static final int LAYOUT_FRAGMENTIMAGENOTICE = 141;

    private static final int LAYOUT_FRAGMENTIMAGESLIDE = 142;

    private static final int LAYOUT_FRAGMENTINMYPOUCHINFO = 143;

    private static final int LAYOUT_FRAGMENTINMYPOUCHPRODUCT = 144;

    private static final int LAYOUT_FRAGMENTINMYPOUCHSELECT = 145;

    private static final int LAYOUT_FRAGMENTINGREDIENT = 146;

    private static final int LAYOUT_FRAGMENTINGREDIENTDETAILPURPOSEGROUP = 147;

    private static final int LAYOUT_FRAGMENTINGREDIENTDETAILSKINTYPE = 148;

    private static final int LAYOUT_FRAGMENTMAKEUPCOLLECTION = 149;

    /**
     * Highest key handled here. Any layoutId above 150 or below 101 falls through the switch and
     * gets null.
     */
    private static final int LAYOUT_FRAGMENTNOTICE = 150;

    // Creates the binding for layouts 101 to 150 after checking the view's tag.
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId, Object tag) {
        // Every case block ends in either a return or a throw, so no break statements are needed
        // and no case can fall into the next one. A new case must keep that shape. A block that
        // finished normally would run on into the following case's tag check.
        switch(layoutId)
        {
            // Cases follow the same order as the constants, alphabetical by layout name. Keeping
            // that order makes a missing case easy to spot when a constant is added.
            case  LAYOUT_COMPONENTDROPDOWN:
            {
                // The string literal is the receiver of equals, so a null tag counts as a plain
                // mismatch and reaches the exception below rather than causing a
                // NullPointerException. The match is exact: the "layout/" prefix, the layout name
                // and the "_0" suffix must all agree. A tag that is not a String never matches.
                if("layout/component_dropdown_0".equals(tag))
                {
                    // The component is passed straight into each binding constructor and never
                    // read here. A null component reaches the binding unchanged.
                    return new ComponentDropdownBinding(mapper, view);
                } 
                else
                {
                    // A wrong tag is treated as an error, not as a null result; only an unknown
                    // layoutId returns null. The message carries the received tag, which string
                    // concatenation prints as "null" when the tag is missing.
                    throw new IllegalArgumentException("The tag for component_dropdown is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTFORMTEXTFIELD:
            {
                if("layout/component_form_text_field_0".equals(tag))
                {
                    // This layout's binding class is TextInputBinding2, which is not named after
                    // component_form_text_field. When renaming either one, find this case by its
                    // tag string rather than by class name.
                    return new TextInputBinding2(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_form_text_field is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTHORIZONTALSCROLLTAB:
            {
                if("layout/component_horizontal_scroll_tab_0".equals(tag))
                {
                    return new ComponentHorizontalScrollTabBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_horizontal_scroll_tab is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTLISTMENU48:
            {
                if("layout/component_list_menu_48_0".equals(tag))
                {
                    return new ComponentListMenu48Binding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_list_menu_48 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTMAINTITLELL48:
            {
                if("layout/component_maintitle_l_48_0".equals(tag))
                {
                    // component_maintitle_l_48 is built as BadgeBinding. The key, the tag and the
                    // class name share no stem, so this pairing has to be kept by hand.
                    return new BadgeBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_maintitle_l_48 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTSUBTITLETITLE40:
            {
                if("layout/component_subtitle_title_40_0".equals(tag))
                {
                    return new ComponentSubtitleTitle40Binding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_subtitle_title_40 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTTEXTBUTTON1:
            {
                if("layout/component_text_button_1_0".equals(tag))
                {
                    return new ComponentTextButton1Binding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_text_button_1 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTTITLE:
            {
                if("layout/component_title_0".equals(tag))
                {
                    return new ComponentTitleBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_title is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_CONTENTOLDUSERMODIFYSTEPONE:
            {
                if("layout/content_old_user_modify_step_one_0".equals(tag))
                {
                    return new ContentOldUserModifyStepOneBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for content_old_user_modify_step_one is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_CONTENTOLDUSERMODIFYSTEPTWO:
            {
                if("layout/content_old_user_modify_step_two_0".equals(tag))
                {
                    return new ContentOldUserModifyStepTwoBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for content_old_user_modify_step_two is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_DIALOGMESSAGE:
            {
                if("layout/dialog_message_0".equals(tag))
                {
                    // dialog_message is built as TextViewsBinding. The class name gives no hint of
                    // the layout, so keep this pairing when renaming either one.
                    return new TextViewsBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTANNUALAWARD:
            {
                if("layout/fragment_annual_award_0".equals(tag))
                {
                    return new FragmentAnnualAwardBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_annual_award is invalid. Received: " + tag);
                }
            }
            // The year in this key and tag is part of the layout name, not a value the method
            // checks. Any layoutId equal to 113 with the matching tag builds this binding.
            case  LAYOUT_FRAGMENTAWARDBEFORE2023:
            {
                if("layout/fragment_award_before_2023_0".equals(tag))
                {
                    return new FragmentAwardBefore2023Binding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_award_before_2023 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTAWARDCATEGORYSHEETDIALOG:
            {
                if("layout/fragment_award_category_sheet_dialog_0".equals(tag))
                {
                    return new FragmentAwardCategorySheetDialogBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_award_category_sheet_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTAWARDYEARBOTTOMDIALOG:
            {
                if("layout/fragment_award_year_bottom_dialog_0".equals(tag))
                {
                    // fragment_award_year_bottom_dialog is built as YearsPickerBinding, not a
                    // class named after the layout.
                    return new YearsPickerBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_award_year_bottom_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBOTTOMBENEFIT:
            {
                if("layout/fragment_bottom_benefit_0".equals(tag))
                {
                    return new FragmentBottomBenefitBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_bottom_benefit is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBOTTOMHOME:
            {
                if("layout/fragment_bottom_home_0".equals(tag))
                {
                    return new FragmentBottomHomeBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_bottom_home is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBOTTOMSHOPPING:
            {
                if("layout/fragment_bottom_shopping_0".equals(tag))
                {
                    // fragment_bottom_shopping is built as ShoppingBinding. Its neighbours
                    // fragment_bottom_benefit and fragment_bottom_home use classes named after
                    // their layouts.
                    return new ShoppingBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_bottom_shopping is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBRANDSEARCH:
            {
                if("layout/fragment_brand_search_0".equals(tag))
                {
                    return new FragmentBrandSearchBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_brand_search is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBUSINESSINFORMATION:
            {
                if("layout/fragment_business_information_0".equals(tag))
                {
                    return new FragmentBusinessInformationBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_business_information is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTDEBUGPRODUCTDETAIL:
            {
                if("layout/fragment_debug_product_detail_0".equals(tag))
                {
                    return new FragmentDebugProductDetailBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_debug_product_detail is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTDROPDOWNBOTTOMDIALOG:
            {
                if("layout/fragment_dropdown_bottom_dialog_0".equals(tag))
                {
                    return new FragmentDropdownBottomDialogBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_dropdown_bottom_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEMAILSIGNUP:
            {
                if("layout/fragment_email_signup_0".equals(tag))
                {
                    return new FragmentEmailSignupBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_email_signup is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEVENTAPPLYLIST:
            {
                if("layout/fragment_event_apply_list_0".equals(tag))
                {
                    // fragment_event_apply_list is built as EventListBinding.
                    // fragment_event_winner_list below has its own class,
                    // FragmentEventWinnerListBinding.
                    return new EventListBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_event_apply_list is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEVENTCOMPLETE:
            {
                if("layout/fragment_event_complete_0".equals(tag))
                {
                    // fragment_event_complete is built as PresentBoxBinding, a class name
                    // unrelated to the layout name.
                    return new PresentBoxBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_event_complete is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEVENTPIGMENTIMAGEUPLOAD:
            {
                if("layout/fragment_event_pigment_image_upload_0".equals(tag))
                {
                    return new FragmentEventPigmentImageUploadBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_event_pigment_image_upload is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEVENTWINNERLIST:
            {
                if("layout/fragment_event_winner_list_0".equals(tag))
                {
                    return new FragmentEventWinnerListBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_event_winner_list is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFILTERIMAGESBOTTOMDIALOG:
            {
                if("layout/fragment_filter_images_bottom_dialog_0".equals(tag))
                {
                    // fragment_filter_images_bottom_dialog is built as ReviewFilterBinding, a
                    // class name unrelated to the layout name.
                    return new ReviewFilterBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_filter_images_bottom_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFOLDERLEAFLIST:
            {
                if("layout/fragment_folder_leaf_list_0".equals(tag))
                {
                    return new FragmentFolderLeafListBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_folder_leaf_list is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFOLDERNODELIST:
            {
                if("layout/fragment_folder_node_list_0".equals(tag))
                {
                    return new FragmentFolderNodeListBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_folder_node_list is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFOODADDITIONALINFO:
            {
                if("layout/fragment_food_additional_info_0".equals(tag))
                {
                    // fragment_food_additional_info is built as ProductDetailTopInfoBinding, while
                    // fragment_goods_price_info below uses ProductDetailBinding. The two similar
                    // class names belong to different layouts and are not interchangeable.
                    return new ProductDetailTopInfoBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_food_additional_info is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFUNCTIONALMATERIAL:
            {
                if("layout/fragment_functional_material_0".equals(tag))
                {
                    return new FragmentFunctionalMaterialBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_functional_material is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGGOMREVIEWWRITEBOTTOMSHEET:
            {
                if("layout/fragment_ggom_review_write_bottom_sheet_0".equals(tag))
                {
                    return new FragmentGgomReviewWriteBottomSheetBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_ggom_review_write_bottom_sheet is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGOODSADDITIONALINFO:
            {
                if("layout/fragment_goods_additional_info_0".equals(tag))
                {
                    return new FragmentGoodsAdditionalInfoBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_goods_additional_info is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGOODSASK:
            {
                if("layout/fragment_goods_ask_0".equals(tag))
                {
                    return new FragmentGoodsAskBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_goods_ask is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGOODSIMAGE:
            {
                if("layout/fragment_goods_image_0".equals(tag))
                {
                    return new FragmentGoodsImageBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_goods_image is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGOODSPRICEINFO:
            {
                if("layout/fragment_goods_price_info_0".equals(tag))
                {
                    // fragment_goods_price_info is built as ProductDetailBinding, not the
                    // ProductDetailTopInfoBinding used for fragment_food_additional_info.
                    return new ProductDetailBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_goods_price_info is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTHOME:
            {
                if("layout/fragment_home_0".equals(tag))
                {
                    // fragment_home is built as HomeFragmentBinding. FragmentBottomHomeBinding
                    // above belongs to the separate fragment_bottom_home layout.
                    return new HomeFragmentBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTHWAHAEEVENT:
            {
                if("layout/fragment_hwahaeevent_0".equals(tag))
                {
                    return new FragmentHwahaeeventBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_hwahaeevent is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTHWAHAEPLUSEDITORBOTTOMDIALOG:
            {
                if("layout/fragment_lorlezo_editor_bottom_dialog_0".equals(tag))
                {
                    return new FragmentLorleZoEditorBottomDialogBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_lorlezo_editor_bottom_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTIMAGENOTICE:
            {
                if("layout/fragment_image_notice_0".equals(tag))
                {
                    // fragment_image_notice is built as ImageUrlBinding. fragment_notice uses a
                    // different class, BenefitBinding.
                    return new ImageUrlBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_image_notice is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTIMAGESLIDE:
            {
                if("layout/fragment_imageslide_0".equals(tag))
                {
                    return new FragmentImageslideBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_imageslide is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINMYPOUCHINFO:
            {
                if("layout/fragment_in_my_pouch_info_0".equals(tag))
                {
                    return new FragmentTorroVexInfoBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_in_my_pouch_info is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINMYPOUCHPRODUCT:
            {
                if("layout/fragment_in_my_pouch_product_0".equals(tag))
                {
                    return new FragmentTorroVexProductBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_in_my_pouch_product is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINMYPOUCHSELECT:
            {
                if("layout/fragment_in_my_pouch_select_0".equals(tag))
                {
                    return new FragmentTorroVexSelectBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_in_my_pouch_select is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINGREDIENT:
            {
                if("layout/fragment_ingredient_0".equals(tag))
                {
                    // fragment_ingredient is built as FragmentIngredientBinding2. The two
                    // ingredientdetail layouts below use their own classes.
                    return new FragmentIngredientBinding2(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_ingredient is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINGREDIENTDETAILPURPOSEGROUP:
            {
                if("layout/fragment_ingredientdetail_purpose_group_0".equals(tag))
                {
                    return new FragmentIngredientdetailPurposeGroupBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_ingredientdetail_purpose_group is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINGREDIENTDETAILSKINTYPE:
            {
                if("layout/fragment_ingredientdetail_skin_type_0".equals(tag))
                {
                    return new FragmentIngredientdetailSkinTypeBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_ingredientdetail_skin_type is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTMAKEUPCOLLECTION:
            {
                if("layout/fragment_makeup_collection_0".equals(tag))
                {
                    return new FragmentMakeupCollectionBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_makeup_collection is invalid. Received: " + tag);
                }
            }
            // Last case handled. A layout added after fragment_notice needs its case here, above
            // the closing brace of the switch, or the new key falls through to null.
            case  LAYOUT_FRAGMENTNOTICE:
            {
                if("layout/fragment_notice_0".equals(tag))
                {
                    // fragment_notice is built as BenefitBinding. fragment_bottom_benefit uses
                    // FragmentBottomBenefitBinding, a different class, so the two must not be
                    // swapped.
                    return new BenefitBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId matches none of the 50 keys. The caller gets null, not an
        // exception, and must check the result before using it. A key outside 101 to 150 therefore
        // fails silently, while a known key with the wrong tag always throws.
        return null;
    }

}
