/*
 * Opens the feedback screen from the Mine tab and checks that non-blank feedback reaches the
 * server, which prints what it receives to stdout, while blank feedback is refused on the device.
 * The field with id id_et_old_pwd takes the feedback text and id_et_new_pwd the contact.
 */
package com.rennevan.mine;

import android.widget.EditText;

import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.setting.feedback.FeedbackActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback from the Mine tab. */
public class FeedbackTest extends MineAppTest {

    /**
     * Goes Mine tab, then feedback entry, and returns the screen started from MainActivity.
     */
    private static FeedbackActivity openFeedback() {
        MainActivity main = openMain().get();
        click(main, R.id.id_ly_mine);
        fragment(main, MineFragment.class).getView().findViewById(R.id.id_ll_feedback).performClick();
        idle();
        return next(main, FeedbackActivity.class);
    }

    @Test
    public void feedbackIsSentToTheServer() {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.id_et_old_pwd)).setText("目录翻页有点慢");
        ((EditText) feedback.findViewById(R.id.id_et_new_pwd)).setText("13800000000");
        // The wait for finishing is inside the capture, so the server's log line is printed before
        // stdout is restored.
        String log = stdoutDuring(() -> {
            click(feedback, R.id.id_btn_confirm);
            waitUntil(feedback::isFinishing);
        });
        // The captured log is the assertion message, so a failure shows what the server did
        // receive.
        assertTrue(log, log.contains("contact=13800000000: 目录翻页有点慢"));
        assertEquals("感谢您的反馈", lastToast());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.id_et_old_pwd)).setText("   ");
        String log = stdoutDuring(() -> click(feedback, R.id.id_btn_confirm));
        assertEquals("请输入您的反馈意见", lastToast());
        assertFalse(feedback.isFinishing());
        // Nothing naming feedback in the log means no request reached the server.
        assertFalse(log, log.contains("feedback"));
    }
}
