/*
 * Shows a centered, full-width dialog for editing a nickname and hands an accepted value to
 * OnItemClickListener. onCreate inflates the layout, then initView finds the views and applies the
 * input filter and night mask, and initListener wires both buttons and a text watcher. While the
 * user types, the watcher rewrites the text through MyValidator.stringFilter and shows a toast
 * when MyValidator.isNotNickname flags it. On confirm, the trimmed text must be 2 to 8 characters
 * long before the listener receives it.
 */
package com.rennevan.ui.mine.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.EditTextUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.dialog.DialogUtil;

public class NicknameDialog extends Dialog {


    private String nickname;

    private TextView idTvNegative, idTvPositive;
    EditText idEtNickname;


    public NicknameDialog(Context context, String nickname) {
        super(context, R.style.Dialog_Common);
        this.nickname = nickname;
    }

    /**
     * 监听返回
     */
    public interface OnItemClickListener {

        /**
         * 确定
         */
        void positive(String nickname);
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_mine_info_nickname);

        initView();

        initListener();

        // With both flags false, back presses and outside touches leave the dialog open, so the
        // negative button is the user's way out.
        setCancelable(false);

        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();

        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

    }

    private void initView() {
        idEtNickname = findViewById(R.id.id_et_nickname);
        idTvNegative = findViewById(R.id.id_tv_negative);
        idTvPositive = findViewById(R.id.id_tv_positive);
        View maskView = findViewById(R.id.id_v_mask);
        // The filter comes from EditTextUtils with 8, the same number as the upper length bound
        // checked on confirm.
        idEtNickname.setFilters(EditTextUtils.emojiFilter(8));
        DialogUtil.tipDialogNight(maskView);
    }

    private void initListener() {
        idTvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NicknameDialog.this.dismiss();
            }
        });
        idEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String newNickname = idEtNickname.getText().toString();
                if (MyValidator.isNotNickname(newNickname)) {
                    MyToastUtil.show("仅支持输入中英文、以及数字");
                }
                String nick = MyValidator.stringFilter(newNickname);
                // setText fires this watcher again, so the equals check is what stops an already
                // filtered text from being written back over and over.
                if (!newNickname.equals(nick)) {
                    idEtNickname.setText(nick);
                    // setText puts the cursor at the start, so it is moved back to the end of the
                    // filtered text.
                    idEtNickname.setSelection(nick.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        idTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming comes first, so "  ab " counts as 2 characters and passes, while "a" or
                // a 9-character name shows the toast and returns.
                String newNickname = idEtNickname.getText().toString().trim();
                if (newNickname.length() < 2 || newNickname.length() > 8) {
                    MyToastUtil.show("只能输入2～8个中文字符哦～");
                    return;
                }
                // The dialog stays open after a valid confirm; dismissing it is left to whoever
                // set the listener.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.positive(newNickname);
                }
            }
        });
    }
}
