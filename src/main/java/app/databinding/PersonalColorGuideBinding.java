package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding for fragment_personal_color_guide_bottom_dialog (the mapper's
 * FragmentPersonalColorGuideBottomDialogBinding extends it): the personal color guide sheet of the
 * edit-my-info screen, a title, the guide text and a close button.
 */
public abstract class PersonalColorGuideBinding extends ViewDataBinding {
    public final ImageView close;
    public final TextView description;
    public final TextView title;

    public PersonalColorGuideBinding(Object obj, View view, int i, ImageView close, TextView description, TextView title) {
        super(obj, view, i);
        this.close = close;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public static PersonalColorGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_personal_color_guide_bottom_dialog, root, attachToRoot);
    }
}
