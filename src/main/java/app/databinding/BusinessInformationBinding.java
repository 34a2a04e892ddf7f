/*
 * Declares the binding for a business information panel. It holds a LinearLayout for the company
 * details, a TextView toggle and two variables: the BusinessInformation to show and an isExtend
 * flag. A subclass applies the variables through its abstract setters, and the getters read back
 * the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import productdetail.businessinfo.BusinessInformation;

public abstract class BusinessInformationBinding
        extends ViewDataBinding {
    public final LinearLayout companyInfo;
    public final TextView companyInfoToggle;
    protected BusinessInformation businessInformation;
    /**
     * This is a boxed Boolean, so besides true and false it is null before any value is set.
     */
    protected Boolean isExtend;

    public BusinessInformationBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.companyInfo = paramLinearLayout;
        this.companyInfoToggle = paramTextView;
    }

    public static BusinessInformationBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_business_information and casts the result; the three-argument form passes
     * the default component.
     */
    public static BusinessInformationBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (BusinessInformationBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_business_information, paramViewGroup, paramBoolean, paramObject);
    }

    public BusinessInformation getBusinessInformation() {
        return businessInformation;
    }

    public Boolean getIsExtend() {
        return isExtend;
    }

    public abstract void setBusinessInformation(BusinessInformation paramBusinessInformation);

    public abstract void setIsExtend(Boolean paramBoolean);
}
