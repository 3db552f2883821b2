package com.rennevan.ui.mine.setting.feedback;

public interface FeedbackView {

    /** The feedback was accepted by the server. */
    void success();
}
