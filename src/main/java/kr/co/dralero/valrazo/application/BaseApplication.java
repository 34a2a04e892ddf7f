/*
 * Application base that builds its Dagger component on demand through an
 * ApplicationComponentManager, whose supplier hands this application to an AppModule. It injects
 * the ValraZo members once from onCreate, before super.onCreate runs.
 */
package kr.co.dralero.valrazo.application;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import modules.AppModule;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public final ApplicationComponentManager appComponent = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return ApplicationComponent.builder()
                    .appModule(new AppModule(BaseApplication.this))
                    .build();
        }
    });

    public final ApplicationComponentManager getAppComponent() {
        return appComponent;
    }

    public void injectMembers() {
        if (!injected) {
            // The flag is set before injecting, so a second call, even one made while injection is
            // running, skips it. The cast on the next line needs this object to be a ValraZo at
            // run time.
            injected = true;
            ((ApplicationMembersInjector) generatedComponent()).inject((ValraZo) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Members are injected before super.onCreate, so code that runs after this call sees the
        // fields already set.
        injectMembers();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getAppComponent().generatedComponent();
    }
}
