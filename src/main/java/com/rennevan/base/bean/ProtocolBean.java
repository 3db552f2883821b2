package com.rennevan.base.bean;

/**
 * Start-up configuration fetched by the welcome screen and handed to
 * {@link com.rennevan.base.ApiConfig#init(ProtocolBean)}.
 */
public class ProtocolBean {

    /** Base address of the API, e.g. "https://api.reader.example". */
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }
}
