/*
 * Builds a popup with five toggleable reason rows and a confirm button, and reports the chosen
 * reasons as one comma-joined string. The constructor inflates the layout, looks up the views,
 * wires the click handlers, then zeroes the selection counter before setting the popup's size,
 * focus and transparent background. Each row click flips its text view's selected flag through
 * setSelect, which keeps selectNum equal to the number of selected rows and repaints the row and
 * the confirm button. Confirm reads those selected flags and calls the registered listener only
 * when one is set and at least one row is selected.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 描述:  精选>独家--更多>不感兴趣--弹窗布局
 */
public class ChoiceExclusiveDeletePopWindow extends PopupWindow{
  /**
   * Static hook read by every PatchProxy guard below; when the proxy result reports isSupported,
   * the method returns early, or returns the proxied value, and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private View mView;
  private Context mContext;

  RelativeLayout idRlOver;
  RelativeLayout idRlDiscontinue;
  RelativeLayout idRlContent;
  RelativeLayout idRlRead;
  RelativeLayout idRlNotInterested;

  TextView idTvOver;
  TextView idTvDiscontinue;
  TextView idTvContent;
  TextView idTvRead;
  TextView idTvNotInterested;

  ImageView idImgOver;
  ImageView idImgDiscontinue;
  ImageView idImgContent;
  ImageView idImgRead;
  ImageView idImgNotInterested;

  private LinearLayout idLlBg;
  private LinearLayout idLlConfirm;
  private View idVMask;

  /**
   * Number of rows currently selected, changed only by setSelect; it drives the confirm button's
   * color and gates the confirm callback.
   */
  int selectNum;
  //1.定义接口
  public interface OnClickListener{
    /**
     * Receives the reason codes of the selected rows, appended in fixed row order.
     */
    void confirm(String notInterestedReason);
  }

  //2.定义接口变量
  OnClickListener mOnClickListener;



  public ChoiceExclusiveDeletePopWindow(Context mContext) {
    this.mContext = mContext;

    LayoutInflater inflater= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mView = inflater.inflate(R.layout.dialog_find_choice_exclusive, null);
    // Views must be found before initListener runs, because its handlers dereference these fields.
    initView();
    initListener();
    initData();

    this.setContentView(mView);
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setFocusable(true);
    ColorDrawable dw = new ColorDrawable(0x00000000);
    this.setBackgroundDrawable(dw);
  }

  private void initView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1876, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Each lookup expects the id to exist in dialog_find_choice_exclusive; a missing id leaves the
    // field null, and the later setOnClickListener call on it would throw.
    idLlBg = mView.findViewById(R.id.id_ll_bg);
    idRlOver = mView.findViewById(R.id.id_rl_over);
    idRlDiscontinue = mView.findViewById(R.id.id_rl_discontinue);
    idRlContent = mView.findViewById(R.id.id_rl_content);
    idRlRead = mView.findViewById(R.id.id_rl_read);
    idRlNotInterested = mView.findViewById(R.id.id_rl_not_interested);
    idTvOver = mView.findViewById(R.id.id_tv_over);
    idTvDiscontinue = mView.findViewById(R.id.id_tv_discontinue);
    idTvContent = mView.findViewById(R.id.id_tv_content);
    idTvRead = mView.findViewById(R.id.id_tv_read);
    idTvNotInterested = mView.findViewById(R.id.id_tv_not_interested);
    idImgOver = mView.findViewById(R.id.id_img_over);
    idImgDiscontinue = mView.findViewById(R.id.id_img_discontinue);
    idImgContent = mView.findViewById(R.id.id_img_content);
    idImgRead = mView.findViewById(R.id.id_img_read);
    idImgNotInterested = mView.findViewById(R.id.id_img_not_interested);
    idLlConfirm = mView.findViewById(R.id.id_ll_confirm);

    idVMask =  mView.findViewById(R.id.id_v_mask);

  }

  private void initListener() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1877, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    idRlOver.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1879, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }

        // The row's new state is the value setSelect returns, which is the inverse of the state it
        // read, so the text view and selectNum stay in step.
        idTvOver.setSelected(setSelect(idRlOver,idTvOver,idImgOver));
      }
    });

    idRlDiscontinue.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1880, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        idTvDiscontinue.setSelected(setSelect(idRlDiscontinue,idTvDiscontinue,idImgDiscontinue));
      }
    });

    idRlContent.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1881, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        idTvContent.setSelected(setSelect(idRlContent,idTvContent,idImgContent));
      }
    });

    idRlRead.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1882, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        idTvRead.setSelected(setSelect(idRlRead,idTvRead,idImgRead));
      }
    });

    idRlNotInterested.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1883, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        idTvNotInterested.setSelected(setSelect(idRlNotInterested,idTvNotInterested,idImgNotInterested));
      }
    });

    idLlConfirm.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1884, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }

        // 回调给接口使用(回传参数)
        if (mOnClickListener != null && selectNum > 0) {
          // Codes are appended in row order, each followed by a comma except dontLike; for example
          // over plus read gives "endBook,readed,", while over plus not-interested gives
          // "endBook,dontLike".
          String reason = "";
          if(idTvOver.isSelected()){
            reason += "endBook,";
          }
          if(idTvDiscontinue.isSelected()){
            reason += "breakBook,";
          }
          if(idTvContent.isSelected()){
            reason += "contentQuality,";
          }
          if(idTvRead.isSelected()){
            reason += "readed,";
          }
          if(idTvNotInterested.isSelected()){
            reason += "dontLike";
          }
          mOnClickListener.confirm(reason);
        }

      }
    });

  }

  private void initData() {

    selectNum=0;
  }

  public View getBgView() {
    return idLlBg;
  }

  public View getMask() {
    return idVMask;
  }

  /**
   * Toggles one row but never sets textView's flag itself; the caller must pass the returned value
   * to textView.setSelected, otherwise the next click reads the old state and counts the row
   * again. Example: with selectNum 1, clicking an unselected row makes selectNum 2, gives the row
   * the theme border, shows its check image, colors the confirm button with the theme, and returns
   * true.
   */
  final boolean setSelect(View view,TextView textView, ImageView imageView){
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, textView, imageView}, this, changeQuickRedirect, false,
        1878, new Class[]{View.class, TextView.class, ImageView.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    boolean select = textView.isSelected();
    if(select){
      selectNum--;
      view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_border_circle_gray));
      // INVISIBLE keeps the image's layout space, so the row does not shift when toggled.
      imageView.setVisibility(View.INVISIBLE);
    }else{
      selectNum++;
      view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_border_circle_theme));
      imageView.setVisibility(View.VISIBLE);
    }
    // The button turns theme-colored from one selection up and gray at zero, matching the
    // selectNum > 0 gate in the confirm handler.
    if(selectNum>0){
      idLlConfirm.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_circle_theme));
    }else{
      idLlConfirm.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_circle_gray_d));
    }

    return !select;

  }


  // 3.传递接口监听器，传递接口变量对象
  public void setOnClickListener(OnClickListener listener) {
    // Replaces any earlier listener; passing null turns off the confirm callback.
    mOnClickListener = listener;
  }

}
