package kr.co.dralero.valrazo.application;

/**
 * BaseApplication.injectMembers casts the application component to this type to inject ValraZo.
 */
public interface ApplicationMembersInjector {
    void inject(ValraZo valraZo);
}
