/*
 * Converter for the version request; it parses the body into HttpResponse<String>, whose data
 * field ConfigManager$1 reads as the version.
 */
package com.rennevan.base.manager;

import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

public class ConfigManager$3 extends JsonCallback<HttpResponse<String>> {
    final ConfigManager manager;

    ConfigManager$3(ConfigManager configManager) {
        this.manager = configManager;
    }
}
