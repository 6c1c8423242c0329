/*
 * An interface for sending the device-info report; it extends the Marker interface and adds a
 * single report method.
 */
package app.ad.sdk.core.logic.task.device;

import adsdk.base.Marker;

public interface DeviceInfoReporterContract extends Marker {

    /**
     * 如果设备信息尚未上报，则发送上报请求
     */
    void report();
}
