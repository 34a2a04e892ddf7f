/*
 * Abstract binding for item_favorite_brand: a row that places an edit-mode check box next to the
 * included item_brand binding. Both inflate overloads target that layout id, and the shorter one
 * supplies DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of one favorite-brand row (item_favorite_brand): the edit-mode check box and the
 * brand row itself (item_brand: logo, name, alias).
 */
public abstract class BrandItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final app.databinding.BrandItemBinding brandContent;

    protected BrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, app.databinding.BrandItemBinding brandContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.brandContent = brandContent;
        // Registering the included binding means the inner row's rebind requests are routed
        // through this binding rather than being scheduled on their own.
        setContainedBinding(this.brandContent);
    }

    @NonNull
    public static BrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the row is added to root immediately. The binding is returned
        // either way.
        return ViewDataBinding.<BrandItemBinding>inflateInternal(inflater, LayoutIds.item_favorite_brand, root, attachToRoot, component);
    }
}
