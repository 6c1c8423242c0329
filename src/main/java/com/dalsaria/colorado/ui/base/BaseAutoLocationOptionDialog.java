/*
 * Dialog that draws an image copy of an anchor view at the anchor's screen position and places a
 * content panel and an arrow beside it. onCreate builds layers inside the inherited rootLayout: a
 * snapshot container holding an ImageView, a full-size popup container that holds only the arrow,
 * and the subclass's content view added last through setContentView. showAt shows the dialog first
 * so those views exist, reads the anchor's screen position, sizes the snapshot by the anchor's
 * scale and records the bounds. computeShowType then picks a side from those bounds and the
 * content size, and setShowType turns that side into margins for the arrow container and the
 * content view.
 */
package com.dalsaria.colorado.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;

import com.dalsaria.colorado.util.ViewDrawableUtil;
import com.dalsaria.gonzalez.ScreenScaler;
import com.dalsaria.palaemon.layout.DBFrameLayout;

/**
 * 自动根据指定view的位置展示在左边，右边，下面或上面
 */

public abstract class BaseAutoLocationOptionDialog extends BaseDialog {

    /**
     * Never used raw: always passed through ScreenScaler.scaleWidth before being added to the arrow x for
     * BOTTOM and UP.
     */
    public static final int ARROW_MARGIN = 36;
    /**
     * Never used raw: always passed through ScreenScaler.scaleHeight before being applied in the arrow and
     * menu offsets.
     */
    public static final int ARROW_INSET = 10;//箭头和view的位移区域

    /**
     * Anchor's top-left on screen, with anchorWidth and anchorHeight as its scaled size; written
     * by showAt and read by both placement methods, so calling setShowType before showAt works
     * from zeros.
     */
    private int[] anchorLocation = new int[2];

    private int anchorWidth;
    private int anchorHeight;

    /**
     * Last side applied by setShowType; null until the first placement, and left unchanged when
     * computeShowType finds the content view without layout params.
     */
    private EmAutoLocationOptionDialogShowType showType;

    /**
     * 偏移值，屏幕边面距离
     */
    private final int horizontalPadding = ScreenScaler.getInstance().scaleWidth(50);
    /**
     * horizontalPadding is compared against the screen width bound and verticalPadding against the
     * screen height bound in computeShowType.
     */
    private final int verticalPadding = ScreenScaler.getInstance().scaleWidth(50);

    /**
     * Sized and placed over the anchor's screen rectangle by showAt; its ImageView fills it with
     * the anchor's drawable.
     */
    protected DBFrameLayout snapshotContainer;
    protected ImageView snapshotImage;
    /**
     * Holds only the arrow view; its margins, set at the end of setShowType, are the arrow's
     * position.
     */
    private DBFrameLayout popupContainer;

    protected View contentView;
    protected View arrowView;

    /**
     * Zero means unset, and showAt then falls back to the anchor view's own scale.
     */
    private float scaleX;
    private float scaleY;

    public BaseAutoLocationOptionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView below, so BaseDialog's applyWindowLayout skips onSetupLayout
        // for this dialog.
        setSkipDefaultLayout(true);

