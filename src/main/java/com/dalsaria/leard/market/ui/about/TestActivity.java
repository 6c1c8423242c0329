/*
 * Developer screen that lists channel, SDK level and release, version code and device id, and
 * switches between test and online server modes. The mode is kept in preferences under
 * "test_server_mode". On a click, toggleServerMode flips the stored value and the static
 * ServerFlags.testServerEnabled, then restartApp clears app state and relaunches SplashActivity
 * one second later.
 */
package com.dalsaria.leard.market.ui.about;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.agreement.ui.util.SPUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.device.DeviceInfo;
import com.dalsaria.leard.market.ui.splash.SplashActivity;
import com.dalsaria.palaemon.view.DBTextView;
import com.dorlato.pro.url.ServerFlags;

import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends FragmentActivity implements View.OnClickListener {

    private DBTextView infoText;

    private DBTextView serverModeText;

    /**
     * Holds the pending restart so that a repeated click can cancel it before a new one is
     * scheduled.
     */
    private Timer restartTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        initViews();
        loadInfo();
    }

    private void initViews() {
        infoText = (DBTextView) findViewById(R.id.activity_test_info_tv);
        serverModeText = (DBTextView) findViewById(R.id.activity_test_server_mode_tv);
        serverModeText.setOnClickListener(this);
    }

    private void loadInfo() {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        infoText.setText(String.format("测试界面\nChannel：%s\nAPI：%s---%s\n版本号：%s\n版本名称：%s\n", deviceInfo.getChannel(), Build.VERSION.SDK_INT, Build.VERSION.RELEASE, deviceInfo.getVersionCode(), deviceInfo.getDeviceId()));

        // If the key is missing, the default comes from AppContextHolder.isTestServer(): "test"
        // when it is true, otherwise "online".
        String currentMode = (String) SPUtils.get(getApplicationContext(), "test_server_mode", AppContextHolder.getInstance().isTestServer() ? "test" : "online");
        updateServerModeText(currentMode);
    }

    /**
     * Only "online" and "test" change the label; any other stored value leaves the text as the
     * layout set it.
     */
    private void updateServerModeText(String currentMode) {
        if ("online".equals(currentMode)) {
            serverModeText.setText("当前正在使用正式域名，点击切换");
        } else if ("test".equals(currentMode)) {
            serverModeText.setText("当前正在使用测试域名，点击切换");
        }
    }

    @Override
    public void onClick(View view) {
        // serverModeText is the only view registered with this listener, so each click toggles
        // once and then schedules a restart.
        if (view == serverModeText) {
            toggleServerMode();
            restartApp();
        }
    }

    /**
     * Reads the mode from preferences again, resolving a missing key the same way loadInfo does.
     * Example: key missing and isTestServer() false gives "online", which stores "test" and sets
     * the flag to true. Setting ServerFlags right away means code in this process sees the new
     * mode before the restart.
     */
    private void toggleServerMode() {
        String currentMode = (String) SPUtils.get(getApplicationContext(), "test_server_mode", AppContextHolder.getInstance().isTestServer() ? "test" : "online");
        if ("test".equals(currentMode)) {
            serverModeText.setText("当前正在使用正式域名，点击切换");
            SPUtils.put(getApplicationContext(), "test_server_mode", "online");
            ServerFlags.testServerEnabled = false;

        } else if ("online".equals(currentMode)) {
            serverModeText.setText("当前正在使用测试域名，点击切换");
            SPUtils.put(getApplicationContext(), "test_server_mode", "test");
            ServerFlags.testServerEnabled = true;
        }
    }

    private void restartApp() {
        // Cancelling the earlier timer means several quick clicks end in one restart, one second
        // after the last click.
        if (restartTimer != null) {
            restartTimer.cancel();
        }
        Toast.makeText(this, "即将为您重启！如果设置不生效，建议手动重启", Toast.LENGTH_LONG).show();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread. Because it uses the application context
                // rather than an Activity, FLAG_ACTIVITY_NEW_TASK is needed to start
                // SplashActivity.
                AppContextHolder.getInstance().clearAppState();
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        };

        // A daemon timer, so its thread does not keep the process alive by itself.
        restartTimer = new Timer(true);
        restartTimer.schedule(timerTask, 1000);
    }
}
