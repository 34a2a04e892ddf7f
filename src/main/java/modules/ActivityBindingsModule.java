package modules;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Interface -> implementation bindings whose implementation needs the activity (an
 * {@code @ActivityContext} Context): installed in the activity component, so activities and their
 * fragments get one bound to their own activity.
 */
@Module
@InstallIn(ActivityComponent.class)
public interface ActivityBindingsModule {
    @Binds
    app.overlay2.OverlayController bindOverlayController(app.overlay2.NotificationSettingsHelper implementation);
}
