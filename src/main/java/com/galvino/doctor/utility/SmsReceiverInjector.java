package com.galvino.doctor.utility;

import com.galvino.doctor.data.event.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MySMSBroadcastReceiver's bus and preference fields.
 */
public final class SmsReceiverInjector implements MembersInjector
{
    private Provider<EventBus<Object>> busProvider;
    private Provider<PreferenceUtility> verifierProvider;

    public SmsReceiverInjector(
        Provider<EventBus<Object>> busProvider,
        Provider<PreferenceUtility> verifierProvider)
    {
        this.busProvider = busProvider;
        this.verifierProvider = verifierProvider;
    }

    public static void injectEventBus(MySMSBroadcastReceiver instance, EventBus<Object> eventBus)
    {
        instance.bus = eventBus;
    }

    /**
     * Despite its name, this sets preferenceUtility. The bus comes from injectEventBus.
     */
    public static void injectBus(MySMSBroadcastReceiver instance, PreferenceUtility preferenceUtility)
    {
        instance.preferenceUtility = preferenceUtility;
    }

    public void injectFields(MySMSBroadcastReceiver instance)
    {
        SmsReceiverInjector.injectEventBus(instance, busProvider.get());
        SmsReceiverInjector.injectBus(instance, verifierProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // A non-MySMSBroadcastReceiver argument throws ClassCastException.
        injectFields((MySMSBroadcastReceiver) instance);
    }
}
