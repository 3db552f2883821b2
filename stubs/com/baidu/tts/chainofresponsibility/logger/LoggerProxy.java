// Stand-in for Baidu TTS's LoggerProxy (com.baidu.tts.chainofresponsibility.logger): the engine's log switch; the stand-in engine logs nothing.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    public static void printable(boolean printable) {
    }
}
