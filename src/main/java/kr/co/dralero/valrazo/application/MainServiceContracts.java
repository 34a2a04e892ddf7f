package kr.co.dralero.valrazo.application;

import components.GeneratedComponentManager;
import contexts.ContextUtils;
import app.di.CoroutineProvider;
import managers.ComponentManagers;
import managers.ServiceComponents;
import services.ServiceComponentEntryPoint;

/**
 * Extends ApplicationMembersInjector, which is the interface BaseApplication.injectMembers casts
 * the generated component to, alongside the context, service and coroutine entry points.
 */
public abstract class MainServiceContracts implements ContextUtils.ContextUtilsEntryPoint, ServiceComponents.ServiceComponentBuilderEntryPoint, ComponentManagers.ComponentManagerEntryPoint, GeneratedComponentManager, ApplicationMembersInjector, CoroutineProvider, ServiceComponentEntryPoint {
}
