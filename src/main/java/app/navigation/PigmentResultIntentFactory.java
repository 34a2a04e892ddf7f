/*
 * Declares one Intent builder for an analysis result with nine arguments, and a static helper that
 * fills four of them from mask bits before forwarding. Those defaults are a null productId, a
 * false isAnalyzeResult, a true openToneWebView and a false showBlackScreen.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity;

import pigment3.PigmentTone;

public interface PigmentResultIntentFactory {
    Intent createIntent(Context context, int analyzeId, Integer productId, boolean isAnalyzeResult, ArrayList answer, PigmentTone pigmentTone, boolean openToneWebView, SyroRexProductEntity product, boolean showBlackScreen);

    public abstract class PigmentResultIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(PigmentResultIntentFactory pigmentResultIntentFactory, Context context, int analyzeId, Integer productId, boolean isAnalyzeResult, ArrayList answer, PigmentTone pigmentTone, boolean openToneWebView, SyroRexProductEntity product, boolean showBlackScreen, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bits 16, 32 and 128 are not tested, so answer, pigmentTone and product always pass
            // through unchanged.
            if ((defaultMask & 4) != 0) {
                productId = null;
            }
            if ((defaultMask & 8) != 0) {
                isAnalyzeResult = false;
            }
            // Unlike the other flags, openToneWebView defaults to true; for example mask 72 gives
            // isAnalyzeResult false and openToneWebView true.
            if ((defaultMask & 64) != 0) {
                openToneWebView = true;
            }
            if ((defaultMask & 256) != 0) {
                showBlackScreen = false;
            }
            return pigmentResultIntentFactory.createIntent(context, analyzeId, productId, isAnalyzeResult, answer, pigmentTone, openToneWebView, product, showBlackScreen);
        }
    }
}
