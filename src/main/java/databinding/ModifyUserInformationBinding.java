package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/**
 * View binding of layout/modify_user_information (not a data-binding layout: the mapper does not
 * list it). The edit-my-info screen draws itself with Compose; the activity inflates this root only
 * as the anchor view the birth-year popup is shown at.
 */
public final class ModifyUserInformationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ModifyUserInformationBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyUserInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.modify_user_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModifyUserInformationBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ModifyUserInformationBinding((FrameLayout) rootView);
    }
}
