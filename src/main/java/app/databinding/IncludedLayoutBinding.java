/*
 * Base binding that exposes the footer's expand icon and five text buttons as final fields, filled
 * in constructor order; setCompany and setIsLoading are left to the generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.more.Company;

/**
 * layout_valrazo_company_information: the company information footer that fragment_home includes
 * (layoutFooter). The home screen sets the company and the loading flag through the including
 * binding.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {
    public final ImageView ivExpand;
    public final TextView btnBizInfo;
    public final TextView btnTerm;
    public final TextView btnCustomer;
    public final TextView btnProposal;
    public final TextView btnRateRequest;

    /**
     * The views are assigned by position: the image first, then the biz info, term, customer,
     * proposal and rate request buttons. Swapping two same-typed arguments would compile and bind
     * the wrong view without error.
     */
    public IncludedLayoutBinding(Object paramObject, View paramView, int paramInt, ImageView paramIvExpand, TextView paramBtnBizInfo, TextView paramBtnTerm, TextView paramBtnCustomer, TextView paramBtnProposal, TextView paramBtnRateRequest) {
        super(paramObject, paramView, paramInt);
        this.ivExpand = paramIvExpand;
        this.btnBizInfo = paramBtnBizInfo;
        this.btnTerm = paramBtnTerm;
        this.btnCustomer = paramBtnCustomer;
        this.btnProposal = paramBtnProposal;
        this.btnRateRequest = paramBtnRateRequest;
    }

    public abstract void setCompany(Company paramCompany);

    public abstract void setIsLoading(boolean paramIsLoading);
}
