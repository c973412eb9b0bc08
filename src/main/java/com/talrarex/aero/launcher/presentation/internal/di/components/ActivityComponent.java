package com.talrarex.aero.launcher.presentation.internal.di.components;

import android.app.Activity;

import com.talrarex.aero.launcher.presentation.internal.di.PerActivity;
import com.talrarex.aero.launcher.presentation.internal.di.modules.ActivityModule;

import dagger.Component;

/**
 * A base activity component which other components in the application should extend.
 */
@PerActivity @Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
interface ActivityComponent {
  //Exposed to sub-graphs.
  Activity activity();
}
