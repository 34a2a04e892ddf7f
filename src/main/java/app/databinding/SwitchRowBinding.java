/*
 * Abstract binding base that keeps a row's icon ImageView and toggle Switch as final fields for
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
    public final ImageView imageIcon;
    public final Switch switchToggle;

    /**
     * The switch comes before the icon in the parameter list.
     */
    public SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch switchToggle, ImageView imageIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchToggle = switchToggle;
        this.imageIcon = imageIcon;
    }
}
