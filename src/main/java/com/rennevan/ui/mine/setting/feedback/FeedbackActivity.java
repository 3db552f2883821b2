/*
 * Turns the shared reset-password form into a feedback form. initView retitles the screen, makes
 * the first field a five-line, top-aligned text area, makes the second a plain contact field,
 * hides the third and relabels the button. The confirm button hands both trimmed texts to the
 * presenter, which checks and posts them; when the server accepts, the presenter calls success and
 * the screen closes. presenter.init runs in initView, before any tap can reach submit.
 */
package com.rennevan.ui.mine.setting.feedback;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;

/**
 * Feedback form: the text (required) and a contact (optional), posted to the feedback endpoint.
 * It reuses the three-field form layout of the password screen, with the third field hidden.
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    /**
     * The feedback text; in the layout this is the old-password field.
     */
    private EditText idEtContent;
    /**
     * The optional contact; in the layout this is the new-password field.
     */
    private EditText idEtContact;

    @Override
    public FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_setting_reset;
    }

    @Override
    public void initData() {
        hideStatusBar();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(findViewById(R.id.id_rl_toolbar));
        // Gives the presenter the context it builds its loading dialog from during submit.
        presenter.init(context);
        ((TextView) findViewById(R.id.id_tv_title)).setText("意见反馈");
        idEtContent = findViewById(R.id.id_et_old_pwd);
        // The multi-line flag together with setSingleLine(false) lets the text wrap and take line
        // breaks, and TOP|START gravity keeps the text at the top left of the five-line box
        // instead of centred.
        idEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        idEtContent.setSingleLine(false);
        idEtContent.setMinLines(5);
        idEtContent.setGravity(Gravity.TOP | Gravity.START);
        idEtContent.setHint("请描述您遇到的问题或建议");
        idEtContact = findViewById(R.id.id_et_new_pwd);
        idEtContact.setInputType(InputType.TYPE_CLASS_TEXT);
        idEtContact.setHint("联系方式（选填）");
        // GONE rather than INVISIBLE, so the hidden field takes no space and the button moves up.
        findViewById(R.id.id_et_new_pwd_2).setVisibility(View.GONE);
        ((Button) findViewById(R.id.id_btn_confirm)).setText("提交");
    }

    @Override
    public void initListener() {
        findViewById(R.id.id_img_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
        findViewById(R.id.id_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are trimmed, so content made only of spaces arrives empty and the
                // presenter refuses it.
                presenter.submit(idEtContent.getText().toString().trim(), idEtContact.getText().toString().trim());
            }
        });
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void success() {
        // Reached only after the server accepted; on an error the form stays open with its text.
        finishThis();
    }
}
