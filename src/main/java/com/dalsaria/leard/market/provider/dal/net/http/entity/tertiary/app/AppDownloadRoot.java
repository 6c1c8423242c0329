/*
 * Wraps the JSON object under the key app as an AppDownloadInfo, so a download payload unpacks one
 * level deep.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import com.google.gson.annotations.SerializedName;

public class AppDownloadRoot {

	@SerializedName("app")
	private AppDownloadInfo downloadInfo;

	public AppDownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	public void setDownloadInfo(AppDownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}
}
