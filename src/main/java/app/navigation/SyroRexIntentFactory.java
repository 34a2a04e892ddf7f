/*
 * Declares an Intent builder taking a position, a PigmentTone, a product entity and a flag, and a
 * static helper whose only default is showBlack.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity;

import pigment3.PigmentTone;

public interface SyroRexIntentFactory {
    Intent createIntent(Context context, int position, PigmentTone pigmentTone, SyroRexProductEntity product, boolean showBlack);

    public abstract class SyroRexIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(SyroRexIntentFactory syroRexIntentFactory, Context context, int position, PigmentTone pigmentTone, SyroRexProductEntity product, boolean showBlack, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bits 2, 4 and 8 are ignored, so position, pigmentTone and product always come from
            // the caller; mask 16 forwards showBlack as false.
            if ((defaultMask & 16) != 0) {
                showBlack = false;
            }
            return syroRexIntentFactory.createIntent(context, position, pigmentTone, product, showBlack);
        }
    }
}
