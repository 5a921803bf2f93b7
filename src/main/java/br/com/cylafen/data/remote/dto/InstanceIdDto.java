/*
 * Builds request parameters from an Application plus two string IDs, a notification ID and a
 * merchant template enum ID. The base BaseParamsDTO constructor runs first, then both IDs are
 * stored as given, and setters can replace either one later.
 */
package br.com.cylafen.data.remote.dto;

import android.app.Application;

import br.com.cylafen.data.remote.dto.deprecated.BaseParamsDTO;

public class InstanceIdDto extends BaseParamsDTO {
    private String notificationId;
    private String merchantTemplateEnumId;

    public InstanceIdDto(Application application, String notificationId, String merchantTemplateEnumId) {
        super(application);
        // Assigned directly rather than through the setters; the effect is the same, and null is
        // accepted for either ID.
        this.notificationId = notificationId;
        this.merchantTemplateEnumId = merchantTemplateEnumId;
    }

    public String getMerchantTemplateEnumId() {
        return merchantTemplateEnumId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setMerchantTemplateEnumId(String merchantTemplateEnumId) {
        this.merchantTemplateEnumId = merchantTemplateEnumId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
