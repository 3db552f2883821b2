package com.rennevan.module.book.common.event;

/**
 * A download status text for the user.
 */
public class DownloadMessage {
    public String message;

    public DownloadMessage(String message) {
        this.message = message;
    }
}
