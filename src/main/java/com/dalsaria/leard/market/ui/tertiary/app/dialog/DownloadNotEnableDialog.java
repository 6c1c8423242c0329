/*
 * Tells the user that a download cannot go ahead because the item needs a newer Android SDK level
 * than the device runs. showIfUnsupported is the entry point. It shows the dialog only for an
 * Activity context whose required level exceeds Build.VERSION.SDK_INT, and the single button only
 * dismisses it.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundView;

public class DownloadNotEnableDialog extends BlurBackgroundView implements View.OnClickListener {
    private XTextView titleView;
    private XTextView contentView;
    private XTextView buttonView;

    public DownloadNotEnableDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_not_enable);
        setSkipDefaultLayout(true);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        buttonView = findViewById(R.id.btn);
        buttonView.setOnClickListener(this);
        buttonView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public static boolean showIfUnsupported(Context context, int requiredSdk) {
        // Non-Activity contexts return false without comparing versions, so a false result does
        // not by itself mean the SDK level is high enough.
        if (context instanceof Activity == false) {
            return false;
        }
        // Example: requiredSdk 26 on a device with SDK_INT 24 gives true and shows the dialog.
        // Equal levels count as supported.
        final boolean isUnsupported = requiredSdk > Build.VERSION.SDK_INT;
        if (isUnsupported) {
            new DownloadNotEnableDialog(context).show();
        }
        return isUnsupported;
    }
}
