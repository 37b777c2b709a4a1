/*
 * Wraps AppModule.getContext as a provider for the component. provideContext rejects a null
 * context with a NullPointerException from Dagger's checkNotNull, so a module built with a null
 * context fails on the first get() rather than later in a consumer.
 */
package com.telvelix.filmography;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ContextFactory implements Provider<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule instance) {
        Context context = instance.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
