/*
 * Draws an error page on a canvas, two centred text lines above two rounded buttons side by side,
 * then maps touch points to those buttons. drawableChangeRes paints and stores the hit ranges and
 * the shared band. isClickEvent tests a point and records which button it hit, and
 * setTouchListener passes that choice to the OnClickListener. Both hit steps answer only while the
 * buttons are marked shown.
 */
package com.rennevan.module.book.widget.page.body;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TipBodyUtil {
	public static ChangeQuickRedirect changeQuickRedirect;

	private Paint btnPaint ;
	private float mDisplayWidth ;
	private Activity mActivity ;

	// 文字按钮初始化
	private float btnBottom , btnTop ;
	/**
	 * Hit range of the right-hand button; a tap inside it sets isClickRes to true.
	 */
	private float btnResLeft , btnResRight;
	/**
	 * Hit range of the left-hand button; a tap inside it sets isClickRes to false.
	 */
	private float btnRefLeft , btnRefRight ;

	private boolean isShowResBtn = false ;
	/**
	 * Only a hit overwrites it, so setTouchListener must follow an isClickEvent call that returned
	 * true.
	 */
	private boolean isClickRes ;

	private OnClickListener mOnClickListener ;
	private ReadSettingManager mSettingManager ;

	public TipBodyUtil(Activity mActivity , ReadSettingManager manager) {
		this.mActivity = mActivity ;
		this.mSettingManager = manager ;
		btnPaint = new Paint();
		btnPaint.setAntiAlias(true);
		isClickRes = true ;
	}

	public void unDrawableBtn(){
		isShowResBtn = false ;
	}

	public void drawableChangeRes(Canvas canvas , float fontSize, int color, float mDisplayWidth, float mDisplayHeight){
		// When PatchProxy reports the call as supported, the body is skipped; the other proxied
		// methods open the same way.
		if (PatchProxy.proxy(new Object[]{canvas, new Float(fontSize), new Integer(color), new Float(mDisplayWidth), new Float(mDisplayHeight)},
				this, changeQuickRedirect, false, 1255,
				new Class[]{Canvas.class, float.class, int.class, float.class, float.class}, void.class).isSupported) {
			return ;
		}
		unDrawableBtn();
		// Saved first because drawText centres each line on this width.
		this.mDisplayWidth = mDisplayWidth ;
		btnPaint.setTextSize(fontSize);
		btnPaint.setColor(color);

		Paint.FontMetrics fm = btnPaint.getFontMetrics();
		float textHeight = fm.bottom - fm.top ;
		// With height 1000 and text height 40, the baselines fall at 400, then 460, then 580 for
		// the buttons.
		float top = mDisplayHeight / 2 - 100 ;
		String str = "抱歉QAQ，该章节内容显示错误";
		drawText(canvas ,str , top);

		top += textHeight * 1.5 ;
		str = "请尝试重新加载或更换来源" ;
		drawText(canvas ,str , top );

		// 重新加载、点击换源按钮
		String btnResStr = "重新加载" ;
		top += textHeight * 3.0f ;
		String btnRefStr = "点击换源" ;
		drawResBtn(canvas, btnResStr, btnRefStr, top, textHeight, fontSize, color);

		isShowResBtn = true ;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void drawResBtn(Canvas canvas, String str
			, String btnText,float top , float h , float sizeText , int color){
		if (PatchProxy.proxy(new Object[]{canvas, str, btnText, new Float(top), new Float(h), new Float(sizeText), new Integer(color)},
				this, changeQuickRedirect, false, 1256,
				new Class[]{Canvas.class, String.class, String.class, float.class, float.class, float.class, int.class},
				void.class).isSupported) {
			return ;
		}

		float btnWidth = 0 ;
		btnWidth = btnPaint.measureText(str);
		// The band reaches 1.1 line heights above the baseline and 0.7 below, 536 to 608 in that
		// example, and serves for both drawing and hit tests.
		btnBottom = (float) (top + h * 0.7) ;
		btnTop = (float) (top - h * 1.1) ;

		btnPaint.setTextSize(sizeText);
		// 点击区域为文字两侧各扩展半个文字宽度
		float left = (4.0f * mDisplayWidth / 7 - btnWidth) / 2 ;
		float halfWidth = btnWidth / 2 ;
		btnRefLeft = left - halfWidth ;
		btnRefRight = left + btnWidth + halfWidth ;
		btnPaint.setColor(Color.parseColor("#242424"));
		canvas.drawRoundRect(mDisplayWidth / 7 , btnTop , 3.0f * mDisplayWidth
				/ 7 , btnBottom , 10 , 10 , btnPaint);

		// Night mode draws labels in the caller's colour, otherwise in the white resource colour.
		if (mSettingManager.isNightMode()) {
			btnPaint.setColor(color);
		} else {

			btnPaint.setColor(ContextCompat.getColor(mActivity,R.color.colorWhite));
		}

		canvas.drawText(str, left, top, btnPaint);

		// 更换来源
		left = (10.0f * mDisplayWidth / 7 - btnWidth) / 2 ;
		btnResLeft = left - halfWidth ;
		btnResRight = btnWidth + left + halfWidth ;
		btnPaint.setColor(Color.parseColor("#242424"));
		canvas.drawRoundRect(4*mDisplayWidth/7 , btnTop , 6.0f * mDisplayWidth
				/ 7 , btnBottom , 10 , 10 , btnPaint);

		if (mSettingManager.isNightMode()) {

			btnPaint.setColor(color);
		} else {

			btnPaint.setColor(ContextCompat.getColor(mActivity,R.color.colorWhite));
		}

		canvas.drawText(btnText, left, top, btnPaint);
	}

	private void drawText(Canvas canvas , String str , float top ){
		if (PatchProxy.proxy(new Object[]{canvas, str, new Float(top)}, this, changeQuickRedirect, false, 1257,
				new Class[]{Canvas.class, String.class, float.class}, void.class).isSupported) {
			return ;
		}
		float w = btnPaint.measureText(str);
		float left = (mDisplayWidth - w) / 2 ;
		canvas.drawText(str,left,top , btnPaint);
	}

	public boolean isClickEvent(float x , float y){
		if (!isShowResBtn){
			return false ;
		}
		// A point in the band but outside both ranges returns false and leaves isClickRes
		// unchanged.
		if (y >= btnTop && y <= btnBottom && isShowResBtn){
			if (x >= btnResLeft && x <=btnResRight){
				isClickRes = true ;
				return true ;
			}else if (x>= btnRefLeft && x<= btnRefRight){
				isClickRes = false ;
				return true ;
			}
		}
		return false ;
	}

	public void setTouchListener(){
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], void.class).isSupported) {
			return ;
		}
		if (mOnClickListener == null || !isShowResBtn){
			return ;
		}
		if (isClickRes){

			mOnClickListener.changeResource();
		}else {
			// Only the left-hand choice hides the buttons before calling back.
			isShowResBtn = false ;
			mOnClickListener.refreshCur();
		}
	}

	public interface OnClickListener{
		void changeResource() ;
		void refreshCur() ;
	}

	public void setOnClickListener(OnClickListener listener){
		this.mOnClickListener = listener ;
	}

}
