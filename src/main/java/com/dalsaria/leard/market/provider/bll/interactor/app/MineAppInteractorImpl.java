/*
 * Builds a list of installed, launchable packages and attaches server update offers to it.
 * getMineApps combines package metadata, launch counts from usage stats and stored history into
 * sorted MineAppItemComb entries. refreshMineApps and getMineApp post package names to the
 * update-check endpoint and attach an AppDownloadComb, made by the inherited createDownload, to
 * each matching item. The root and item combs are changed in place on the IO scheduler, so a
 * refresh emits the same object it was given. History DAO writes run as fire-and-forget
 * subscriptions, and containsApp stores list positions as JSON in the global preferences.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import android.app.usage.UsageStats;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppRootComb;
import com.dalsaria.leard.market.provider.dal.db.dao.api.HistoryDao;
import com.dalsaria.leard.market.provider.dal.db.model.MineApp;
import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.RankApp;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.AppUpdateInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.FlagshipInfo;
import com.dalsaria.leard.market.provider.dal.net.http.response.myapp.AppUpdateInfoResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.myapp.FlagshipInfoResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;
import com.dalsaria.xlog.XLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

public class MineAppInteractorImpl
        extends AppDownloadManagerImpl
        implements com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor {
    /**
     * Preference key under which saveAppUsage stores the JSON map of package name to list position
     * produced by containsApp.
     */
    private final static String LOCAL_APP_DATA_KEY = "home_local_app_data_pro";
    /**
     * Filled by getDataComponent().inject(this) in the constructor; supplies and updates each
     * package's update time and usedAfterUpdate flag.
     */
    @Inject
    HistoryDao mineAppDao;

    /**
     * Request factory used for every network call in this class, also filled at construction.
     */
    @Inject
    RequestFactory httpApi;
    /**
     * Global preferences; within this class only saveAppUsage writes to them.
     */
    @Inject
    @Named("PREFS_GLOBAL")
    PrefsHelper prefs;

    public MineAppInteractorImpl() {
        // Injection runs during construction, so all three fields are set as soon as the
        // constructor returns.
        getDataComponent().inject(this);
    }

    private void saveAppUsage(HashMap<String, Double> map) {
        // The map is serialized with the shared Gson and committed synchronously. Any failure is
        // logged and swallowed, so callers never see an error from this method.
        try {
            String s = GsonProvider.getTypeAdaptedGson().toJson(map);
            prefs.putString(LOCAL_APP_DATA_KEY, s).commit();
        } catch (Exception e) {
            XLog.e(getClass().getSimpleName(), e);
        }
    }

    @Override
    public Observable<MineAppRootComb> getMineApps(Context context) {
        // Usage stats are read on the calling thread when getMineApps is called, not at
        // subscription, and this one snapshot serves every package. A null list leaves every
        // launch count at 0.
        List<UsageStats> list = AppUtils.getUsageStats(context);

        // defer postpones the package scan until subscription, and ioThread moves that scan and
        // the per-package mapping off the caller. The package list is then flattened and mapped
        // one name at a time.
        return Observable.defer((Callable<ObservableSource<List<String>>>) () -> Observable.just(
                AppUtils.getFilteredLaunchablePackages(null, AppUtils.systemWhiteList)))
                .compose(RxSchedulers.ioThread())
                .flatMap((Function<List<String>, Observable<String>>) Observable::fromIterable)
                .map(s -> {
                    MineAppItemComb mineAppItemComb = new MineAppItemComb();
                    MineApp mineApp = new MineApp();
                    PackageInfo packageInfo = AppUtils.getPackageInfo(s);
                    PackageManager packageManager =
                            AppContextHolder.getInstance().getContext().getPackageManager();
                    // This is the fallback lookup through PackageManager. For a missing package it
                    // throws NameNotFoundException, which ends the whole stream with an error
                    // instead of skipping that one package.
                    if (packageInfo == null) packageInfo = packageManager.getPackageInfo(s, PackageManager.GET_PERMISSIONS);
                    mineApp.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    mineApp.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                    mineApp.setPackageName(packageInfo.packageName);
                    mineApp.setVersionCode(packageInfo.versionCode);
                    mineApp.setVersionName(packageInfo.versionName);

                    // count stays 0 when no usage entry matches or the device is below Lollipop.
                    // That 0 is then written as the launch count whenever a history record exists.
                    int count = 0;
                    PackageInfo finalPackageInfo = packageInfo;
                    //通过packageName去比较
                    if (list != null) {
                        for (UsageStats usageStats : list) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (finalPackageInfo.packageName.equals(usageStats.getPackageName())) {
                                    // The launch count is read by reflection from the private
                                    // mLaunchCount field of the first UsageStats entry with the
                                    // same package name. If that lookup throws, map fails and the
                                    // stream ends in error.
                                    Class clz = usageStats.getClass();
                                    Field arrayInt = (clz.getDeclaredField("mLaunchCount"));
                                    count = arrayInt.getInt(usageStats);
                                    mineApp.setLaunchCount(count);
                                    break;
                                }
                            }
                        }
                    }
                    // Stored history supplies the update time and usedAfterUpdate flag. When
                    // findOrCreate returns null, those keep MineApp's defaults and the launch
                    // count keeps what the usage loop set.
                    MineApp mixApp = mineAppDao.findOrCreate(s);
                    if (mixApp != null) {
                        mineApp.setUpdateTime(mixApp.getUpdateTime());
                        mineApp.setUsedAfterUpdate(mixApp.isUsedAfterUpdate());
                        mineApp.setLaunchCount(count);
                    }
                    mineAppItemComb.setSortType(2);
                    mineAppItemComb.setApp(mineApp);
                    // Uninstall is disabled when the application flags mark a system app.
                    mineAppItemComb.setUnInstallDisable(AppUtils.isSystemApp(packageInfo.applicationInfo.flags));
                    return mineAppItemComb;
                }).toList().toObservable()
                .map(mineAppItemCombs -> {
                        // Sorting happens after toList has collected every item and uses
                        // MineAppItemComb's own ordering.
                        Collections.sort(mineAppItemCombs);
                        MineAppRootComb mineAppRootComb = new MineAppRootComb();
                        mineAppRootComb.setItemList(identityList(mineAppItemCombs));
                        return mineAppRootComb;
                });
    }

    @Override
    public Observable<MineAppRootComb> refreshMineApps(@NonNull MineAppRootComb mineAppRootComb) {
        // 拼接检查更新接口所需的包名格式
        return Observable.just(mineAppRootComb).flatMap(comb -> {
            // A null item list throws inside flatMap and surfaces as onError.
            List<MineAppItemComb> list = comb.getItemList();
            StringBuilder sb = new StringBuilder();
            for (MineAppItemComb itemComb : list) {
                sb.append(itemComb.getApp().getPackageName()).append(",");
            }
            // Example: packages a.b and c.d give "a.b,c.d,", and the trailing comma is cut to
            // "a.b,c.d". An empty list gives "", which is passed on unchanged.
            String packs = sb.toString();
            return checkUpdatesForPacks(comb, !TextUtils.isEmpty(packs) ? packs.substring(0, packs.length() - 1) : packs);
        });
    }

    @Override
    public Observable<MineAppItemComb> getMineApp(String packageName) {
        // Builds a single item on the IO scheduler without usage stats or history. If the package
        // is not found, MineApp stays empty with a null package name, and no server entry can
        // match it in checkItemUpdate.
        return Observable.just(packageName).compose(RxSchedulers.ioThread()).flatMap(s -> {
            MineAppItemComb mineAppItemComb = new MineAppItemComb();
            MineApp mineApp = new MineApp();
            PackageInfo packageInfo = AppUtils.getPackageInfo(s);
            PackageManager packageManager =
                    AppContextHolder.getInstance().getContext().getPackageManager();
            if (packageInfo != null) {
                mineApp.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                mineApp.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                mineApp.setPackageName(packageInfo.packageName);
                mineApp.setVersionCode(packageInfo.versionCode);
                mineApp.setVersionName(packageInfo.versionName);
            }
            mineAppItemComb.setApp(mineApp);
            return checkItemUpdate(mineAppItemComb);
        });
    }

    @Override
    public Observable<FlagshipInfo> getFlagship() {
        // Fetches the superpack data. A null data object, or a null dbscinfo returned from map,
        // ends the stream with an error instead of emitting an item.
        return httpApi.createRequest(UrlBuilder.resolveUrl("/b1/app/superpack")).get().observable(FlagshipInfoResponse.class).compose(ensureBizSucceed())
                .compose(RxSchedulers.mainThread())
                .map(flagshipInfoResponse -> {
                    return flagshipInfoResponse.getData().getDbscinfo();
                });
    }

    /**
     * 检查某个app是否更新.
     *
     * @param mineAppItemComb mineAppItemComb.
     * @return Observable.
     */
    private Observable<MineAppItemComb> checkItemUpdate(MineAppItemComb mineAppItemComb) {
        // The single package name is sent as packs, and the response is matched back against the
        // same string.
        String packs = mineAppItemComb.getApp().getPackageName();
        return httpApi
                .createRequest(UrlBuilder.resolveUrl("/v1/nav/checkupdate"))
                .post()
                .addParameter("packs", packs)
                .observable(AppUpdateInfoResponse.class)
                .compose(ensureBizSucceed())
                .compose(RxSchedulers.ioThread())
                .map(updateInfoResponse -> {
                    // A response without data becomes an empty list, so the item is still emitted,
                    // just without a download attached.
                    if (updateInfoResponse.getData() == null) {
                        return new ArrayList<AppUpdateInfo>();
                    }
                    return updateInfoResponse.getData();
                })
                //只更新当前app
                .flatMap(updateInfoRootEntities -> {
                    // Only the first entry whose package equals packs and whose app_sdk_version is
                    // at most the device SDK is used; for example, on SDK 28 an entry needing 29
                    // is skipped. The item is emitted whether or not an entry matched.
                    for (AppUpdateInfo appUpdateInfo : updateInfoRootEntities) {
                        if (appUpdateInfo.getPackageName().equals(packs) &&
                                appUpdateInfo.getApp_sdk_version() <= Build.VERSION.SDK_INT) {
                            AppDownloadComb appDownloadComb = super
                                    .createDownload(appUpdateInfo.getAppId(),
                                            appUpdateInfo.getDownloadUrl(),
                                            appUpdateInfo.getDownloadUrl1(),
                                            appUpdateInfo.getDownloadUrl2(),
                                            appUpdateInfo.getTotalLength(),
                                            appUpdateInfo.getMd5v(),
                                            appUpdateInfo.getPackageName(),
                                            appUpdateInfo.getVersionCode());
                            // The download comb takes its app name from the installed package's
                            // label.
                            appDownloadComb.getAppEntity().setAppName(mineAppItemComb.getApp().getAppName());
                            mineAppItemComb.setAppDownloadComb(appDownloadComb);
                            break;
                        }
                    }
                    return Observable.just(mineAppItemComb);
                });
    }

    /**
     * Posts the comma-joined package list and keeps the entries the device SDK can run. Each kept
     * entry gets a download comb attached to the local item with the same package name, and that
     * item joins the root's update list when its status is update. Entries without a matching
     * local item are ignored.
     */
    private Observable<MineAppRootComb> checkUpdatesForPacks(MineAppRootComb mineAppRootComb, String packs) {
        return httpApi
                .createRequest(UrlBuilder.resolveUrl("/v1/nav/checkupdate"))
                .post()
                .addParameter("packs", packs)
                .observable(AppUpdateInfoResponse.class)
                .compose(ensureBizSucceed())
                .compose(RxSchedulers.ioThread())
                .map(new Function<AppUpdateInfoResponse, List<AppUpdateInfo>>() {
                    @Override
                    public List<AppUpdateInfo> apply(AppUpdateInfoResponse updateInfoResponse) throws Exception {
                        List<AppUpdateInfo> list = new ArrayList<>();
                        if (updateInfoResponse.getData() != null) {
                            for (AppUpdateInfo appUpdateInfo : updateInfoResponse.getData()) {
                                // Entries whose app_sdk_version exceeds Build.VERSION.SDK_INT are
                                // dropped before matching.
                                if (appUpdateInfo.getApp_sdk_version() <= Build.VERSION.SDK_INT) {
                                    list.add(appUpdateInfo);
                                }
                            }
                        }
                        return list;
                    }
                })
                .flatMap((Function<List<AppUpdateInfo>, Observable<AppUpdateInfo>>) Observable::fromIterable)
                .map(updateInfoRootEntity -> {
                    // findFirst passes the server package name and each local item to the
                    // predicate; the first local item with an equal package name wins.
                    MineAppItemComb matchedItem =
                            CollectionUtils.findFirst(updateInfoRootEntity.getPackageName(),
                                    mineAppRootComb.getItemList(),
                                    (packageName, mineAppItemComb) ->
                                            packageName.equals(mineAppItemComb.getApp().getPackageName()));
                    if (matchedItem != null) {
                        AppDownloadComb appDownloadComb = super
                                .createDownload(updateInfoRootEntity.getAppId(),
                                        updateInfoRootEntity.getDownloadUrl(),
                                        updateInfoRootEntity.getDownloadUrl1(),
                                        updateInfoRootEntity.getDownloadUrl2(),
                                        updateInfoRootEntity.getTotalLength(),
                                        updateInfoRootEntity.getMd5v(),
                                        updateInfoRootEntity.getPackageName(),
                                        updateInfoRootEntity.getVersionCode());
                        appDownloadComb.getAppEntity().setAppName(matchedItem.getApp().getAppName());
                        // The name comes from the local item and the icon from the server entry.
                        appDownloadComb.getAppEntity().setAppIcon(updateInfoRootEntity.getAppIcon());
                        matchedItem.setAppDownloadComb(appDownloadComb);
                        AppLogger.debug("devTag", matchedItem.getAppDownloadComb().getPackageName() + "---" + appDownloadComb.getAppStatus());
                        // Only items whose computed status is update reach updateList. That list
                        // is created on first use and is only appended to here, never cleared.
                        if (appDownloadComb.getAppStatus() == RankApp.AppStatus.update) {
                            List<MineAppItemComb> updateList = mineAppRootComb.getUpdateList();
                            if (updateList == null) {
                                updateList = new ArrayList<>();
                                mineAppRootComb.setUpdateList(updateList);
                            }
                            updateList.add(matchedItem);
                        }
                    }
                    // The server entry itself is passed on only so toList can wait for every
                    // entry; the result is discarded below.
                    return updateInfoRootEntity;
                })
                .toList()
                .toObservable()
                .map(updateInfoRootEntities -> mineAppRootComb);
    }

    @Override
    public void setAutoUpdate(String packageName, boolean autoUpdate) {
        // Fire-and-forget: the subscription is not returned, so callers cannot wait for or cancel
        // the write. It sets the package's usedAfterUpdate flag to autoUpdate, and DAO failures
        // are logged and dropped.
        Observable.just(true).compose(RxSchedulers.mainThread())
                .compose(RxSchedulers.workerThread()).subscribe(new RxCompatObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                try {
                    mineAppDao.updateUsedAfterUpdate(packageName, autoUpdate);
                } catch (Exception e) {
                    XLog.e(getClass().getSimpleName(), e);
                }
            }
        });
    }

    @Override
    public void setLastUsed(String packageName, long lastUsed) {
        // Stores lastUsed as the package's update time in the history DAO asynchronously.
        // Exceptions are only printed, not reported.
        Observable.just(true).compose(RxSchedulers.ioThread())
                .compose(RxSchedulers.workerThread()).subscribe(new RxCompatObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                try {
                    mineAppDao.updateUpdateTime(packageName, lastUsed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void removeMineApp(String packageName) {
        // Deletes the package's history record asynchronously. Failures are logged and never reach
        // the caller.
        Observable.just(packageName).compose(RxSchedulers.ioThread())
                .compose(RxSchedulers.workerThread()).subscribe(new RxCompatObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String packageName) {
                try {
                    mineAppDao.deleteByPackageName(packageName);
                } catch (Exception e) {
                    XLog.e(getClass().getSimpleName(), e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> containsApp(List<MineAppItemComb> itemList, MineAppItemComb itemComb, int fromLocation) {
        // No scheduler is applied, so building the map and the synchronous commit run on whichever
        // thread subscribes.
        return Observable.just(itemList)
                .doOnNext(list -> {
                    list.indexOf(itemComb);
                    // 以包名记录每个app在列表中的位置
                    HashMap<String, Double> map = new HashMap<>();
                    // Each package maps to the first index of an item equal to it, stored as a
                    // double; [a, b, c] gives {a=0.0, b=1.0, c=2.0}. A repeated package name keeps
                    // the value from its last occurrence.
                    for (MineAppItemComb item : list) {
                        map.put(item.getApp().getPackageName(), (double) list.indexOf(item));
                    }
                    saveAppUsage(map);
                })
                .map(mineAppItemCombs -> true);
    }

    /**
     * Returns the same list instance, unchanged.
     */
    private List<MineAppItemComb> identityList(List<MineAppItemComb> appItemCombs) {
        return appItemCombs;
    }
}
