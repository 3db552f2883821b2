// Stand-in for Baidu TTS's TtsMode (com.baidu.tts.client): the synthesis mode (mixed online/offline is the one used).
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
