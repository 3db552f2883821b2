package com.rennevan.module.book.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the read-aloud engine.
 */
public class TtsUtil {
    /** Speed, "0".."9"; "5" is normal speed. */
    public static final String PARAM_SPEED = "spd";
    /** Speaker: "0" female, "3" male, "4" female (emotional). */
    public static final String PARAM_SPEAKER = "per";

    public static Map<String, String> getParams(String speed, String voice) {
        Map<String, String> params = new HashMap<>();
        params.put(PARAM_SPEED, speed);
        params.put(PARAM_SPEAKER, voice);
        return params;
    }
}
