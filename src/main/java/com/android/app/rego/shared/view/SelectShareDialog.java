/*
 * Shows a bottom sheet with three share targets and passes the chosen one as an integer to a
 * callback set through the generated setCallback, which must happen before a share view is
 * clicked. Every button, including close, dismisses the dialog afterwards.
 */
package com.android.app.rego.shared.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.lang.UICallback;

import lombok.Setter;

public class SelectShareDialog extends Dialog {

  private Context context;
  @Setter
  private UICallback<Integer> callback;

  private int channel;

  @Bind(R.id.iv_close)
  ImageView ivCloseDialog;

  public SelectShareDialog(@NonNull Context context) {
    super(context, R.style.common_dialog);
    this.context = context;
    initView();
  }

  private void initView() {
    setDialogTheme();
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_share, null);
    setContentView(view);
    ButterKnife.bind(this, view);
  }

  /**
   * Pins the sheet to the bottom, spans the full width with no decor padding, sizes it to its
   * content and lets a touch outside close it.
   */
  private void setDialogTheme() {
    setCanceledOnTouchOutside(true);
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(layoutParams);
  }

  @OnClick({R.id.iv_close, R.id.v_share_wechat, R.id.v_share_timeline, R.id.v_share_weibo})
  public void onViewClicked(View view) {
    // v_share_wechat sends 0, v_share_timeline 1 and v_share_weibo 2; iv_close sends nothing, and
    // any other id also falls through to dismiss.
    switch (view.getId()) {
      case R.id.iv_close:
        break;
      case R.id.v_share_wechat:
        callback.accept(0);
        break;
      case R.id.v_share_timeline:
        callback.accept(1);
        break;
      case R.id.v_share_weibo:
        callback.accept(2);
        break;
    }
    dismiss();
  }
}
