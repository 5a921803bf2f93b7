/*
 * Immutable holder for three request parameters fixed at construction: the no-argument constructor
 * leaves all null, while the Application constructor reads the stored token preference with null
 * as its default, the default locale and an empty device id.
 */
package br.com.cylafen.data.remote.dto.deprecated;

import android.app.Application;

import app.extensions.PreferencesKt;

import java.util.Locale;

@Deprecated
public class BaseParamsDTO {

    private final String token;
    private final String locale;
    private final String deviceId;

    public BaseParamsDTO() {
        this.token = null;
        this.locale = null;
        this.deviceId = null;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return this.deviceId;
    }


    /**
     * @return the locale
     */
    public String getLocale() {
        return this.locale;
    }


    /**
     * @return the token
     */
    public String getToken() {
        return this.token;
    }


    public BaseParamsDTO(Application app) {
        this.token = PreferencesKt.getStringPreference(app, "br.com.cylafen.PREFERENCE_TOKEN", null);
        // Gives language and country joined by an underscore, e.g. pt_BR.
        this.locale = Locale.getDefault().toString();
        this.deviceId = "";
    }

}
