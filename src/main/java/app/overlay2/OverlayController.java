/*
 * Contract for an overlay that can be shown, hidden and queried for visibility. The caller
 * supplies a Boolean change callback, a cancel action and an Intent ActivityResultLauncher.
 */
package app.overlay2;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface OverlayController {
    void setOnChange(Function1<? super Boolean, Unit> callback);

    void setEventHandler(ActivityResultLauncher<Intent> launcher);

    void setOnCancel(Function0<Unit> action);

    void show();

    void hide();

    boolean isVisible();
}
