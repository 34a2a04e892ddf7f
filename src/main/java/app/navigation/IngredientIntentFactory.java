/*
 * Declares an Intent builder taking a RegisterType and two optional strings, and a static helper
 * that substitutes null for either string when its mask bit is set before calling the factory.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import auth.RegisterType;

public interface IngredientIntentFactory {
    Intent createIntent(Context context, RegisterType registerType, String firstExtra, String secondExtra);

    public abstract class IngredientIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(IngredientIntentFactory ingredientIntentFactory, Context context, RegisterType registerType, String firstExtra, String secondExtra, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bits 1 and 2 are never checked, so context and registerType always pass through; for
            // example mask 12 nulls both extras.
            if ((defaultMask & 4) != 0) {
                firstExtra = null;
            }
            if ((defaultMask & 8) != 0) {
                secondExtra = null;
            }
            return ingredientIntentFactory.createIntent(context, registerType, firstExtra, secondExtra);
        }
    }
}