        snapshotContainer = new DBFrameLayout(getContext());
        snapshotContainer.setClipChildren(false);
        snapshotImage = new ImageView(getContext());
        snapshotContainer.addView(snapshotImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(snapshotContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupContainer = new DBFrameLayout(getContext());
        popupContainer.setClipChildren(false);
        rootLayout.addView(popupContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflated against rootLayout with attachToRoot false so it gets rootLayout-type layout
        // params without being added; setContentView then adds it after the snapshot and popup
        // containers.
        contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutRes(), rootLayout, false);
        setContentView(contentView);
        initContentView(contentView);
    }

    protected abstract void initContentView(View view);

    protected abstract int getContentLayoutRes();

    /**
     * 箭头布局，返回0时使用空View
     */
    protected abstract int getArrowLayoutRes();

    /**
     * Returns the content's width and height as a two-element array; null makes both placement
     * methods use the content view's layout params instead.
     */
    protected abstract int[] getContentSize();

    public EmAutoLocationOptionDialogShowType getShowType() {
        return showType;
    }

    /**
     * 设置缩放比例
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void show() {
        super.show();
    }

    public void showAt(@NonNull View view) {
        // show comes first because Dialog.show runs onCreate on first use, which creates
        // snapshotContainer and contentView used below.
        super.show();

        // Anything thrown while placing is caught and dropped, leaving the dialog shown with its
        // previous layout.
        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            MarginLayoutParams params = (MarginLayoutParams) snapshotContainer.getLayoutParams();
            float scaleX = this.scaleX;
            float scaleY = this.scaleY;
            // Scale falls back from setScale, to the anchor's own scale, to 1. Example: no
            // setScale, anchor scaleX 1.2 and measured width 200 give a snapshot 240 wide.
            if (scaleX == 0) {
                scaleX = view.getScaleX();
            }
            if (scaleY == 0) {
                scaleY = view.getScaleY();
            }
            if (scaleX == 0) {
                scaleX = 1;
            }
            if (scaleY == 0) {
                scaleY = 1;
            }
            // Uses the measured size, so an anchor that has not been measured yields a 0 by 0
            // snapshot.
            params.width = (int) (view.getMeasuredWidth() * scaleX);
            params.height = (int) (view.getMeasuredHeight() * scaleY);
            params.leftMargin = location[0];
            params.topMargin = location[1];

            snapshotContainer.setLayoutParams(params);

            /* Snapshot */
            snapshotImage.setImageDrawable(ViewDrawableUtil.toDrawable(view));
            /* 最终位置 */
            int measuredWidth = params.width;
            int measuredHeight = params.height;
            // Anchor bounds take the scaled size, so placement sees the anchor as drawn rather
            // than its unscaled measure.
            setAnchorBounds(measuredWidth, measuredHeight, location[0], location[1]);
            computeShowType();
        } catch (Exception e) {
        }


    }

    /**
     * Side of the anchor where the content appears; computeShowType picks only the first four, and
     * SHOW_TYPE_RIGHT_CENTER comes only from a direct setShowType call.
     */
    public enum EmAutoLocationOptionDialogShowType {
        SHOW_TYPE_LEFT,
        SHOW_TYPE_RIGHT,
        SHOW_TYPE_BOTTOM,
        SHOW_TYPE_UP,
        SHOW_TYPE_RIGHT_CENTER
    }

    private void setAnchorBounds(int widgetWidth, int widgetHeight, int offsetX, int offsetY) {
        this.anchorWidth = widgetWidth;
        this.anchorHeight = widgetHeight;

        anchorLocation[0] = offsetX;
        anchorLocation[1] = offsetY;
    }

    private void computeShowType() {

        if (contentView.getLayoutParams() == null) {
            return;
        }

        MarginLayoutParams menuLayoutParam = (MarginLayoutParams) contentView.getLayoutParams();

        int[] contentSize = getContentSize();
        // Content size comes from getContentSize when it is non-null, otherwise from the content
        // view's layout params.
        final int menuWidth = contentSize == null ? menuLayoutParam.width : contentSize[0];
        final int menuHeight = contentSize == null ? menuLayoutParam.height : contentSize[1];

        // Three fit tests against the screen minus padding: the content fails to fit below the
        // anchor, fails to fit to its right, and fails to fit to its left.
        final boolean isDownVertical = menuHeight + anchorHeight + anchorLocation[1] > ScreenScaler.getInstance().getScreenHeight() - verticalPadding;
        final boolean isWidthOverDisplay = menuWidth + anchorWidth + anchorLocation[0] > ScreenScaler.getInstance().getScreenWidth() - horizontalPadding;
        final boolean isLessLeft = anchorLocation[0] - menuWidth < 0;

        EmAutoLocationOptionDialogShowType showType;
        // Example with a 1920x1080 screen and scaled padding 50: an anchor at (100, 800) sized
        // 200x150 with 300x200 content gives 1150 > 1030, so no room below, and 600 <= 1870, so
        // RIGHT. UP is taken only when all three tests fail, BOTTOM whenever the content fits
        // below, and LEFT only when it fits on the left.
        if (isDownVertical && isWidthOverDisplay && isLessLeft) {//往上移动
            showType = EmAutoLocationOptionDialogShowType.SHOW_TYPE_UP;
        } else if (!isDownVertical) {
            showType = EmAutoLocationOptionDialogShowType.SHOW_TYPE_BOTTOM;
        } else {
            if (isWidthOverDisplay) {
                //左移
                showType = EmAutoLocationOptionDialogShowType.SHOW_TYPE_LEFT;
            } else {
                //右移
                showType = EmAutoLocationOptionDialogShowType.SHOW_TYPE_RIGHT;
            }
        }

        setShowType(showType);

    }

    public void setShowType(EmAutoLocationOptionDialogShowType showType) {

        // A null side falls back to BOTTOM.
        if (showType == null) {
            showType = EmAutoLocationOptionDialogShowType.SHOW_TYPE_BOTTOM;
        }

        this.showType = showType;

        int x = anchorLocation[0];
        int y = anchorLocation[1];

        // The container is emptied and the cached arrow re-added on each call, so repeated calls
        // never stack arrows.
        popupContainer.removeAllViews();
        if (arrowView == null) {
            // The arrow is built once and reused; layout res 0 gives a blank View created with the
            // viewer context.
            int layoutRes = getArrowLayoutRes();
            if (layoutRes == 0) {
                arrowView = new View(getViewerContext());
            } else {
                arrowView = LayoutInflater.from(getContext()).inflate(getArrowLayoutRes(), popupContainer, false);
            }
        }
        popupContainer.addView(arrowView);

        // Read after addView so the container has given the arrow layout params; its size and
        // margins feed the offsets below.
        MarginLayoutParams arrowParams = (MarginLayoutParams) arrowView.getLayoutParams();
        MarginLayoutParams parentParams = (MarginLayoutParams) popupContainer.getLayoutParams();
        /* 箭头在layout中的宽高 */
        int layoutArrowWidth = arrowParams.width;
        int layoutArrowHeight = arrowParams.height;
        int arrowRelativeLayoutParamsLeftMargin = arrowParams.leftMargin;
        int arrowRelativeLayoutParamsTopMargin = arrowParams.topMargin;

        MarginLayoutParams menuLayoutParam = (MarginLayoutParams) contentView.getLayoutParams();

        int[] contentSize = getContentSize();
        final int menuWidth = contentSize == null ? menuLayoutParam.width : contentSize[0];
        final int menuHeight = contentSize == null ? menuLayoutParam.height : contentSize[1];
        switch (showType) {
            case SHOW_TYPE_BOTTOM:
                x += ScreenScaler.getInstance().scaleWidth(ARROW_MARGIN);
                // Example with anchor (100, 800) of height 150, arrow 20 high with top margin 0
                // and scaled inset 10: arrow y = 960 and content top = 960 + 20 - 2 = 978, so
                // content and arrow overlap by 2 px.
                y += arrowRelativeLayoutParamsTopMargin + anchorHeight + ScreenScaler.getInstance().scaleHeight(ARROW_INSET);
                menuLayoutParam.leftMargin = anchorLocation[0];
                menuLayoutParam.topMargin = y + layoutArrowHeight - 2;
                arrowView.setRotation(0);
                break;
            case SHOW_TYPE_LEFT:
                // Arrow sits just left of the anchor; the content's left edge is menuWidth left of
                // the arrow plus the inset, so the two overlap by the inset.
                x = x - layoutArrowWidth - arrowRelativeLayoutParamsLeftMargin;
                y += (ScreenScaler.getInstance().scaleHeight(ARROW_INSET));
                menuLayoutParam.leftMargin = x - menuWidth + ScreenScaler.getInstance().scaleHeight(ARROW_INSET);
                menuLayoutParam.topMargin = anchorLocation[1];
                // Rotations are relative to BOTTOM, which sets rotation 0.
                arrowView.setRotation(90);
                break;
            case SHOW_TYPE_UP:
                x += ScreenScaler.getInstance().scaleWidth(ARROW_MARGIN);
                // Arrow goes above the anchor and the content ends 2 px below the arrow's top,
                // matching BOTTOM's 2 px overlap.
                y = y - layoutArrowHeight - arrowRelativeLayoutParamsTopMargin;
                arrowView.setRotation(180);
                menuLayoutParam.leftMargin = anchorLocation[0];
                menuLayoutParam.topMargin = y - menuHeight + 2;
                break;
            case SHOW_TYPE_RIGHT:
                y += (ScreenScaler.getInstance().scaleHeight(ARROW_INSET));
                // Arrow starts at the anchor's right edge plus its margin; the content starts
                // after the arrow width minus the inset.
                x += arrowRelativeLayoutParamsLeftMargin + anchorWidth;
                menuLayoutParam.leftMargin = x + layoutArrowWidth - ScreenScaler.getInstance().scaleHeight(ARROW_INSET);
                menuLayoutParam.topMargin = anchorLocation[1];
                arrowView.setRotation(-90);
                break;

            case SHOW_TYPE_RIGHT_CENTER:
                y += (ScreenScaler.getInstance().scaleHeight(ARROW_INSET));
                x += arrowRelativeLayoutParamsLeftMargin + anchorWidth;
                // Centers the arrow vertically using its width, since it is turned by -90.
                // Example: anchor height 150 and arrow width 30 add 60; 200-high content gets (150
                // - 200) / 2 = -25, sitting 25 px above the anchor top.
                y += (anchorHeight - layoutArrowWidth) / 2;
                arrowView.setRotation(-90);

                menuLayoutParam.leftMargin = x + layoutArrowWidth - ScreenScaler.getInstance().scaleHeight(ARROW_INSET);
                menuLayoutParam.topMargin = anchorLocation[1] + (anchorHeight - menuHeight) / 2;
                break;
            default:
                x = arrowRelativeLayoutParamsLeftMargin;
                y = arrowRelativeLayoutParamsTopMargin;
                menuLayoutParam.leftMargin = 0;
                menuLayoutParam.topMargin = 0;
                break;
        }
        // Content margins go on the content view in rootLayout, while the arrow's position goes on
        // its container rather than on the arrow itself.
        contentView.setLayoutParams(menuLayoutParam);
        //父类
        parentParams.leftMargin = x;
        parentParams.topMargin = y;
        popupContainer.setLayoutParams(parentParams);
    }
}
