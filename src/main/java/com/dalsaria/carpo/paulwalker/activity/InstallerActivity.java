/*
 * Sets no content view. It registers with InstallerManager from onCreate to onDestroy and turns
 * the results of activities it launched into task cancellations. Every listener callback here has
 * an empty body.
 */
package com.dalsaria.carpo.paulwalker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dalsaria.carpo.paulwalker.InstallerListener;
import com.dalsaria.carpo.paulwalker.InstallerManager;
import com.dalsaria.carpo.result.EmInstallerFailedType;

public class InstallerActivity extends AppCompatActivity implements InstallerListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the activity both as context and as listener. onDestroy removes the same pair, so
        // the two calls must stay matched.
        InstallerManager.getInstance()
                .addListener(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the context and listener pair added in onCreate, after the framework's own
        // teardown has run.
        InstallerManager.getInstance()
                .removeListener(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode and data are ignored. So 257 cancels with
        // true and 258 with false whether the launched screen returned OK or not, and any other
        // code does nothing.
        if (requestCode == 257) {
            InstallerManager.getInstance()
                    .cancelTask(true);

        } else if (requestCode == 258) {
            InstallerManager.getInstance()
                    .cancelTask(false);
        }
    }

    @Override
    public void onSuccess(String packageName, String key) {
    }

    @Override
    public void onFailed(String packageName, String key, boolean privileged, EmInstallerFailedType emInstallerFailedType, String message) {
    }

    @Override
    public void onSuccess(String packageName, String key, String filePath, boolean upgrade) {
    }

    @Override
    public void onStart(String packageName, String key, boolean privileged) {
    }

    @Override
    public void onCancelInstall(String packageName, String key) {
    }

    @Override
    public void onFinish(String packageName, String key, boolean privileged) {

    }

    @Override
    public void onCancelUninstall(String packageName, String key) {
    }
}
