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
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kr.co.dralero.valrazo.application.BaseApplication;
import com.braze.BrazeActivityLifecycleCallbackListener;
import device.DeviceUtil;

/**
 * The application-wide bindings that come from the running application itself: the application,
 * its context, the app's default preferences file, the server domains and the dispatcher that
 * background work runs on, the device id the requests carry, the class name of the activity at
 * the root of the task, and Braze's activity callbacks.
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

    @Provides
    @Named("staticDomain")
    static String provideStaticDomain() {
        return ServerDomains.staticDomain();
    }

    @Provides
    @Named("valrazoWebDomain")
    static String provideValrazoWebDomain() {
        return ServerDomains.webDomain();
    }

    @Provides
    @Named("ingredientWebDomain")
    static String provideIngredientWebDomain() {
        return ServerDomains.ingredientWebDomain();
    }

    @Provides
    static CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }

    @Provides
    @Named("deviceId")
    String provideDeviceId() {
        return DeviceUtil.INSTANCE.getDeviceId(application);
    }

    @Provides
    @Named("rootActivityName")
    static String provideRootActivityName() {
        return "kr.co.dralero.valrazo.presentation.main.view.MainActivity";
    }

    @Provides
    @Singleton
    static BrazeActivityLifecycleCallbackListener provideBrazeActivityLifecycleCallbackListener() {
        return new BrazeActivityLifecycleCallbackListener();
    }
}
