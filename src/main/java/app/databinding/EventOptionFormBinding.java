/*
 * Binds an event option form to an EventFormViewModel. It observes the view model's LiveData
 * values, copies them into checkboxes, text views, visibilities and three included bindings, and
 * writes user edits back through inverse listeners. Each LiveData change reaches onFieldChange,
 * which sets one bit in mDirtyFlags. executeBindings takes a snapshot of those bits and clears
 * them, recomputes only the values whose mask matches, adds derived bits for branch choices,
 * applies the results to the views and then runs the included bindings. invalidateAll and
 * setViewModel set bits 0x20000 and 0x10000, which every LiveData mask contains, so either one
 * recomputes everything; only the 0x20000 pass attaches the click and inverse listeners.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListenerImpl;
import app.event.content.EventContent;
import app.event.content.EventOption;
import app.event.content.EventType;
import kr.co.dralero.valrazo.BR;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventFormViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.toolbar.CustomTooltipView;
import ui.adapter.ViewBindingAdapters;

import java.util.List;

/**
 * Acts as both the data binding for the form layout and the click handler for its two
 * ClickListenerImpl instances, so view clicks come back into _internalCallbackOnClick on this
 * object.
 */
public class EventOptionFormBinding extends ComponentDataBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Describes which view slots host included layouts, so that mapBindings can inflate-map them
     * into the same slot array as the plain views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slot indexes 15 to 19, for views that mapBindings locates by id rather than
     * by binding tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The size of 20 matches the slot count passed to mapBindings in the first constructor:
        // slots 0 to 11 are tagged views, 12 to 14 are includes and 15 to 19 are id-only views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        // Slot 0, the root, hosts the text button include in slot 14; slot 1 hosts the SNS input
        // in slot 13, and slot 3 hosts the delivery address input in slot 12.
        INCLUDES.setIncludes(0, new String[]{"component_text_button_1"}, new int[]{14}, new int[]{LayoutIds.component_text_button_1});
        INCLUDES.setIncludes(1, new String[]{"layout_sns_info_input"}, new int[]{13}, new int[]{LayoutIds.layout_sns_info_input});
        INCLUDES.setIncludes(3, new String[]{"layout_delivery_address_input"}, new int[]{12}, new int[]{LayoutIds.layout_delivery_address_input});
        VIEWS_WITH_IDS.put(ViewIds.toolbar_wrapper, 15);
        VIEWS_WITH_IDS.put(ViewIds.scroll_view, 16);
        VIEWS_WITH_IDS.put(ViewIds.option_container, 17);
        VIEWS_WITH_IDS.put(ViewIds.terms_detail_button, 18);
        VIEWS_WITH_IDS.put(ViewIds.tooltip, 19);
    }

    /**
     * These six fields hold the inverse listeners handed to the included bindings on the last full
     * pass. They are null before the first 0x20000 pass and are passed back in as the old listener
     * so the included binding can swap them.
     */
    public InverseBindingListener brandListener;
    public InverseBindingListener priceListener;
    public InverseBindingListener noticeListener;
    public InverseBindingListener favoriteListener;
    /**
     * Pairs with nameListener (address detail) and mOldTermsLabel with captionListener (address);
     * the other four pairings are set at the end of executeBindings.
     */
    public InverseBindingListener mOldSnsAccountLabel;
    public InverseBindingListener mOldTermsLabel;

    /**
     * Views from slots 0 to 11 that this class keeps itself rather than passing to the base
     * constructor; each has its mapping tag cleared once it is assigned.
     */
    public
    @NonNull
    final ConstraintLayout rootConstraint;
    public
    @NonNull
    final LinearLayout snsContainer;
    public
    @NonNull
    final CheckBox agreeCheckBox;
    public
    @NonNull
    final TextView favoriteText;
    public
    @NonNull
    final TextView titleText;
    public
    @NonNull
    final LinearLayout deliveryAddressContainer;
    public
    @NonNull
    final TextView instagramText;
    public
    @NonNull
    final LinearLayout optionContainer;

    /**
     * Every dirty bit starts set, but the constructor's call to invalidateAll() replaces this with the single
     * 0x20000 full-rebind bit before the first pass in executeBindings().
     */
    public long mDirtyFlags = -1;

    /**
     * Builds the slot array from the inflated root with mapBindings and delegates to the array
     * constructor, which does all the field wiring.
     */
    public EventOptionFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
    }


    /**
     * Slot indexes must match INCLUDES and VIEWS_WITH_IDS; a wrong index here gives a
     * ClassCastException or the wrong view, because every entry is cast blindly.
     */
    public EventOptionFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the number of local field ids, 0 to 15, which matches the cases in
        // onFieldChange. The remaining arguments hand the include bindings and the shared views to
        // the base class.
        super(bindingComponent, root, 16, (TextButtonBinding) bindings[14], (DeliveryAddressInputBinding) bindings[12],
                (LinearLayout) bindings[17], (TextView) bindings[5], (ScrollView) bindings[16], (SnsInfoInputBinding) bindings[13],
                (CheckBox) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[6], (TextView) bindings[18],
                (CustomToolbarWrapper) bindings[15], (CustomTooltipView) bindings[19]);
        // Marks the included bindings read from the base class as children of this binding;
        // snsInfoInput is marked the same way further down, after the plain views.
        setContainedBinding(applyButton);
        setContainedBinding(deliveryAddressInput);
        this.rootConstraint = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so the view
        // carries no stale binding tag.
        this.rootConstraint.setTag(null);
        this.snsContainer = (LinearLayout) bindings[1];
        this.snsContainer.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[10];
        this.agreeCheckBox.setTag(null);
        this.favoriteText = (TextView) bindings[11];
        this.favoriteText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.deliveryAddressContainer = (LinearLayout) bindings[3];
        this.deliveryAddressContainer.setTag(null);
        this.instagramText = (TextView) bindings[4];
        this.instagramText.setTag(null);
        this.optionContainer = (LinearLayout) bindings[9];
        this.optionContainer.setTag(null);
        this.optionSelectText.setTag(null);
        setContainedBinding(snsInfoInput);
        this.termsCheckBox.setTag(null);
        this.termsText.setTag(null);
        this.optionSelectLayout.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // The ids 1 and 2 are the source ids that _internalCallbackOnClick switches on: 1 is
        // attached to termsText and 2 to favoriteText.
        this.mClickListener1 = new ClickListenerImpl(this, 1);
        this.mClickListener2 = new ClickListenerImpl(this, 2);
        // Runs last so that the first scheduled pass sees every view, included binding and click
        // listener already assigned.
        invalidateAll();
    }

    public
    final View.OnClickListener mClickListener1;
    public
    final View.OnClickListener mClickListener2;

    /**
     * Static accessor used by checkedListener to reach the marketing checkbox from inside the
     * anonymous listener.
     */
    public static CheckBox getChecked(EventOptionFormBinding binding) {
        return binding.agreeCheckBox;
    }


    /**
     * Runs one binding pass in three stages: read the LiveData selected by the dirty bits and
     * derive branch bits, compute the option text and color from those derived bits, then push
     * each value to its view only when its mask is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the snapshot and clears the flags under the lock, so any bit set by onFieldChange
        // during this pass survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once into a local so that every lookup in this pass uses the same view model, even
        // if setViewModel runs on another thread meanwhile. A null view model makes each LiveData
        // null and each value null or false.
        EventFormViewModel viewModel = mViewModel;
        Boolean agreementChecked;
        Boolean marketingAgreementState;
        int instagramVisibility;
        String addressDetail;
        String recipientName;
        LiveData selectedOptionLive;
        String applyButtonTitle;
        int marketingVisibility;
        EventOption selectedOption;
        int openVisibility;
        boolean open;
        String address;
        boolean inputDisabled;
        boolean closed;
        List phoneNumberParts;
        String optionTitle;
        String instagramId;
        String termsRequiredText;
        Drawable dropdownDrawable;
        boolean hasSelectedOption;
        String zipCode;

        // The mask 0x36ff7 leaves out bits 0x8, 0x1000 and 0x8000, which belong to the included
        // bindings, so a change inside an included binding alone skips all recomputation and only
        // reaches the executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x36ff7L) != 0L) {
            // Pattern used by every block below: the bit for the field OR the view-model bit
            // 0x10000 OR the full-rebind bit 0x20000. With none of them set, the value stays null
            // and its view setter is skipped.
            if ((dirtyFlags & 0x30001L) != 0L) {
                LiveData instagramIdLive;
                if (viewModel != null) {
                    instagramIdLive = viewModel.getInstagramId();
                } else {
                    instagramIdLive = null;
                }
                // Ties local field id 0 to this LiveData so that later changes arrive in
                // onFieldChange as case 0; when the view model is null, a null argument drops the
                // old registration.
                updateLiveDataRegistration(0, instagramIdLive);
                if (instagramIdLive != null) {
                    instagramId = (String) instagramIdLive.getValue();
                } else {
                    instagramId = null;
                }
            } else {
                instagramId = null;
            }

            if ((dirtyFlags & 0x30002L) != 0L) {
                LiveData addressLive;
                if (viewModel != null) {
                    addressLive = viewModel.getAddress();
                } else {
                    addressLive = null;
                }
                updateLiveDataRegistration(1, addressLive);
                if (addressLive != null) {
                    address = (String) addressLive.getValue();
                } else {
                    address = null;
                }
            } else {
                address = null;
            }

            // The content summary Boolean picks which terms string the terms text shows.
            long termsFlags = dirtyFlags & 0x30004L;
            if (termsFlags != 0L) {
                LiveData contentSummaryLive;
                if (viewModel != null) {
                    contentSummaryLive = viewModel.getContentSummary();
                } else {
                    contentSummaryLive = null;
                }
                updateLiveDataRegistration(2, contentSummaryLive);
                // safeUnbox turns a missing or null value into false, so, for example, a view
                // model that has not posted a summary yet shows the own-terms string rather than
                // the third-party one.
                boolean thirdParty = ViewDataBinding.safeUnbox(contentSummaryLive != null ? (Boolean) contentSummaryLive.getValue() : null);
                if (termsFlags != 0L) {
                    dirtyFlags |= thirdParty ? 8589934592L : 4294967296L;
                }
                Resources resources;
                int termsRes;
                if (thirdParty) {
                    resources = termsText.getResources();
                    termsRes = StringRes.event_terms_required_thirdparty;
                } else {
                    resources = termsText.getResources();
                    termsRes = StringRes.event_terms_required_own;
                }
                termsRequiredText = resources.getString(termsRes);
            } else {
                termsRequiredText = null;
            }

            // Also tracked by the open-state block below, since its mask 0x30090 includes 0x10;
            // the selected option affects both the option text and its color.
            long selectedOptionFlags = dirtyFlags & 0x30010L;
            if (selectedOptionFlags != 0L) {
                if (viewModel != null) {
                    selectedOptionLive = viewModel.getSelectedOptionLiveData();
                } else {
                    selectedOptionLive = null;
                }
                updateLiveDataRegistration(4, selectedOptionLive);
                if (selectedOptionLive != null) {
                    selectedOption = (EventOption) selectedOptionLive.getValue();
                } else {
                    selectedOption = null;
                }
                // hasSelectedOption decides between the option's own name and the placeholder
                // select_option string later in the pass.
                hasSelectedOption = selectedOption != null;
                if (selectedOptionFlags != 0L) {
                    if (hasSelectedOption) {
                        // Derived bit 0x80000000 tells the second stage to take the text from the
                        // selected option's name.
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                selectedOptionLive = null;
                selectedOption = null;
                hasSelectedOption = false;
            }

            if ((dirtyFlags & 0x30020L) != 0L) {
                LiveData zipCodeLive;
                if (viewModel != null) {
                    zipCodeLive = viewModel.getZipCode();
                } else {
                    zipCodeLive = null;
                }
                updateLiveDataRegistration(5, zipCodeLive);
                if (zipCodeLive != null) {
                    zipCode = (String) zipCodeLive.getValue();
                } else {
                    zipCode = null;
                }
            } else {
                zipCode = null;
            }

            if ((dirtyFlags & 0x30040L) != 0L) {
                LiveData phoneNumberPartsLive;
                if (viewModel != null) {
                    phoneNumberPartsLive = viewModel.getPhoneNumberParts();
                } else {
                    phoneNumberPartsLive = null;
                }
                updateLiveDataRegistration(6, phoneNumberPartsLive);
                if (phoneNumberPartsLive != null) {
                    phoneNumberParts = (List) phoneNumberPartsLive.getValue();
                } else {
                    phoneNumberParts = null;
                }
            } else {
                phoneNumberParts = null;
            }

            // Re-reads the open state when either the open flag (0x80) or the selected option
            // (0x10) changed, because the option text color depends on both.
            if ((dirtyFlags & 0x30090L) != 0L) {
                LiveData openStateLive;
                if (viewModel != null) {
                    openStateLive = viewModel.isOpenLiveData();
                } else {
                    openStateLive = null;
                }
                updateLiveDataRegistration(7, openStateLive);
                // A null open state counts as closed.
                open = ViewDataBinding.safeUnbox(openStateLive != null ? (Boolean) openStateLive.getValue() : null);
                // The visibility, drawable and disabled values are only needed when the open state
                // itself changed; when only the selection changed, they keep defaults and their
                // setters are skipped by the same 0x30080 check.
                if ((dirtyFlags & 0x30080L) != 0L) {
                    dirtyFlags |= open ? 671088640L : 335544320L;
                }
                if ((dirtyFlags & 0x30080L) != 0L) {
                    if (open) {
                        // 0 is View.VISIBLE and 8 is View.GONE: the title, the option row and the
                        // apply button are shown only while the event is open.
                        openVisibility = 0;
                    } else {
                        openVisibility = 8;
                    }
                    if (open) {
                        // The arrow drawable at the end of the option text is dark while open and
                        // gray while closed.
                        dropdownDrawable = AppCompatResources.getDrawable(optionSelectText.getContext(), DrawableRes.ic_dropdown_b);
                    } else {
                        dropdownDrawable = AppCompatResources.getDrawable(optionSelectText.getContext(), DrawableRes.ic_dropdown_gray_24);
                    }
                    // A closed event disables the delivery address input and, through the negation
                    // in the apply stage, makes the SNS input not editable.
                    inputDisabled = ViewDataBinding.safeUnbox(!open);
                } else {
                    dropdownDrawable = null;
                    inputDisabled = false;
                    openVisibility = 0;
                }
                // closed is computed whenever the 0x30090 block runs, so the color stage can apply
                // the closed color even when only the selection changed.
                closed = !open;
                if ((dirtyFlags & 0x30090L) != 0L) {
                    if (closed) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        // Derived bit 0x400000 (open) lets the second stage pick the gray7 or
                        // gray3 color based on whether an option is chosen.
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                dropdownDrawable = null;
                inputDisabled = false;
                open = false;
                closed = false;
                openVisibility = 0;
            }

            if ((dirtyFlags & 0x30100L) != 0L) {
                LiveData agreementCheckedLive;
                if (viewModel != null) {
                    agreementCheckedLive = viewModel.getAgreementChecked();
                } else {
                    agreementCheckedLive = null;
                }
                updateLiveDataRegistration(8, agreementCheckedLive);
                if (agreementCheckedLive != null) {
                    agreementChecked = (Boolean) agreementCheckedLive.getValue();
                } else {
                    agreementChecked = null;
                }
            } else {
                agreementChecked = null;
            }

            // The event content supplies the apply button title, the option title and the event
            // type in one read.
            long contentFlags = dirtyFlags & 0x30200L;
            if (contentFlags != 0L) {
                LiveData contentLive;
                if (viewModel != null) {
                    contentLive = viewModel.getContentLiveData();
                } else {
                    contentLive = null;
                }
                updateLiveDataRegistration(9, contentLive);
                EventContent content;
                if (contentLive != null) {
                    content = (EventContent) contentLive.getValue();
                } else {
                    content = null;
                }
                EventType contentType;
                if (content != null) {
                    applyButtonTitle = content.getApplyButtonTitle();
                    contentType = content.getType();
                    optionTitle = content.getOptionTitle();
                } else {
                    contentType = null;
                    optionTitle = null;
                    applyButtonTitle = null;
                }

                // Only the INSTAGRAM type shows the SNS input; any other type, including null
                // content, hides it.
                boolean viewModelContentTypeInstagram = contentType == EventType.INSTAGRAM;

                if (contentFlags != 0L) {
                    if (viewModelContentTypeInstagram) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }

                instagramVisibility = viewModelContentTypeInstagram ? 0 : 8;
            } else {
                instagramVisibility = 0;
                optionTitle = null;
                applyButtonTitle = null;
            }

            if ((dirtyFlags & 0x30400L) != 0L) {
                LiveData marketingAgreementStateLive;
                if (viewModel != null) {
                    marketingAgreementStateLive = viewModel.getMarketingAgreementState();
                } else {
                    marketingAgreementStateLive = null;
                }
                updateLiveDataRegistration(10, marketingAgreementStateLive);
                if (marketingAgreementStateLive != null) {
                    marketingAgreementState = (Boolean) marketingAgreementStateLive.getValue();
                } else {
                    marketingAgreementState = null;
                }
            } else {
                marketingAgreementState = null;
            }

            if ((dirtyFlags & 0x30800L) != 0L) {
                LiveData addressDetailLive;
                if (viewModel != null) {
                    addressDetailLive = viewModel.getAddressDetail();
                } else {
                    addressDetailLive = null;
                }
                updateLiveDataRegistration(11, addressDetailLive);
                if (addressDetailLive != null) {
                    addressDetail = (String) addressDetailLive.getValue();
                } else {
                    addressDetail = null;
                }
            } else {
                addressDetail = null;
            }

            if ((dirtyFlags & 0x32000L) != 0L) {
                LiveData recipientNameLive;
                if (viewModel != null) {
                    recipientNameLive = viewModel.getRecipientName();
                } else {
                    recipientNameLive = null;
                }
                updateLiveDataRegistration(13, recipientNameLive);
                if (recipientNameLive != null) {
                    recipientName = (String) recipientNameLive.getValue();
                } else {
                    recipientName = null;
                }
            } else {
                recipientName = null;
            }

            // The marketing-agreed value controls whether optionContainer is shown, with null
            // counting as false and hiding it.
            long marketingFlags = dirtyFlags & 0x34000L;
            if (marketingFlags != 0L) {
                LiveData marketingAgreedLive;
                if (viewModel != null) {
                    marketingAgreedLive = viewModel.getMarketingAgreed();
                } else {
                    marketingAgreedLive = null;
                }
                updateLiveDataRegistration(14, marketingAgreedLive);

                boolean viewModelMarketingAgreedValue = ViewDataBinding.safeUnbox(marketingAgreedLive != null ? (Boolean) marketingAgreedLive.getValue() : null);

                if (marketingFlags != 0L) {
                    dirtyFlags |= viewModelMarketingAgreedValue ? 2097152L : 1048576L;
                }

                marketingVisibility = viewModelMarketingAgreedValue ? 0 : 8;
            } else {
                marketingVisibility = 0;
            }
        } else {
            // No relevant bit is set, so every value takes a default; the apply stage tests the
            // same masks and skips all setters that would use these defaults.
            instagramVisibility = 0;
            addressDetail = null;
            recipientName = null;
            applyButtonTitle = null;
            dropdownDrawable = null;
            inputDisabled = false;
            optionTitle = null;
            zipCode = null;
            openVisibility = 0;
            address = null;
            phoneNumberParts = null;
            open = false;
            closed = false;
            termsRequiredText = null;
            hasSelectedOption = false;
            selectedOptionLive = null;
            selectedOption = null;
            agreementChecked = null;
            instagramId = null;
            marketingVisibility = 0;
            marketingAgreementState = null;
        }

        // Second stage: option text and color depend on the derived bits set above, so they can
        // only be computed after the first stage.
        int optionTextColor;
        String optionText;
        // Entered when an option is selected (0x80000000) or the event is open (0x400000);
        // otherwise the color and text start as 0 and null.
        if ((dirtyFlags & 0x80400000L) != 0L) {
            // Reads the selected option again directly from the view model, because the first
            // stage leaves it null when only the open state changed.
            LiveData selectedLive = viewModel != null ? viewModel.getSelectedOptionLiveData() : selectedOptionLive;
            updateLiveDataRegistration(4, selectedLive);
            if (selectedLive != null) {
                selectedOption = (EventOption) selectedLive.getValue();
            }
            long noSelectionFlags = dirtyFlags & 0x400000L;
            if (noSelectionFlags != 0L) {
                boolean noSelection = selectedOption == null;
                if (noSelectionFlags != 0L) {
                    dirtyFlags |= noSelection ? 524288L : 262144L;
                }
                // While open, the text is gray7 with no selection and gray3 with one; for example,
                // open with nothing chosen gives gray7.
                optionTextColor = ViewDataBinding.getColorFromResource(optionSelectText, noSelection ? ColorRes.gray7 : ColorRes.gray3);
            } else {
                optionTextColor = 0;
            }
            // The name is used only when the first stage flagged a selection in this pass;
            // otherwise the text is left for the placeholder branch.
            if ((dirtyFlags & 0x80000000L) != 0L && selectedOption != null) {
                optionText = selectedOption.getName();
            } else {
                optionText = null;
            }
        } else {
            optionTextColor = 0;
            optionText = null;
        }

        // Third stage for the color: a closed event overrides any open-state color with
        // warm_gray_3. When the open block did not run, the color is zeroed, and the same mask
        // later skips setTextColor.
        long colorFlags = dirtyFlags & 0x30090L;
        if (colorFlags != 0L) {
            if (closed) {
                optionTextColor = ViewDataBinding.getColorFromResource(optionSelectText, ColorRes.warm_gray_3);
            }
        } else {
            optionTextColor = 0;
        }

        // When the selection was re-read and nothing is chosen, the placeholder string replaces
        // the null text; with a selection, the name from the second stage stays.
        long optionTextFlags = dirtyFlags & 0x30010L;
        if (optionTextFlags != 0L) {
            if (!hasSelectedOption) {
                optionText = optionSelectText.getResources().getString(StringRes.select_option);
            }
        } else {
            optionText = null;
        }

        // Applies every open-state value together; the delivery input receives the disabled flag,
        // and the SNS input receives its negation as editable.
        if ((dirtyFlags & 0x30080L) != 0L) {
            applyButton.getRoot().setVisibility(openVisibility);
            deliveryAddressInput.setDisabled(inputDisabled);
            titleText.setVisibility(openVisibility);
            optionSelectText.setClickable(open);
            TextViewBindingAdapter.setDrawableEnd(optionSelectText, dropdownDrawable);
            snsInfoInput.setEditable(!inputDisabled);
            optionSelectLayout.setVisibility(openVisibility);
        }

        // 0x20000 is the flag invalidateAll() sets for a full rebind; listeners are attached then.
        long initialFlags = 0x20000L & dirtyFlags;
        if (initialFlags != 0L) {
            // The apply button color is set only on a full rebind, because it comes from a fixed
            // resource and not from any LiveData.
            applyButton.setColor(Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(getRoot(), ColorRes.primary3)));
            // Each call hands the delivery address binding its inverse listener, passing the
            // listener stored last time as the old one; the stored fields are updated at the end
            // of this pass.
            ViewDataBinding.setBindingInverseListener(deliveryAddressInput, mOldSnsAccountLabel, nameListener);
            ViewDataBinding.setBindingInverseListener(deliveryAddressInput, mOldTermsLabel, captionListener);
            ViewDataBinding.setBindingInverseListener(deliveryAddressInput, brandListener, tagsListener);
            ViewDataBinding.setBindingInverseListener(deliveryAddressInput, priceListener, aliasListener);
            ViewDataBinding.setBindingInverseListener(deliveryAddressInput, noticeListener, descriptionListener);
            // The marketing checkbox reports user toggles through checkedListener; no plain
            // checked-change listener is passed.
            CompoundButtonBindingAdapter.setListeners(agreeCheckBox, null, checkedListener);
            favoriteText.setOnClickListener(mClickListener2);
            TextView view = favoriteText;
            // The favorite brand text is a fixed string, so it is set only on a full rebind.
            TextViewBindingAdapter.setText(view, view.getResources().getString(StringRes.event_terms_required_favorite_brand));
            // Connects the SNS input's text property to optionListener, which writes the text into
            // the instagram id LiveData.
            ViewDataBinding.setBindingInverseListener(snsInfoInput, favoriteListener, optionListener);
            CompoundButtonBindingAdapter.setListeners(termsCheckBox, null, optionCheckedListener);
            // termsText uses click listener 1, which toggles the agreement in the view model, and
            // favoriteText uses listener 2 for the marketing agreement.
            termsText.setOnClickListener(mClickListener1);
        }

        if ((0x30200L & dirtyFlags) != 0L) {
            applyButton.setText(applyButtonTitle);
            TextViewBindingAdapter.setText(instagramText, optionTitle);
            // Visibility is applied to the included SNS binding's root view, so the whole SNS
            // input block appears only for Instagram events.
            snsInfoInput.getRoot().setVisibility(instagramVisibility);
        }

        if ((0x30800L & dirtyFlags) != 0L) {
            deliveryAddressInput.setAddressDetail(addressDetail);
        }

        if ((dirtyFlags & 0x30002L) != 0L) {
            deliveryAddressInput.setAddress(address);
        }

        if ((dirtyFlags & 0x30040L) != 0L) {
            deliveryAddressInput.setPhoneNumberParts(phoneNumberParts);
        }

        if ((0x32000L & dirtyFlags) != 0L) {
            deliveryAddressInput.setRecipientName(recipientName);
        }

        if ((dirtyFlags & 0x30020L) != 0L) {
            deliveryAddressInput.setZipCode(zipCode);
        }

        if ((0x30400L & dirtyFlags) != 0L) {
            // Shows the marketing agreement state on the agree checkbox; checkedListener sends
            // user changes back to the same LiveData.
            ViewBindingAdapters.setChecked(agreeCheckBox, marketingAgreementState);
        }

        if ((0x34000L & dirtyFlags) != 0L) {
            optionContainer.setVisibility(marketingVisibility);
        }

        if (optionTextFlags != 0L) {
            // Skipped unless the selection was re-read, so a change to the open state alone never
            // clears the option text.
            TextViewBindingAdapter.setText(optionSelectText, optionText);
        }

        if (colorFlags != 0L) {
            optionSelectText.setTextColor(optionTextColor);
        }

        if ((dirtyFlags & 0x30001L) != 0L) {
            snsInfoInput.setText(instagramId);
        }

        if ((dirtyFlags & 0x30100L) != 0L) {
            // The terms checkbox shows agreementChecked, which optionCheckedListener and the
            // terms-text click both update.
            ViewBindingAdapters.setChecked(termsCheckBox, agreementChecked);
        }

        if ((dirtyFlags & 0x30004L) != 0L) {
            TextViewBindingAdapter.setText(termsText, termsRequiredText);
        }
        // The listeners are stored after every included binding has received them, so the next
        // full rebind passes them back as the old listeners.
        if (initialFlags != 0L) {
            mOldSnsAccountLabel = nameListener;
            mOldTermsLabel = captionListener;
            brandListener = tagsListener;
            priceListener = aliasListener;
            noticeListener = descriptionListener;
            favoriteListener = optionListener;
        }

        // The included bindings run after this binding has pushed its values into them, so they
        // bind the new values in the same pass.
        ViewDataBinding.executeBindingsOn(deliveryAddressInput);
        ViewDataBinding.executeBindingsOn(snsInfoInput);
        ViewDataBinding.executeBindingsOn(applyButton);
    }

    /**
     * Sets only the full-rebind bit, invalidates the three included bindings so they also rebind
     * fully, and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 131072L;
        }
        deliveryAddressInput.invalidateAll();
        snsInfoInput.invalidateAll();
        applyButton.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit or if any included binding still has work, since
     * executeBindings runs them all together.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deliveryAddressInput.hasPendingBindings()) {
            return true;
        }
        if (snsInfoInput.hasPendingBindings()) {
            return true;
        }
        if (applyButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called when an observed LiveData or included binding changes; returning true marks this
     * binding as needing a rebind, and false ignores the change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local field id to its bit 1<<id. The handler names do not match what
        // they observe. For example, case 0 is the instagram id LiveData, case 2 the content
        // summary, and case 9 the event content, as registered in executeBindings().
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelCaption((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelName((LiveData) object, fieldId);
            case 3:
                return onChangeSnsInfoInput((SnsInfoInputBinding) object, fieldId);
            case 4:
                return onChangeViewModelOption((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelChecked((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelAlias((MutableLiveData<List>) object, fieldId);
            case 7:
                return onChangeViewModelPrice((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelNotice((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelSelectedOption((LiveData) object, fieldId);
            case 10:
                return onChangeViewModelTerms((MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeViewModelTags((MutableLiveData<String>) object, fieldId);
            case 12:
                return onChangeDeliveryAddressInput((DeliveryAddressInputBinding) object, fieldId);
            case 13:
                return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
            case 14:
                return onChangeViewModelOptionChecked((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeIncludedToolbar((TextButtonBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler below follows this pattern: only a change reported as BR._all sets the bit and
     * returns true, and any other fieldId is ignored.
     */
    public final boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCaption(MutableLiveData<String> ViewModelCaption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelName(LiveData<Boolean> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x8, 0x1000 and 0x8000 from the included bindings are not in any recompute mask, so
     * they only make hasPendingBindings true until the next pass runs the included bindings.
     */
    public final boolean onChangeSnsInfoInput(SnsInfoInputBinding snsInfoInputBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelOption(LiveData<EventOption> ViewModelOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    public final boolean onChangeViewModelChecked(MutableLiveData<String> ViewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelAlias(MutableLiveData<List> ViewModelAlias, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPrice(LiveData<Boolean> ViewModelPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelNotice(MutableLiveData<Boolean> ViewModelNotice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSelectedOption(LiveData<EventContent> ViewModelSelectedOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTerms(MutableLiveData<Boolean> ViewModelTerms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTags(MutableLiveData<String> ViewModelTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDeliveryAddressInput(DeliveryAddressInputBinding deliveryAddressInputBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelInstaFavourite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelOptionChecked(MutableLiveData<Boolean> ViewModelOptionChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludedToolbar(TextButtonBinding IncludedToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to the included bindings as well, so their LiveData observers follow the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        deliveryAddressInput.setLifecycleOwner(lifecycleOwner);
        snsInfoInput.setLifecycleOwner(lifecycleOwner);
        applyButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false, which tells the caller the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EventFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EventFormViewModel EventFormViewModel) {
        // Stored before the bit is set, so a pass triggered by the rebind request reads the new
        // view model.
        mViewModel = EventFormViewModel;
        synchronized (this) {
            // Bit 0x10000 forces every property to recompute, because each mask in executeBindings() includes
            // it.
            mDirtyFlags |= 0x10000L;
        }
        // Notifies property observers of the new view model, then schedules a pass that
        // re-registers every LiveData from it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    /**
     * Receives clicks from the two ClickListenerImpl instances by source id; a click while no view
     * model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            // Source 1, the terms text, toggles the agreement that the terms checkbox displays.
            case 1: {
                EventFormViewModel EventFormViewModel = mViewModel;
                if (EventFormViewModel != null) {
                    EventFormViewModel.toggleAgreementChecked();
                }
                break;
            }
            // Source 2, the favorite text, toggles the marketing agreement instead.
            case 2: {
                EventFormViewModel EventFormViewModel = mViewModel;
                if (EventFormViewModel != null) {
                    EventFormViewModel.toggleMarketingAgreement();
                }
                break;
            }
        }
    }


    /**
     * Fires when the delivery address binding reports an addressDetail change, and copies the
     * edited value into the view model's addressDetail LiveData. Each inverse listener below does
     * the same for its own property and does nothing while the view model or its LiveData is null.
     */
    public ViewDataBinding.PropertyChangedInverseListener nameListener = new ViewDataBinding.PropertyChangedInverseListener(BR.addressDetail) {
        @Override
        public void onChange() {
            String value = deliveryAddressInput.getAddressDetail();
            EventFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> addressDetailLive = viewModel.getAddressDetail();
                if (addressDetailLive != null) {
                    addressDetailLive.setValue(value);
                }
            }
        }
    };

    /**
     * Copies the delivery address binding's address into the view model's address LiveData; the
     * CharSequence getter result is cast to String.
     */
    public ViewDataBinding.PropertyChangedInverseListener captionListener = new ViewDataBinding.PropertyChangedInverseListener(BR.address) {
        @Override
        public void onChange() {
            CharSequence value = deliveryAddressInput.getAddress();
            EventFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> addressText = viewModel.getAddress();
                if (addressText != null) {
                    addressText.setValue((String) value);
                }
            }
        }
    };

    /**
     * Copies the phone number parts list into the view model's phoneNumberParts LiveData, through
     * a raw MutableLiveData.
     */
    public ViewDataBinding.PropertyChangedInverseListener tagsListener = new ViewDataBinding.PropertyChangedInverseListener(BR.phoneNumberParts) {
        @Override
        public void onChange() {
            List value = deliveryAddressInput.getPhoneNumberParts();
            EventFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData stringLiveData = viewModel.getPhoneNumberParts();
                if (stringLiveData != null) {
                    stringLiveData.setValue(value);
                }
            }
        }
    };

    /**
     * Copies the recipient name from the delivery address binding into the view model's
     * recipientName LiveData.
     */
    public ViewDataBinding.PropertyChangedInverseListener aliasListener = new ViewDataBinding.PropertyChangedInverseListener(BR.recipientName) {
        @Override
        public void onChange() {
            String value = deliveryAddressInput.getRecipientName();
            EventFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> stringLiveData = viewModel.getRecipientName();
                if (stringLiveData != null) {
                    stringLiveData.setValue(value);
                }
            }
        }
    };

    /**
     * Copies the zip code from the delivery address binding into the view model's zipCode
     * LiveData, cast from CharSequence to String.
     */
    public ViewDataBinding.PropertyChangedInverseListener descriptionListener = new ViewDataBinding.PropertyChangedInverseListener(BR.zipCode) {
        @Override
        public void onChange() {
            CharSequence value = deliveryAddressInput.getZipCode();
            EventFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> addressText = viewModel.getZipCode();
                if (addressText != null) {
                    addressText.setValue((String) value);
                }
            }
        }
    };

    /**
     * This listener pushes the marketing checkbox state back into the marketing agreement
     * LiveData. That same LiveData drives setChecked in executeBindings(), which closes the two-way loop.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box directly rather than from a click event, so the value stored is
            // whatever the checkbox shows at that moment.
            boolean value = getChecked(EventOptionFormBinding.this).isChecked();
            EventFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> contentListener = viewModel.getMarketingAgreementState();
                if (contentListener != null) {
                    contentListener.setValue(value);
                }
            }
        }
    };

    /**
     * Registered on the SNS input for BR.text; it reads the included binding's text field and
     * stores it as the instagram id.
     */
    public ViewDataBinding.PropertyChangedInverseListener optionListener = new ViewDataBinding.PropertyChangedInverseListener(BR.text) {
        @Override
        public void onChange() {
            String value = snsInfoInput.text;
            EventFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> addressText = viewModel.getInstagramId();
                if (addressText != null) {
                    addressText.setValue(value);
                }
            }
        }
    };

    /**
     * This listener pushes the terms checkbox state into the agreement LiveData, which executeBindings() reads
     * back through field id 8.
     */
    public InverseBindingListener optionCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current checked state at the moment the listener fires.
            boolean value = termsCheckBox.isChecked();
            EventFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> contentListener = viewModel.getAgreementChecked();
                if (contentListener != null) {
                    contentListener.setValue(value);
                }
            }
        }
    };
}
