package app.overlay2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.activity.ActivityLauncher;

/**
 * Contract for an overlay attached to a launcher. It takes a callback and an action, and can be
 * shown, hidden and queried.
 */
public interface OverlayController {
    void setCallback(Function1 callback);

    void attach(ActivityLauncher launcher);

    void setAction(Function0 action);

    void show();

    void hide();

    boolean isShowing();
}
