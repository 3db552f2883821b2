/*
 * Shows one full-screen guide image chosen by the integer "type" extra and closes when the image
 * is tapped. Types 1 to 5 map to guide drawables, and any other value closes the screen at once.
 * Before choosing an image, the type is passed to GuideHelper.setGuide.
 */
package com.rennevan.ui.other.guide;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;

public class GuideActivity extends BaseMvpActivity {
    @BindView(R.id.id_img)
    ImageView idImg;

    private int type;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_other_guide;
    }

    @Override
    public void initData() {
        type = 0;

        type = getIntent().getIntExtra("type", 0);

        // The default of 0 applies when the extra is absent, so a launch without a type closes the
        // screen.
        if (type == 0)
            finishThis();

    }

    @Override
    public void initView() {
        hideStatusBar();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLoad() {
        int imgResId = 0;

        // Called before the type is checked, so a type with no image, such as 7, is still passed
        // on before the screen closes.
        GuideHelper.getInstance().setGuide(type);

        switch (type) {
            case 1:
                imgResId = R.drawable.img_guide_choice;
                break;
            case 2:
                imgResId = R.drawable.img_guide_shelf_v;
                break;
            case 3:
                imgResId = R.drawable.img_guide_shelf_h;
                break;
            case 4:
                imgResId = R.drawable.img_guide_read;
                break;
            case 5:
                imgResId = R.drawable.img_guide_read_setting;
                break;
        }

        // No case matched, so the screen closes and returns before the image view is touched.
        if (imgResId == 0) {
            finishThis();
            return;
        }

        idImg.setImageDrawable(ContextCompat.getDrawable(this, imgResId));
    }

    /**
     * A tap anywhere on the guide image dismisses it.
     */
    @OnClick(R.id.id_img)
    public void onViewClicked() {
        finishThis();
    }
}
