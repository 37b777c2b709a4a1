/*
 * Adapts AppModule.provideEventBus to a provider. Nothing caches it, here or in the component, but
 * each get() still returns EventBus.getDefault(), so all subscribers and posters meet on the one
 * default bus. A null result would throw.
 */
package com.telvelix.filmography;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventBusFactory implements Provider<EventBus> {
    private final AppModule module;

    public EventBusFactory(AppModule module) {
        this.module = module;
    }

    public static EventBusFactory create(AppModule module) {
        return new EventBusFactory(module);
    }

    public static EventBus provideEventBus(AppModule instance) {
        EventBus eventBus = instance.provideEventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable @Provides method");
        return eventBus;
    }

    @Override
    public EventBus get() {
        return provideEventBus(module);
    }
}
