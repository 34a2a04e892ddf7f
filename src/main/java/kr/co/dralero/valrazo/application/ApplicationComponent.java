/*
 * Declares the Dagger graph behind Hilt's component hierarchy. The singleton root installs the
 * app-wide modules, and through two builder modules it declares the activity-retained and service
 * subcomponents. Each subcomponent lists builder modules for its own children, so parent and child
 * are linked by which component installs which module, not by Java nesting. Every nested Builder
 * extends a Hilt builder interface, and a matching @Binds method exposes it under that interface.
 * This lets Hilt's component managers create children knowing only the Hilt types.
 */
package kr.co.dralero.valrazo.application;

import javax.inject.Singleton;

import app.di.DaoModule;
import app.network4.MediaModule;
import app.network4.NetworkModule;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.PigmentUploadSheetInjector;
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModelFactoryModule;
import kr.co.dralero.valrazo.presentation.sign.signin.view.OldUserModifyActivityInjector;
import kr.co.dralero.valrazo.presentation.sign.signup.view.SignUpViewModule;
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionHomeWebActivityInjector;
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionListWebActivityInjector;
import modules.ActivityBindingsModule;
import modules.AppModule;
import modules.BindingsModule;
import modules.ViewModelBindsModule;
import modules.ViewModelKeysModule;
import receiver.BrazeBroadcastReceiverInjector;

/**
 * The app's component tree, Hilt's components written as Dagger components on the contract classes
 * (MainServiceContracts, PresentationContracts, FragmentContracts, ShoppingEventContracts,
 * ApplicationContracts); Dagger generates the implementation (DaggerApplicationComponent).
 * Singleton -> ActivityRetained -> (Activity -> Fragment -> ViewWithFragment, Activity -> View;
 * ViewModel), Singleton -> Service. Each builder is bound to the Hilt builder interface the Hilt
 * bases and factories ask the entry points for.
 */
@Singleton
@Component(modules = {
        AppModule.class,
        NetworkModule.class,
        MediaModule.class,
        DaoModule.class,
        BindingsModule.class,
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
        ApplicationComponent.ActivityRetainedCBuilderModule.class,
        ApplicationComponent.ServiceCBuilderModule.class})
public abstract class ApplicationComponent extends MainServiceContracts implements BrazeBroadcastReceiverInjector {

    // Static shortcut to the builder of the Dagger implementation of this component; every
    // @Singleton binding lives in the instance it builds.
    public static DaggerApplicationComponent.Builder builder() {
        return DaggerApplicationComponent.builder();
    }

    // Child of the root through ActivityRetainedCBuilderModule. It installs the builder modules
    // for ActivityC and ViewModelC, so both are its children and see its activity-retained
    // bindings. HiltWrapper_SavedStateHandleModule supplies the SavedStateHandle of the retained
    // scope. Implementing ActivityComponentBuilderEntryPoint is what lets ActivityComponentManager
    // obtain an activity builder from this component.
    @ActivityRetainedScoped
    @Subcomponent(modules = {
            HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            HiltWrapper_SavedStateHandleModule.class,
            ViewModelKeysModule.class,
            ActivityCBuilderModule.class,
            ViewModelCBuilderModule.class})
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        // Empty body: every builder method comes from ActivityRetainedComponentBuilder, and the
        // root's builder module binds this type to that interface.
        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * OldUserModifyActivity's and the starter-mission web screens' injectors are not in
     * PresentationContracts; their Hilt bases ask the activity component for them.
     */
    @ActivityScoped
    @Subcomponent(modules = {
            HiltWrapper_ActivityModule.class,
            HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
            ActivityBindingsModule.class,
            SignUpViewModule.class,
            FragmentCBuilderModule.class,
            ViewCBuilderModule.class})
    public abstract static class ActivityC extends PresentationContracts implements OldUserModifyActivityInjector,
            StarterMissionHomeWebActivityInjector, StarterMissionListWebActivityInjector {
        // Hilt's ActivityComponentBuilder takes the activity instance, so the Activity is
        // injectable throughout this component and its children.
        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * PointCheckBottomDialog's and FilterImagesBottomDialog's injectors are not in FragmentContracts;
     * their Hilt bases ask the fragment component for them.
     */
    @FragmentScoped
    @Subcomponent(modules = {ViewWithFragmentCBuilderModule.class})
    public abstract static class FragmentC extends FragmentContracts
            implements PigmentUploadSheetInjector, kr.co.dralero.valrazo.presentation.review.view.ReviewFragmentInjector {
        // Hilt's FragmentComponentBuilder takes the fragment instance, making the Fragment
        // injectable here and in ViewWithFragmentC.
        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {
        }
    }

    // No modules of its own. It becomes a child of ActivityC because ActivityC installs
    // ViewCBuilderModule, so views see activity bindings but not fragment ones. Its injectors come
    // from ShoppingEventContracts.
    @ViewScoped
    @Subcomponent
    public abstract static class ViewC extends ShoppingEventContracts {
        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {
        }
    }

    // Also @ViewScoped, but it is a separate component from ViewC. As a child of FragmentC, views
    // hosted in a fragment also see that fragment's bindings.
    @ViewScoped
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    // Child of ActivityRetainedC, not of ActivityC, so view models can use activity-retained and
    // singleton bindings but nothing bound per activity. Implementing ViewModelFactoriesEntryPoint
    // is how HiltViewModelFactory reads the view-model map that these modules contribute.
    @ViewModelScoped
    @Subcomponent(modules = {
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
            ViewModelBindsModule.class,
            SearchViewModelFactoryModule.class})
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        // Hilt's ViewModelComponentBuilder receives the SavedStateHandle of the view model being
        // created.
        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {
        }
    }

    // Child of the root directly, skipping the activity-retained level, so services see only
    // singleton bindings; its injectors come from ApplicationContracts.
    @ServiceScoped
    @Subcomponent
    public abstract static class ServiceC extends ApplicationContracts {
        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {
        }
    }

    // The subcomponents attribute makes ActivityRetainedC a child of whichever component installs
    // this module, here the root.
    @Module(subcomponents = ActivityRetainedC.class)
    public interface ActivityRetainedCBuilderModule {
        /**
         * No body is needed: Dagger serves its own subcomponent builder wherever
         * ActivityRetainedComponentBuilder is requested. Without this binding, that request would
         * have no provider and the graph would not build.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    // Installed by ActivityRetainedC, which makes ActivityC its child.
    @Module(subcomponents = ActivityC.class)
    public interface ActivityCBuilderModule {
        /**
         * Exposes the activity builder under Hilt's ActivityComponentBuilder type.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    // Installed by ActivityC, so every fragment component hangs below an activity component.
    @Module(subcomponents = FragmentC.class)
    public interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    // Installed by ActivityC as well, which makes ViewC a sibling of FragmentC.
    @Module(subcomponents = ViewC.class)
    public interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    // Installed by FragmentC, the one place ViewWithFragmentC is declared as a child.
    @Module(subcomponents = ViewWithFragmentC.class)
    public interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    // Installed by ActivityRetainedC, which places view models beside activities rather than under
    // them.
    @Module(subcomponents = ViewModelC.class)
    public interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    // Installed by the root, alongside ActivityRetainedCBuilderModule.
    @Module(subcomponents = ServiceC.class)
    public interface ServiceCBuilderModule {
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
