/*
 * Sends device details (model, MAC address, CPU, total memory and storage) to the device-register
 * URL, once per success. report checks ReportState first and returns if a report has already
 * succeeded. The flag is set only in onSuccess, so after a failed request a later report call
 * sends again. The request is asynchronous and its failure is ignored. The class extends
 * TaskRunner, but report sends the request itself without going through runOnWorker.
 */
package app.ad.sdk.core.logic.task.device;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.ad.sdk.core.common.data.state.ReportState;
import ad.api.ApiUrls;
import request.RequestFactory;
import request.ResponseCallback;
import app.ad.parse.VoidResponse;
import adsdk.base.TaskRunner;
import app.util.DeviceInfo;

public class DeviceInfoReporter extends TaskRunner implements DeviceInfoReporterContract {

    public static final String TAG = "instanceof";

    public RequestFactory requestFactory;

    public DeviceInfoReporter() {
        requestFactory = new RequestFactory();
    }

    @VisibleForTesting
    public DeviceInfoReporter(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public void report() {
        // 只有尚未上报时才上报
        if (ReportState.isReported()) {
            return;
        }
        // Called before the parameters are built; getMemTotal is read later, in the chain below.
        DeviceInfo.readMemInfo();
        requestFactory.createRequest(ApiUrls.getDeviceRegisterUrl(), new VoidResponse())
                .setAsync(true)
                .addParameter("model", Build.MODEL)
                .addParameter("mac", DeviceInfo.getMacAddress(DalsariaAdManager.getInstance().getApplicationContext()))
                .addParameter("cpu", DeviceInfo.readCpuInfo())
                .addParameter("men", DeviceInfo.getMemTotal())
                .addParameter("storage", DeviceInfo.getStorageInfo(DalsariaAdManager.getInstance().getApplicationContext()))
                .setListener(new ResponseCallback<VoidResponse>() {
                    @Override
                    public void onSuccess(@NonNull VoidResponse response) throws Throwable {
                        // 将上报状态设置为上报成功
                        ReportState.markReported();
                    }

                    @Override
                    public void onFailure(int errorCode, String message, @Nullable Throwable throwable) throws Throwable {
                        // do nothing
                    }
                }).send();
    }
}
