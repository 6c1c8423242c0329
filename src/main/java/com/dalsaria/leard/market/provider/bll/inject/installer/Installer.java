/*
 * Contract for the market's installer: starting single and batch tasks, cancelling by package
 * name, and querying per-file task state, with the trailing boolean passed through to the
 * implementation unchanged.
 */
package com.dalsaria.leard.market.provider.bll.inject.installer;

import android.content.Context;

import java.util.List;

public interface Installer {
    void installApk(Context context, String key, String filePath, String packageName, boolean isXia);
    void installNormal(Context context, String key, String filePath, boolean isXia);
    void installBatch(Context context, List<String> filePaths, boolean isXia);
    void cancel(Context context, String packageName);
    boolean isInstalled(String filePath, boolean isXia);
    boolean isInstalling(String filePath, boolean isXia);
}
