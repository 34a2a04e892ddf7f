/*
 * Binds the my-page scrap screen: an app bar, a SubTab, a toolbar and a ViewPager. Its inflate
 * overloads pass a null root and attachRoot false, so the view is created detached and without
 * layout parameters from a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.sign.signin.view.component.SubTab;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class MypageScrapBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ViewPager pager;
    public final SubTab tab;
    public final CustomToolbarWrapper toolbar;

    /**
     * The constructor takes the app bar, tab, toolbar and pager in that order, which differs from
     * the field declaration order.
     */
    public MypageScrapBinding(Object obj, View view, int i, AppBarLayout appBarLayout, SubTab subTab, CustomToolbarWrapper customToolbarWrapper, ViewPager viewPager) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.tab = subTab;
        this.toolbar = customToolbarWrapper;
        this.pager = viewPager;
    }

    public static MypageScrapBinding inflate(LayoutInflater inflater) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MypageScrapBinding inflate(LayoutInflater inflater, Object component) {
        return (MypageScrapBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_mypage_scrap, null, false, component);
    }
}
