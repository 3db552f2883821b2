package com.rennevan.module.book.utils;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the read-aloud engine.
 */
public class TtsUtil {

    /**
     * @param speed "0".."9", "5" being the normal speed
     * @param voice the speaker: "0" female, "3" male, "4" female (emotional)
     */
    public static Map<String, String> getParams(String speed, String voice) {
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEED, speed);
        params.put(SpeechSynthesizer.PARAM_SPEAKER, voice);
        return params;
    }
}
