package modules;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import kr.co.dralero.valrazo.presentation.authentication.AuthenticationViewModel;

/**
 * The view-model map HiltViewModelFactory creates view models from: one entry per @HiltViewModel
 * class, keyed by its class (build/parts/notes/DI-VIEWMODELS.md lists the ones still to add).
 */
@Module
@InstallIn(ViewModelComponent.class)
public interface ViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    @HiltViewModelMap
    ViewModel bindAuthenticationViewModel(AuthenticationViewModel viewModel);
}
