package modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Named;
import javax.inject.Singleton;

import app.common.AppInfoStore;
import app.server.ServerDomains;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import kr.co.dralero.valrazo.application.BaseApplication;

/**
 * The application-wide bindings that come from the running application itself: the application,
 * its context, the app's default preferences file and the server domains.
 */
@Module
@InstallIn(SingletonComponent.class)
public class AppModule {
    private final BaseApplication application;

    public AppModule(BaseApplication application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return AppInfoStore.INSTANCE.getPreferences(application);
    }

    @Provides
    @Named("gatewayDomain")
    static String provideGatewayDomain() {
        return ServerDomains.gatewayDomain();
    }

    @Provides
    @Named("commerceDomain")
    static String provideCommerceDomain() {
        return ServerDomains.commerceDomain();
    }

    @Provides
    @Named("commerceWebViewDomain")
    static String provideCommerceWebViewDomain() {
        return ServerDomains.commerceWebViewDomain();
    }
}
