package com.galvino.doctor.utility;

import android.content.SharedPreferences;

/**
 * The app's settings, one SharedPreferences key per value. Written as Java beans so that Kotlin
 * callers can use both the property and the getter/setter form. Each key has a lifetime:
 * clearScope(Session) at logout clears the session and its tokens, clearScope(Auth) the tokens
 * alone; the rest (catalogue state, the SMS text) outlives a login.
 */
public class PreferenceUtility {

    /** From the widest to the narrowest: clearing one clears the narrower ones too. */
    public enum PrefLifetime {
        Session, Auth
    }

    private static final String USER_LOGGED_IN = "user_logged_in";
    private static final String AGENT_ID = "agent_id";
    private static final String DOCTOR_NUMBER = "doctor_number";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String MEDICINES_LOADED = "medicines_loaded";
    private static final String MEDICINE_CSV_SYNC = "medicine_csv_sync";
    private static final String MEDICINES_LAST_SYNC_TIMESTAMP = "medicines_last_sync_timestamp";
    private static final String CONSUMER_APP_SMS = "consumer_app_sms";

    private static final String[] SESSION_KEYS = {USER_LOGGED_IN, AGENT_ID, DOCTOR_NUMBER};
    private static final String[] AUTH_KEYS = {ACCESS_TOKEN, REFRESH_TOKEN};

    private final SharedPreferences preferences;

    public PreferenceUtility(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void clearScope(PrefLifetime lifetime) {
        SharedPreferences.Editor editor = preferences.edit();
        if (lifetime == PrefLifetime.Session) {
            for (String key : SESSION_KEYS) editor.remove(key);
        }
        for (String key : AUTH_KEYS) editor.remove(key);
        editor.apply();
    }

    public boolean isUserLoggedIn() {
        return preferences.getBoolean(USER_LOGGED_IN, false);
    }

    public boolean isLoggedIn() {
        return isUserLoggedIn();
    }

    public void setUserLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(USER_LOGGED_IN, loggedIn).apply();
    }

    public String getAgentId() {
        return preferences.getString(AGENT_ID, "");
    }

    public void setAgentId(String agentId) {
        preferences.edit().putString(AGENT_ID, agentId).apply();
    }

    public String getDoctorNumber() {
        return preferences.getString(DOCTOR_NUMBER, "");
    }

    public void setDoctorNumber(String doctorNumber) {
        preferences.edit().putString(DOCTOR_NUMBER, doctorNumber).apply();
    }

    public void saveTokens(String accessToken, String refreshToken) {
        preferences.edit().putString(ACCESS_TOKEN, accessToken).putString(REFRESH_TOKEN, refreshToken).apply();
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, null);
    }

    public boolean isMedicinesLoaded() {
        return preferences.getBoolean(MEDICINES_LOADED, false);
    }

    public void setMedicinesLoaded(boolean loaded) {
        preferences.edit().putBoolean(MEDICINES_LOADED, loaded).apply();
    }

    public boolean isMedicineCsvSync() {
        return preferences.getBoolean(MEDICINE_CSV_SYNC, false);
    }

    public void setMedicineCsvSync(boolean synced) {
        preferences.edit().putBoolean(MEDICINE_CSV_SYNC, synced).apply();
    }

    /** The catalogue was emptied (or filled): the CSV import runs again while this is false. */
    public void setMedicinesSynced(boolean synced) {
        setMedicineCsvSync(synced);
    }

    public long getMedicinesLastSyncTimestamp() {
        return preferences.getLong(MEDICINES_LAST_SYNC_TIMESTAMP, 0L);
    }

    public void setMedicinesLastSyncTimestamp(long timestamp) {
        preferences.edit().putLong(MEDICINES_LAST_SYNC_TIMESTAMP, timestamp).apply();
    }

    public String getConsumerAppSms() {
        return preferences.getString(CONSUMER_APP_SMS, "");
    }

    public void setConsumerAppSms(String sms) {
        preferences.edit().putString(CONSUMER_APP_SMS, sms).apply();
    }
}
