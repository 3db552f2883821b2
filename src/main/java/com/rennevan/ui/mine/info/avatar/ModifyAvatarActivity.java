/*
 * Avatar screen. initData reads the current avatar URL from the intent, initView builds the
 * picture into the borrowed layout and loads that URL, and initListener makes both the picture and
 * the text open the picker. onActivityResult shows the chosen image at once and hands its Uri to
 * ModifyAvatarPresenter. On success the presenter calls uploadSuccess, which sets result 99 and
 * closes the screen.
 */
package com.rennevan.ui.mine.info.avatar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.MyGlideLoadUtil;

/**
 * Change the avatar: shows the current one (extra "avatar"), lets the user pick a picture and
 * uploads it; on success the result is 99, which makes the profile screen reload.
 * It reuses the toolbar + text layout of the about screen, with the picture added in code.
 */
public class ModifyAvatarActivity extends BaseMvpActivity<ModifyAvatarView, ModifyAvatarPresenter> implements ModifyAvatarView {

    /**
     * Request code for the picker, checked again in onActivityResult.
     */
    private static final int REQUEST_PICK = 2;

    private ImageView idImgAvatar;
    private String avatar;

    @Override
    public ModifyAvatarPresenter initPresenter() {
        return new ModifyAvatarPresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_about_text;
    }

    @Override
    public void initData() {
        hideStatusBar();
        avatar = getIntent().getStringExtra("avatar");
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(findViewById(R.id.id_rl_toolbar));
        // The presenter needs this Context before uploadAvatar, which uses it to copy the file and
        // to show the loading dialog.
        presenter.init(context);
        ((TextView) findViewById(R.id.id_tv_title)).setText("修改头像");
        TextView idTv = findViewById(R.id.id_tv);
        ViewGroup parent = (ViewGroup) idTv.getParent();
        // idTv is detached and then re-added inside the new vertical box under the picture,
        // keeping its id for the click listener.
        parent.removeView(idTv);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        // The picture is a square two thirds of the screen width. For example, a 1080 px wide
        // screen gives a 720 px side and a 120 px top margin.
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        idImgAvatar = new ImageView(context);
        idImgAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.topMargin = size / 6;
        box.addView(idImgAvatar, lp);
        idTv.setGravity(Gravity.CENTER);
        idTv.setText("从相册选择图片");
        box.addView(idTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MyGlideLoadUtil.getInstance().glideLoadAvatar(context, avatar, idImgAvatar);
    }

    @Override
    public void initListener() {
        findViewById(R.id.id_img_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture();
            }
        };
        // idImgAvatar is only assigned in initView, so this needs initView to have run first.
        idImgAvatar.setOnClickListener(pick);
        // The lookup still finds id_tv after the view was moved, because the box was added to the
        // same content view.
        findViewById(R.id.id_tv).setOnClickListener(pick);
    }

    @Override
    public void initLoad() {
    }

    private void pickPicture() {
        // Tries the gallery picker first. If no app handles ACTION_PICK, the catch falls back to
        // ACTION_GET_CONTENT limited to openable images, using the same request code.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(content, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results with no Uri are all ignored.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picture = data.getData();
            // The picked image is shown before the upload finishes; if the upload fails it stays
            // on screen but no result is set.
            MyGlideLoadUtil.getInstance().glideLoad(context, picture, idImgAvatar);
            presenter.uploadAvatar(picture);
        }
    }

    @Override
    public void uploadSuccess() {
        setResult(99);
        finishThis();
    }
}
