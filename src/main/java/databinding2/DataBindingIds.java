/*
 * Copies R.id.binding_reference into a static field at class initialization.
 */
package databinding2;

import kr.co.dralero.valrazo.R;

public abstract class DataBindingIds {
    public static final int binding_reference;

    static {
        binding_reference = R.id.binding_reference;
    }
}
