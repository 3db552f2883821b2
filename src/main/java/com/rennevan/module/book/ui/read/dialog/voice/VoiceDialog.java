/*
 * Bottom-anchored read-aloud settings dialog that turns taps on its speed, voice, timer,
 * start/pause and end controls into calls on a VoidListener. onCreate inflates the layout, binds
 * the views and sizes the window. It then seeds the state fields isVoiceStart, speed, voiceMode
 * and time, and only after that do the view setup methods read them. Each click or seek handler
 * updates those fields, restyles the affected views through clearTime or setVoiceMode, and reports
 * the new values to the listener. Every handler calls mListener without a null check, so
 * setVoidListener must be called before the user can touch any control.
 */
package com.rennevan.module.book.ui.read.dialog.voice;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.utils.dialog.DialogUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class VoiceDialog extends Dialog {

    @BindView(R.id.id_tv_15m)
    TextView idTv15m;
    @BindView(R.id.id_tv_30m)
    TextView idTv30m;
    @BindView(R.id.id_tv_60m)
    TextView idTv60m;
    @BindView(R.id.id_tv_90m)
    TextView idTv90m;
    @BindView(R.id.id_ll_end)
    LinearLayout idLlEnd;
    @BindView(R.id.id_tv_start)
    TextView idTvStart;
    @BindView(R.id.id_img_start)
    ImageView idImgStart;
    @BindView(R.id.id_ll_start)
    LinearLayout idLlStart;
    @BindView(R.id.id_tv_female)
    TextView idTvFemale;
    @BindView(R.id.id_tv_male_spacial)
    TextView idTvMaleSpacial;
    @BindView(R.id.id_tv_female_spacial)
    TextView idTvFemaleSpacial;
    @BindView(R.id.id_img_speed_low)
    ImageView idImgSpeedLow;
    @BindView(R.id.id_sb_speed)
    IndicatorSeekBar idSbSpeed;
    @BindView(R.id.id_img_speed_up)
    ImageView idImgSpeedUp;
    @BindView(R.id.id_v_mask)
    View idVMask;


    /**
     * Receiver for every user action; it is set only through setVoidListener.
     */
    VoidListener mListener;

    public void setVoidListener(VoidListener listener) {
        this.mListener = listener;
    }

    /**
     * Speed and mode reach the listener as decimal strings of the speed and voiceMode fields; time
     * is in seconds, with 0 meaning no timer is selected.
     */
    public interface VoidListener {
        void setVoicePause();

        void setVoiceStop();

        void setVoiceResume();

        void setSpeedAndVoice(String speed, String mode);

        void setVoiceTime(int time);
    }


    /**
     * True while reading runs, so the start button offers pause; false after a pause, so it offers
     * start.
     */
    boolean isVoiceStart;//朗读状态
    /**
     * Speed index kept one below the seek bar progress; for example, speed 5 is shown as progress
     * 6.
     */
    int speed;
    /**
     * Only the values 0, 3 and 4 map to a voice button.
     */
    int voiceMode;
    /**
     * Timer length in seconds: 0, 900, 1800, 3600 or 5400, matching the four timer options.
     */
    int time;//定时的时间

    /**
     * The dialog takes its look from the ReadSettingDialog style.
     */
    public VoiceDialog(@NonNull Activity activity) {
        super(activity, R.style.ReadSettingDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the bound views exist, and initData must run
        // before initView and initWidget because both read the fields it sets.
        setContentView(R.layout.dialog_read_voice);
        ButterKnife.bind(this);
        setUpWindow();
        initData();
        initView();
        initWidget();
        initListener();
    }


    /**
     * Stretches the window to full width, wraps its height and pins it to the bottom of the
     * screen.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    /**
     * The defaults apply on each creation: reading running, speed 5, voice 3 and no timer.
     */
    private void initData() {
        isVoiceStart = true;
        speed = 5;
        voiceMode = 3;
        time = 0;

        DialogUtil.topFilletDialogNight(idVMask);
    }

    /**
     * The icon and label show the action the button offers next: pause while reading, start while
     * paused.
     */
    private void initView() {
        if (isVoiceStart) {
            idImgStart.setImageResource(R.drawable.icon_read_voice_stop);
            idTvStart.setText("暂停朗读");
        } else {
            idImgStart.setImageResource(R.drawable.icon_read_voice_start);
            idTvStart.setText("开始朗读");
        }
    }

    private void initWidget() {
        // Progress is speed plus one, so the default speed 5 appears as progress 6.
        idSbSpeed.setProgress(speed + 1);
        initVoiceMode();
    }

    /**
     * Any voiceMode other than 0, 3 or 4 leaves all three voice buttons unhighlighted.
     */
    private void initVoiceMode() {
        switch (voiceMode) {
            case 0:
                setVoiceMode(idTvFemale);
                break;

            case 3:
                setVoiceMode(idTvMaleSpacial);
                break;
            case 4:
                setVoiceMode(idTvFemaleSpacial);
                break;
        }
    }

    private void initListener() {
        idSbSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // Turns progress back into a speed index; progress 0 would give -1, so it is
                // clamped to 0 before being reported along with the current voiceMode.
                speed = indicatorSeekBar.getProgress() - 1;

                if (speed < 0) {
                    speed = 0;
                }
                mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
            }
        });

        idImgSpeedLow.setOnClickListener(speedClickListener);

        idImgSpeedUp.setOnClickListener(speedClickListener);

        idTvFemale.setOnClickListener(voiceModeClickListener);
        idTvMaleSpacial.setOnClickListener(voiceModeClickListener);
        idTvFemaleSpacial.setOnClickListener(voiceModeClickListener);

        idTv15m.setOnClickListener(timeClickListener);
        idTv30m.setOnClickListener(timeClickListener);
        idTv60m.setOnClickListener(timeClickListener);
        idTv90m.setOnClickListener(timeClickListener);
        idLlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing also resets the timer highlights, while resuming leaves them as they
                // are.
                if (isVoiceStart) {
                    isVoiceStart = false;
                    idImgStart.setImageResource(R.drawable.icon_read_voice_start);
                    idTvStart.setText("开始朗读");
                    mListener.setVoicePause();
                    clearTime();
                } else {
                    isVoiceStart = true;
                    idImgStart.setImageResource(R.drawable.icon_read_voice_stop);
                    idTvStart.setText("暂停朗读");
                    mListener.setVoiceResume();
                }
            }
        });

        idLlEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping puts the button back in its pause state and zeroes time locally, but no
                // setVoiceTime call is made here.
                mListener.setVoiceStop();
                isVoiceStart = true;
                idImgStart.setImageResource(R.drawable.icon_read_voice_stop);
                idTvStart.setText("暂停朗读");
                clearTime();
                time = 0;
            }
        });


    }

    /**
     * 设置语速的点击事件
     */
    View.OnClickListener speedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each arrow moves the seek bar by one step and reports the new speed only when the
            // step is taken.
            switch (v.getId()) {
                case R.id.id_img_speed_low:
                    // Example: progress 6 gives speedLow 5, so the bar moves to 5 and speed
                    // becomes 4. At progress 1, speedLow is 0 and nothing changes.
                    int speedLow = idSbSpeed.getProgress() - 1;
                    if (speedLow > 0) {
                        idSbSpeed.setProgress(speedLow);
                        speed = speedLow - 1;
                        mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
                    }
                    break;

                case R.id.id_img_speed_up:
                    // Progress is capped at 10, so the highest speed reachable here is 9; for
                    // example, progress 6 becomes 7 and speed becomes 6.
                    int speedUp = idSbSpeed.getProgress() + 1;
                    if (speedUp <= 10) {
                        idSbSpeed.setProgress(speedUp);
                        speed = speedUp - 1;
                        mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
                    }
                    break;
            }
        }
    };


    /**
     * 音色
     */
    View.OnClickListener voiceModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.id_tv_female:
                    voiceMode = 0;
                    setVoiceMode(idTvFemale);
                    break;

                case R.id.id_tv_male_spacial:
                    setVoiceMode(idTvMaleSpacial);
                    voiceMode = 3;
                    break;
                case R.id.id_tv_female_spacial:
                    setVoiceMode(idTvFemaleSpacial);
                    voiceMode = 4;
                    break;
            }

            // The listener gets speed and voice on every tap, even when the same voice is tapped
            // again.
            mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));

        }
    };

    /**
     * 时间
     */
    View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // All four options are unhighlighted first, so at most one stays highlighted after the
            // switch.
            clearTime();
            switch (view.getId()) {

                case R.id.id_tv_15m:

                    // Tapping the active option again cancels it: with time 900, a tap on 15m sets
                    // time to 0 and leaves every option unhighlighted.
                    if (time == (15 * 60)) {//点击取消
                        time = 0;
                    } else {//点击选中
                        time = 15 * 60;
                        idTv15m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_theme));
                        idTv15m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
                    }

                    break;

                case R.id.id_tv_30m:

                    if (time == (30 * 60)) {//点击取消
                        time = 0;
                    } else {
                        time = 30 * 60;
                        idTv30m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_theme));
                        idTv30m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
                    }

                    break;
                case R.id.id_tv_60m:

                    if (time == (60 * 60)) {//点击取消
                        time = 0;
                    } else {
                        time = 60 * 60;
                        idTv60m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_theme));
                        idTv60m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
                    }

                    break;
                case R.id.id_tv_90m:

                    if (time == (90 * 60)) {//点击取消
                        time = 0;
                    } else {
                        time = 90 * 60;
                        idTv90m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_theme));
                        idTv90m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
                    }

                    break;
            }

            // The result is reported after every tap, as 0 when the timer was cancelled.
            mListener.setVoiceTime(time);
        }
    };


    /**
     * Restores all four timer options to their unselected white ring and text colour; the time
     * field is left unchanged.
     */
    final void clearTime() {
        idTv15m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_white));
        idTv30m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_white));
        idTv60m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_white));
        idTv90m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_white));

        idTv15m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTv30m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTv60m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTv90m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
    }

    /**
     * Resets all three voice buttons to the unselected look and then highlights the given one;
     * callers pass one of those three views.
     */
    final void setVoiceMode(TextView textView) {
        idTvFemale.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idTvFemaleSpacial.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idTvMaleSpacial.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idTvFemale.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTvFemaleSpacial.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTvMaleSpacial.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));

        textView.setBackgroundResource(R.drawable.shape_border_fillet_btn_theme);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
    }

    /**
     * super.show() runs first because on the first show it runs onCreate, so the views are bound
     * before clearTime and idVMask are touched. Passing true only resets the timer highlights; the
     * time field keeps its value.
     */
    public void show(boolean isRead) {
        super.show();
        if (isRead)
            clearTime();
        // The mask is made transparent before it is handed to DialogUtil.
        idVMask.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorTransparent));
        DialogUtil.topFilletDialogNight(idVMask);
    }
}
