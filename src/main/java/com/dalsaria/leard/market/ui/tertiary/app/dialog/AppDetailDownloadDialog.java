/*
 * Asks the user to confirm a download, showing the app's icon and name and a caller-supplied
 * confirm label. Callers obtain it from showDialog, then chain setInfo and setListener. setInfo
 * touches views that are found in onCreate, so it has to come after creation. Focus starts on the
 * confirm frame. Either button dismisses the dialog, and only confirm leads to the listener's
 * onConfirm.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.glide.RoundedCornersTransformation;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XFrameLayout;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundView;
import com.dalsaria.xfunc.util.XFuncUtil;

public class AppDetailDownloadDialog extends BlurBackgroundView implements View.OnClickListener {
    XImageView iconView;
    XTextView nameView;
    XFrameLayout enterFrame;
    XFrameLayout cancelFrame;
    XTextView cancelText;
    XTextView enterText;

    /**
     * May stay null. It is read when the delayed confirm task runs, not when it is set or clicked.
     */
    DownloadDialogListener listener;

    public AppDetailDownloadDialog(@NonNull Context context) {
        super(context);
        setSkipDefaultLayout(true);
    }

    public static AppDetailDownloadDialog showDialog(Context context) {
        AppDetailDownloadDialog dialog = new AppDetailDownloadDialog(context);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_detail_download);
        initViews();
        // Putting focus on the confirm frame means a select press without moving focus confirms.
        requestEnterFocus();
    }

    private void initViews() {
        iconView = findViewById(R.id.dialog_app_detail_download_icon_iv);
        nameView = findViewById(R.id.dialog_app_detail_download_name_tv);
        enterFrame = findViewById(R.id.dialog_app_detail_download_enter_xil);
        enterText = findViewById(R.id.dialog_app_detail_download_enter_xbt);
        cancelFrame = findViewById(R.id.dialog_app_detail_download_cancel_xil);
        cancelText = findViewById(R.id.dialog_app_detail_download_cancel_xbt);

        enterFrame.setOnClickListener(this);
        cancelFrame.setOnClickListener(this);
    }

    void requestEnterFocus() {
        enterFrame.requestFocus();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.dialog_app_detail_download_enter_xil) {
            // The callback is posted on the clicked view with a 200 ms delay, while dismiss()
            // below runs at once. onConfirm therefore fires after the dialog has started closing,
            // and only if a listener is present at that moment.
            v.postDelayed(() -> XFuncUtil.callIfNotNull(listener,DownloadDialogListener::onConfirm),200);
        } else if (v.getId() == R.id.dialog_app_detail_download_cancel_xil) {
        }
        // Runs for every click this handler receives, so cancel needs no action of its own beyond
        // closing.
        dismiss();
    }

    /**
     * Loads the icon URL into iconView and sets both texts directly, then returns this for
     * chaining. All three arguments are marked non-null.
     */
    public AppDetailDownloadDialog setInfo(@NonNull String confirmText,
                                           @NonNull String iconUrl,
                                           @NonNull String name) {
        ImageLoader.loadFade(iconUrl, iconView);
        ImageLoader.loadRounded(iconUrl, iconView, new RoundedCornersTransformation(34));
        enterText.setText(confirmText);
        nameView.setText(name);
        return this;
    }

    public AppDetailDownloadDialog setListener(DownloadDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Called at most once per confirm click, after the 200 ms delay.
     */
    public interface DownloadDialogListener {
        void onConfirm();
    }
}
