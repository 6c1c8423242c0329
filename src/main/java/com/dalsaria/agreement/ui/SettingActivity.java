/*
 * Shows a settings screen with two focusable rows: one for the agreement and one showing the
 * version. Gaining focus gives a row a white rounded background, scales it to 1.1 over 300 ms and
 * switches its text to dark colors; losing focus reverses all three. Only the agreement row has a
 * click listener, and clicking it asks AgreementManager to open the agreement page.
 */
package com.dalsaria.agreement.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.agreement.R;
import com.dalsaria.agreement.ui.util.AppInfoUtil;
import com.dalsaria.agreement.ui.util.ImageUtil;
import com.dalsaria.agreement.ui.util.Tool;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.gonzalez.view.GonView;

public class SettingActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener {
    private GonRelativeLayout agreementLayout, versionLayout;
    private GonTextView titleText, agreementName, versionName, versionText;
    private GonView agreementIcon;

    public static void launch(Context context) {
        Intent launch = new Intent(context, SettingActivity.class);
        if (context instanceof Application) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launch);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agt_dialog_setting);
        agreementLayout = (GonRelativeLayout) findViewById(R.id.setting_dialog_agreement_rl);
        versionLayout = (GonRelativeLayout) findViewById(R.id.setting_dialog_version_rl);
        titleText = (GonTextView) findViewById(R.id.setting_dialog_title);
        agreementName = (GonTextView) findViewById(R.id.setting_dialog_agreement_name);
        agreementIcon = (GonView) findViewById(R.id.setting_dialog_agreement_icon);
        versionName = (GonTextView) findViewById(R.id.setting_dialog_version_name);
        versionText = (GonTextView) findViewById(R.id.setting_dialog_version_tv);
        // The title gets a dark rounded background with radius 10.
        Tool.setDrawable(titleText, ImageUtil.getRoundDrawable(10, Color.parseColor("#FF4D4D4D")));
        agreementLayout.setOnFocusChangeListener(this);
        versionLayout.setOnFocusChangeListener(this);
        agreementLayout.setOnClickListener(this);
        versionText.setText("v" + AppInfoUtil.getVersionName());
        // Initial focus triggers `onFocusChange`, so the agreement row starts highlighted.
        agreementLayout.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Only `agreementLayout` registers this listener. The boolean result is ignored, so
        // nothing happens when no protocol URL or local HTML is available.
        AgreementManager.getInstance().showAgreementPage();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Tool.setDrawable(v, ImageUtil.getRoundDrawable(10, Color.parseColor("#FFFFFFFF")));
            v.animate().scaleX(1.1F).scaleY(1.1F).setDuration(300).start();
            // Any other view reaching here is `versionLayout`, the only other view with this
            // listener.
            if (v.getId() == R.id.setting_dialog_agreement_rl) {
                agreementName.setTextColor(Color.parseColor("#FF333333"));
                Tool.setDrawable(agreementIcon, getResources().getDrawable(R.drawable.agt_icon_setting_right));
            } else {
                versionName.setTextColor(Color.parseColor("#FF333333"));
                versionText.setTextColor(Color.parseColor("#80333333"));
            }
        } else {
            // Clearing the drawable and scaling back to 1 undoes the focused state.
            Tool.setDrawable(v, null);
            v.animate().scaleX(1F).scaleY(1F).setDuration(300).start();
            if (v.getId() == R.id.setting_dialog_agreement_rl) {
                agreementName.setTextColor(Color.parseColor("#FFFFFFFF"));
                Tool.setDrawable(agreementIcon, getResources().getDrawable(R.drawable.agt_icon_setting_right_unfocus));
            } else {
                versionName.setTextColor(Color.parseColor("#FFFFFFFF"));
                versionText.setTextColor(Color.parseColor("#80FFFFFF"));
            }
        }
    }
}
