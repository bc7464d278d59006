package com.melrevex.nobuna.login;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;

/**
 * Keeps the login data in the shared preferences, so that a login survives a restart. Every value
 * is stored as a string, as LoginData holds them.
 */
public class NobunaSharedPreferences {

    private SharedPreferences sharedPreferences;

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * @return a new Bundle with every stored value
     */
    public Bundle writeToBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    /**
     * Stores every string value of LoginData.loginData.
     */
    public void readFromBundle() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : LoginData.loginData.keySet()) {
            Object value = LoginData.loginData.get(key);
            if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
    }

    public void setProperty(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * @return the stored value, or "" when there is none
     */
    public String getProperty(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void clearAll() {
        sharedPreferences.edit().clear().commit();
    }

    public SharedPreferences.Editor getSharedPreferencesEditor() {
        return sharedPreferences.edit();
    }
}
