/*
 * Shows the consent screen and turns the user's single answer into a stored time and a listener
 * call. The screen reads both the content data and the listener from the AgreementManager instance
 * at the moment it needs them, so they must be set before the user answers; the answered flag lets
 * only the first of agree, disagree or BACK through.
 */
package com.dalsaria.agreement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.agreement.R;
import com.dalsaria.agreement.ui.bean.AgreementResponse;
import com.dalsaria.agreement.ui.util.SPUtils;

/**
 * The consent screen. Agree stores the agreement's time as "update_time" (so the same agreement is
 * not asked again) and tells the listener; disagree, and BACK, tell the listener the user declined.
 */
public class AgreementActivity extends Activity {

    public interface AgreementClickListener {
        void onAgree();

        void onDisAgree();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        // Android refuses to start an activity from a non-activity context, such as the
        // application context, unless a new task is asked for.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Set by the first answer, so that a second tap, or BACK pressed after a tap, cannot call the
     * listener twice.
     */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_activity);
        AgreementManager manager = AgreementManager.getInstance();
        if (manager.getContentData() != null) {
            findViewById(R.id.agreement_root).setBackground(manager.getDefBgDrawable());
        }
        View agree = findViewById(R.id.agreement_agree);
        agree.setOnClickListener(v -> onAgree());
        findViewById(R.id.agreement_disagree).setOnClickListener(v -> onDisAgree());
        findViewById(R.id.agreement_view).setOnClickListener(v -> manager.showAgreementPage());
        // Gives the agree button the initial focus, so key navigation starts on it.
        agree.requestFocus();
    }

    private void onAgree() {
        if (answered) {
            return;
        }
        answered = true;
        AgreementResponse.AgreementContentData data = AgreementManager.getInstance().getContentData();
        // The time is stored only when the data and its time exist; otherwise agreeing saves
        // nothing.
        if (data != null && data.getTime() != null) {
            SPUtils.put(getApplicationContext(), "update_time", data.getTime());
        }
        // The finish is requested before the listener is told.
        finish();
        AgreementClickListener listener = AgreementManager.getInstance().getListener();
        if (listener != null) {
            listener.onAgree();
        }
    }

    private void onDisAgree() {
        if (answered) {
            return;
        }
        answered = true;
        finish();
        AgreementClickListener listener = AgreementManager.getInstance().getListener();
        if (listener != null) {
            listener.onDisAgree();
        }
    }

    @Override
    public void onBackPressed() {
        // BACK counts as declining and passes through the same guard.
        onDisAgree();
    }
}
