/*
 * Dagger module installed in the activity component. It declares no bindings of its own.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@Module
@InstallIn(ActivityComponent.class)
public abstract class SignUpViewModule {
}
