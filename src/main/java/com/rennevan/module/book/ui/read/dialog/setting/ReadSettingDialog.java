/*
 * Bottom-anchored reading-settings dialog for brightness, font size, script, line spacing,
 * page-turn mode, background colour and volume-key paging of the page shown by a PageLoader.
 * onCreate runs in a fixed order: inflate and bind views, size the window, load stored values from
 * ReadSettingManager into fields, draw the widgets from those fields, then attach the listener
 * classes. The listeners read and write this dialog's package-private fields and widgets directly
 * and push changes to the PageLoader, the manager or the activity's window brightness.
 * resetPageMode and show let the owner re-sync the page mode highlight and the mask.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:设置
 */
public class ReadSettingDialog extends Dialog {
    /**
     * Passed to PatchProxy at the top of each method; when PatchProxy reports the call as
     * supported, that method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 亮度
     */
    @BindView(R.id.id_img_brightness_low)
    ImageView idImgBrightnessLow;
    /**
     * Brightness bar; its progress is the level handed to BrightnessUtils.setBrightness and stored
     * by ReadSettingManager.setBrightness.
     */
    @BindView(R.id.id_sb_brightness)
    IndicatorSeekBar idSbBrightness;
    @BindView(R.id.id_img_brightness_up)
    ImageView idImgBrightnessUp;
    @BindView(R.id.id_img_auto)
    ImageView idImgAuto;
    @BindView(R.id.id_tv_auto)
    TextView idTvAuto;
    /**
     * The whole auto-brightness row is the click target; idImgAuto and idTvAuto only show the
     * state drawn by setImgAuto.
     */
    @BindView(R.id.id_ll_auto)
    LinearLayout idLlAuto;
    /**
     * 字体
     */
    @BindView(R.id.id_img_font_minus)
    ImageView idImgFontMinus;
    /**
     * Font bar whose progress is text size minus 14, so progress 0 means size 14.
     */
    @BindView(R.id.id_sb_font)
    IndicatorSeekBar idSbFont;
    @BindView(R.id.id_img_font_plus)
    ImageView idImgFontPlus;
    @BindView(R.id.id_tv_isRTW)
    TextView idTvIsRTW;
    /**
     * 翻页模式
     */
    @BindView(R.id.id_tv_page_cover)
    TextView idTvPageCover;
    @BindView(R.id.id_tv_page_simulation)
    TextView idTvPageSimulation;
    /**
     * The three spacing buttons map to the interval strings "1.2", "1" and "0.8"; setFontSpace
     * highlights one of them at a time.
     */
    @BindView(R.id.id_img_font_high)
    ImageView idImgFontHigh;
    @BindView(R.id.id_img_font_middle)
    ImageView idImgFontMiddle;
    @BindView(R.id.id_img_font_low)
    ImageView idImgFontLow;

    /**
     * 背景颜色
     */
    @BindView(R.id.id_rv_bg)
    RecyclerView idRvBg;

    @BindView(R.id.id_img_volume)
    ImageView idImgVolume;
    @BindView(R.id.id_tv_volume)
    TextView idTvVolume;
    @BindView(R.id.id_ll_volume)
    LinearLayout idLlVolume;
    /**
     * Mask view set transparent by show() and by a background pick, and passed to
     * DialogUtil.topFilletDialogNight.
     */
    @BindView(R.id.id_v_mask)
    View idVMask;

    /**
     * 背景颜色
     */
    int[] bgColors = {R.color.colorReadBg0, R.color.colorReadBg1, R.color.colorReadBg2, R.color.colorReadBg3, R.color.colorReadBg4, R.color.colorReadBg5, R.color.colorReadBg6};
    /**
     * Swatch list handed to ReadBgAdapter; setReadBg clears and refills this same instance, one
     * entry per bgColors slot, so the adapter has to be notified after each refill.
     */
    private List<ReadBgBean> mReadBgBeans = new ArrayList<>();

    private boolean isTextDefault;

    /**
     * Set in initData; the script and volume handlers write through this reference, while the
     * brightness listeners call ReadSettingManager.getInstance() directly.
     */
    ReadSettingManager mSettingManager;
    ReadBgAdapter mReadBgAdapter;
    OnThemeListener mOnThemeListener;

    /**
     * Only 0, 1 and 4 change the highlight in initPageMode; other values leave both buttons as
     * they were.
     */
    private int mPageMode; // 翻页模式
    private int mBrightness; // 亮度
    private int mTextSize; // 字体大小

    /**
     * Index into bgColors; a value outside 0 to 6 leaves no swatch selected.
     */
    private int mReadBgTheme; // 背景主题

    /**
     * Exact text matters: initIntervalMode matches only "0.8", "1" and "1.2", and the listeners
     * pass it through Double.parseDouble, which throws for non-numeric text.
     */
    String interval; // 间距
    /**
     * Shared with the auto row handler and the brightness bar listener, which flip it and then
     * call setImgAuto and ReadSettingManager.setAutoBrightness in that order.
     */
    boolean isBrightnessAuto; // 是否跟随系统亮度
    boolean isRTW; //是否繁体
    boolean isVolumeTurnPage; // 是否音量键翻页


