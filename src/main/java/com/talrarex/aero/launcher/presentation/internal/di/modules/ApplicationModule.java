/*
 * Supplies the application-wide bindings of the Dagger graph: the application itself as Context
 * and one instance each of ThreadExecutor, PostExecutionThread and UserRepository. Every provider
 * is @Singleton, so within one component Dagger calls it once and gives each dependent the same
 * object. The executor, thread and repository are empty anonymous implementations, since those
 * interfaces declare no methods.
 */
package com.talrarex.aero.launcher.presentation.internal.di.modules;

import android.content.Context;

import com.talrarex.aero.launcher.domain.executor.PostExecutionThread;
import com.talrarex.aero.launcher.domain.executor.ThreadExecutor;
import com.talrarex.aero.launcher.domain.repository.UserRepository;
import com.talrarex.aero.launcher.presentation.AndroidApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module that provides objects which will live during the application lifecycle.
 */
@Module
public class ApplicationModule {
    private final AndroidApplication application;

    public ApplicationModule(AndroidApplication application) {
        this.application = application;
    }

    /**
     * Context requests get the application passed in, not an activity, so anything holding it does
     * not keep an activity alive.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.application;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor() {
        return new ThreadExecutor() {
        };
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread() {
        return new PostExecutionThread() {
        };
    }

    @Provides
    @Singleton
    UserRepository provideUserRepository() {
        return new UserRepository() {
        };
    }
}
