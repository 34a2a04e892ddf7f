package kr.co.dralero.valrazo.application;

import android.app.Application;

import components.GeneratedComponent;
import components.UnsafeCasts;
import managers.ApplicationComponentHolder;
import managers.ComponentSupplier;
import modules.AppModule;

public abstract class BaseApplication extends Application implements GeneratedComponent {
    public boolean injected = false;
    /**
     * The supplier builds a new component with an AppModule bound to this application each time
     * get() is called; when it is called is up to the holder.
     */
    public final ApplicationComponentHolder appComponent = new ApplicationComponentHolder(new ComponentSupplier() {
        @Override
        public Object get() {
            return ApplicationComponent.builder()
                    .appModule(new AppModule(BaseApplication.this))
                    .build();
        }
    });

    public final ApplicationComponentHolder getAppComponent() {
        return appComponent;
    }

    public void injectMembers() {
        // The flag is set before injecting, so a second call, including one made during injection,
        // does nothing.
        if (!injected) {
            injected = true;
            ((ApplicationMembersInjector) generatedComponent()).inject((ValraZo) UnsafeCasts.cast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before Application.onCreate, so code in a subclass's onCreate that
        // follows super.onCreate() already sees the injected fields.
        injectMembers();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getAppComponent().generatedComponent();
    }
}
