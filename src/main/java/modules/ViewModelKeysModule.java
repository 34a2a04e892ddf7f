package modules;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import kr.co.dralero.valrazo.presentation.authentication.AuthenticationViewModel;

/**
 * The key set that tells Hilt's default view-model factory which view models it creates: one entry
 * per class bound in ViewModelBindsModule.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ViewModelKeysModule {
    private ViewModelKeysModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean provideAuthenticationViewModelKey() {
        return true;
    }
}