    /**
     * Activity whose window brightness BrightnessUtils changes, and the context for colour
     * lookups.
     */
    Activity mActivity;

    PageLoader mPageLoader;

    /**
     * Keeps the activity and page loader for the listeners; no views exist yet, since they are
     * only bound in onCreate.
     */
    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    /**
     * Must be called before a background is picked, because the swatch handler calls the listener
     * without a null check.
     */
    public void setOnThemeListener(OnThemeListener onThemeListener) {
        this.mOnThemeListener = onThemeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 832,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_read_setting);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout, and must precede initData, which already touches idImgVolume and idVMask.
        ButterKnife.bind(this);
        setUpWindow();

        initData();
        initWidget();
        // initClick depends on initWidget having created mReadBgAdapter in setBgAdapter; swapping
        // these two calls would reach a null adapter.
        initClick();
    }

    private void setUpWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 833, new Class[0], void.class).isSupported) {
            return;
        }
        // Full-width, content-height window; the existing attributes are read, changed and written
        // back with setAttributes, so the other window settings are kept.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM; // 设置显示在底部
        window.setAttributes(params);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 834, new Class[0], void.class).isSupported) {
            return;
        }

        mSettingManager = ReadSettingManager.getInstance();
        // 获取配置
        //亮度调节
        mSettingManager.setBrightness(BrightnessUtils.getSystemBrightness(mActivity));

        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        // The stored brightness was just overwritten with the current system level, so the bar
        // opens at that level rather than at an earlier saved value.
        mBrightness = mSettingManager.getBrightness();

        mTextSize = mSettingManager.getTextSize(); //进度从0开始，字体进度条需设置为 mTextSize - 14

        isRTW = mSettingManager.isRTW();
        isTextDefault = mSettingManager.isDefaultTextSize();

        //翻页
        mPageMode = mSettingManager.getPageMode();
        //主题
        mReadBgTheme = mSettingManager.getReadBgTheme();

        // 间距
        interval = mSettingManager.getInterval();

        isVolumeTurnPage = mSettingManager.isVolumeTurnPage();

        // The volume row is drawn here rather than in initWidget, with the same icon and colour
        // pairs the volume handler uses.
        if (isVolumeTurnPage) {
            idImgVolume.setImageResource(R.drawable.icon_read_checked);
            idTvVolume.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextTheme));
        } else {
            idImgVolume.setImageResource(R.drawable.icon_read_unchecked);
            idTvVolume.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextWhite));
        }

        // 设置 mMaskView
        DialogUtil.topFilletDialogNight(idVMask);
    }


    private void initWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 835, new Class[0], void.class).isSupported) {
            return;
        }
        //亮度
        idSbBrightness.setProgress(mBrightness);
        //字体
        idSbFont.setProgress(mTextSize - 14);
        // The label reflects the stored script flag; the script handler swaps it on each click.
        if (isRTW) {
            idTvIsRTW.setText("繁体");
        } else {
            idTvIsRTW.setText("简体");
        }

        setImgAuto(isBrightnessAuto);

        //间距
        initIntervalMode();

        //翻页
        initPageMode();

        //背景主题
        setBgAdapter();
    }

    private void setBgAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 836, new Class[0], void.class).isSupported) {
            return;
        }
        // The selection list is filled before the adapter is built, so the first layout already
        // marks the stored theme.
        setReadBg(mReadBgTheme);
        mReadBgAdapter = new ReadBgAdapter(mReadBgBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        idRvBg.setLayoutManager(linearLayoutManager);
        idRvBg.setAdapter(mReadBgAdapter);
    }

    /**
     * 设置背景
     *
     * @param theme 选中的背景序号
     */
    final void setReadBg(int theme) {
        if (PatchProxy.proxy(new Object[]{new Integer(theme)}, this, changeQuickRedirect, false, 837,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Rebuilt from scratch on every call: seven beans, one per bgColors entry, with select set
        // only where the index equals theme; theme 2 selects the third swatch, theme 7 selects
        // none.
        mReadBgBeans.clear();
        for (int i = 0; i < bgColors.length; i++) {
            ReadBgBean readBgBean = new ReadBgBean();
            readBgBean.setBgColor(bgColors[i]);
            if (i == theme) {
                readBgBean.setSelect(true);
            } else {
                readBgBean.setSelect(false);
            }

            mReadBgBeans.add(readBgBean);
        }
    }

    /**
     * 字间距
     */
    private void initIntervalMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 838, new Class[0], void.class).isSupported) {
            return;
        }
        // Highlights the button matching the loaded interval; any other string leaves all three
        // buttons as the layout drew them.
        switch (interval) {
            case "0.8":
                setFontSpace(idImgFontLow, R.drawable.icon_read_font_space_low_checked);
                break;
            case "1":
                setFontSpace(idImgFontMiddle, R.drawable.icon_read_font_space_middle_checked);
                break;
            case "1.2":
                setFontSpace(idImgFontHigh, R.drawable.icon_read_font_space_high_checked);
                break;
            default:
                break;
        }
    }

    final void setFontSpace(ImageView imageView, int id) {
        if (PatchProxy.proxy(new Object[]{imageView, new Integer(id)}, this, changeQuickRedirect, false, 839,
                new Class[]{ImageView.class, int.class}, void.class).isSupported) {
            return;
        }
        // All three are reset first and the chosen one is highlighted afterward, so when imageView
        // is one of the three exactly one shows as checked, even if it was checked already.
        idImgFontHigh.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idImgFontMiddle.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idImgFontLow.setBackgroundResource(R.drawable.shape_border_fillet_white);

        idImgFontHigh.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_font_space_high_unchecked));
        idImgFontMiddle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_font_space_middle_unchecked));
        idImgFontLow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_font_space_low_unchecked));

        imageView.setBackgroundResource(R.drawable.shape_border_fillet_btn_theme);
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    private void initPageMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 840, new Class[0], void.class).isSupported) {
            return;
        }
        // 模式 0 和 4 都选中仿真，模式 1 选中覆盖
        switch (mPageMode) {
            case 0:
            case 4:
                setPageMode(idTvPageSimulation);
                break;
            case 1:
                setPageMode(idTvPageCover);
                break;
        }
    }

    final void setPageMode(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 841,
                new Class[]{TextView.class}, void.class).isSupported) {
            return;
        }
        // Same reset-then-highlight order as setFontSpace, for the two page-mode labels.
        idTvPageSimulation.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idTvPageCover.setBackgroundResource(R.drawable.shape_border_fillet_white);

        idTvPageSimulation.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTvPageCover.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));

        textView.setBackgroundResource(R.drawable.shape_border_fillet_btn_theme);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
    }

    private void initClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 842, new Class[0], void.class).isSupported) {
            return;
        }
        // 亮度
        idLlAuto.setOnClickListener(new ReadSettingDialog$1(this));
        // Each listener keeps a reference to this dialog to reach its fields and widgets.
        idImgBrightnessLow.setOnClickListener(new ReadSettingDialog$2(this));
        idSbBrightness.setOnSeekChangeListener(new ReadSettingDialog$3(this));
        idImgBrightnessUp.setOnClickListener(new ReadSettingDialog$4(this));

        // 字体
        idImgFontMinus.setOnClickListener(new ReadSettingDialog$5(this));
        idSbFont.setOnSeekChangeListener(new ReadSettingDialog$6(this));
        idImgFontPlus.setOnClickListener(new ReadSettingDialog$7(this));

        idTvIsRTW.setOnClickListener(new ReadSettingDialog$8(this));

        // 翻页效果
        idTvPageCover.setOnClickListener(pageModeClickListener);
        // The page-mode and spacing listeners are field instances shared by several views, created
        // when the dialog object is constructed.
        idTvPageSimulation.setOnClickListener(pageModeClickListener);

        // 间距
        idImgFontHigh.setOnClickListener(fontSpaceClickListener);
        idImgFontMiddle.setOnClickListener(fontSpaceClickListener);
        idImgFontLow.setOnClickListener(fontSpaceClickListener);

        // 音量键翻页
        idLlVolume.setOnClickListener(new ReadSettingDialog$9(this));

        mReadBgAdapter.setOnItemClickListener(new ReadSettingDialog$10(this));
    }

    final void setImgAuto(boolean isAuto) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAuto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 843,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Checked icon with theme-coloured text for auto, unchecked icon with white text
        // otherwise, matching the look of the volume row.
        if (isAuto) {
            idImgAuto.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_checked));
            idTvAuto.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextTheme));
        } else {
            idImgAuto.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_unchecked));
            idTvAuto.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextWhite));
        }
    }

    /**
     * 重新设置 pageMode
     */
    public void resetPageMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 844, new Class[0], void.class).isSupported) {
            return;
        }
        // Re-reads the stored mode so a change saved through ReadSettingManager shows up; only 0,
        // 1 and 4 move the highlight. Call only after the dialog has been created, since
        // mSettingManager is set in initData.
        mPageMode = mSettingManager.getPageMode();
        initPageMode();
    }

    //------------------------------------------- click-----------------------------------

    View.OnClickListener pageModeClickListener = new ReadSettingDialog$11(this);

    /**
     * Created during construction, so the listener holds this dialog before onCreate runs;
     * initClick only attaches it.
     */
    View.OnClickListener fontSpaceClickListener = new ReadSettingDialog$12(this);

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 845, new Class[0], void.class).isSupported) {
            return;
        }
        // super.show() runs onCreate on the first showing, so the views are bound before the mask
        // is touched below; the mask is reset on every show.
        super.show();
        // 设置 mMaskView 为透明
        idVMask.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorTransparent));
        DialogUtil.topFilletDialogNight(idVMask);
    }

    /**
     * Implemented by the owner and called after a background swatch is chosen, once the page
     * loader has its new colour.
     */
    public interface OnThemeListener {
        void setTheme();
    }
}
