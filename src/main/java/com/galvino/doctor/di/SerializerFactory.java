package com.galvino.doctor.di;

import com.galvino.doctor.data.event.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerializerFactory implements Factory<EventBus<Object>> {
  /**
   * The factory holds no state, so one shared INSTANCE serves every caller. Each get() still calls
   * AppModule.provideBus again.
   */
  private static final SerializerFactory INSTANCE = new SerializerFactory();

  public static SerializerFactory instance() {
    return INSTANCE;
  }

  public EventBus<Object> provideSerializer() {
    return Preconditions.checkNotNull(
    		AppModule.provideBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventBus<Object> get() {
    return provideSerializer();
  }
}
