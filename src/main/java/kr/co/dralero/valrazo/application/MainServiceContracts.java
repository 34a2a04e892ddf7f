/*
 * Abstract type with no members that joins the singleton component, the service and
 * activity-retained builder entry points, the fragment-context flag entry point,
 * ApplicationMembersInjector and CoroutineProvider. One implementation must serve all of them.
 */
package kr.co.dralero.valrazo.application;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.CoroutineProvider;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;

public abstract class MainServiceContracts implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, ApplicationMembersInjector, CoroutineProvider, SingletonComponent {
}
