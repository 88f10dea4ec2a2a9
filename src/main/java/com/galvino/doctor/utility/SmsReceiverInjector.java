/*
 * Fills a MySMSBroadcastReceiver's event bus and PreferenceUtility fields from two providers.
 * injectMembers casts its argument and calls injectFields, which sets the bus first and then the
 * preference utility.
 */
package com.galvino.doctor.utility;

import com.galvino.doctor.data.event.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsReceiverInjector implements MembersInjector
{
    private Provider<EventBus<Object>> busProvider;
    private Provider<PreferenceUtility> preferenceUtilityProvider;

    public SmsReceiverInjector(
        Provider<EventBus<Object>> busProvider,
        Provider<PreferenceUtility> preferenceUtilityProvider)
    {
        this.busProvider = busProvider;
        this.preferenceUtilityProvider = preferenceUtilityProvider;
    }

    /**
     * Static setter that writes the bus field directly, replacing any earlier value.
     */
    public static void injectEventBus(MySMSBroadcastReceiver instance, EventBus<Object> eventBus)
    {
        instance.bus = eventBus;
    }

    public static void injectPreferenceUtility(MySMSBroadcastReceiver instance, PreferenceUtility preferenceUtility)
    {
        instance.preferenceUtility = preferenceUtility;
    }

    public void injectFields(MySMSBroadcastReceiver instance)
    {
        SmsReceiverInjector.injectEventBus(instance, busProvider.get());
        SmsReceiverInjector.injectPreferenceUtility(instance, preferenceUtilityProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // An object that is not a MySMSBroadcastReceiver throws ClassCastException here.
        injectFields((MySMSBroadcastReceiver) instance);
    }
}
