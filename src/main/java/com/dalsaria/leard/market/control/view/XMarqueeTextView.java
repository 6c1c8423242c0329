/*
 * Text view whose visibility follows both its activated state and its text. It is shown only while
 * activated and holding non-empty text, and gone otherwise. setActivated and setText each re-run
 * that same check, so changing either one keeps visibility in step.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;

/**
 * 滚动字幕
 */
public class XMarqueeTextView extends XTextView {
  public static final String TAG = "g";


  public XMarqueeTextView(Context context) {
    super(context);
    initDispatcher();
  }

  public XMarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initDispatcher();
  }

  public XMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initDispatcher();
  }

  private void initDispatcher() {

  }

  @Override
  public void setActivated(boolean activated) {
    // Returning when the state is unchanged skips recomputing visibility for repeated calls with
    // the same value.
    if (isActivated() == activated) return;
    super.setActivated(activated);
    if (activated) {
      // Activated with empty text still hides the view, so an activated item without a caption
      // takes no space.
      if (!StringUtils.isEmpty(getText().toString())) {
        ViewUtils.showView(this);
      } else {
        ViewUtils.goneView(this);
      }
    } else {
      ViewUtils.goneView(this);
    }
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // The check runs after super.setText so getText already returns the new text.
    super.setText(text, type);
    if (isActivated()) {
      if (!StringUtils.isEmpty(getText().toString())) {
        ViewUtils.showView(this);
      } else {
        ViewUtils.goneView(this);
      }
    } else {
      ViewUtils.goneView(this);
    }
  }
}
