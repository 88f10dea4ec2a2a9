/*
 * Supplies the EventBus<Object> returned by the static AppModule.provideBus.
 */
package com.galvino.doctor.di;

import com.galvino.doctor.data.event.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<EventBus<Object>> {
  /**
   * One shared factory is enough because it holds no state; sharing the factory does not share the
   * bus, as every get() calls provideBus again.
   */
  private static final EventBusFactory INSTANCE = new EventBusFactory();

  public static EventBusFactory instance() {
    return INSTANCE;
  }

  public EventBus<Object> provideBus() {
    return Preconditions.checkNotNull(
    		AppModule.provideBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventBus<Object> get() {
    return provideBus();
  }
}
