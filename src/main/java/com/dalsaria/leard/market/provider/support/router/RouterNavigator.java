/*
 * Launches another app's component from a RouterInfo and reports through an optional
 * NavigationCallback why it could not. start builds the Intent with buildIntent, then checks that
 * the target package is installed, then asks the PackageManager whether the Intent resolves. Only
 * after these checks does it start an activity, send a broadcast or start a service. Each failed
 * step reports once and returns, so at most one callback method fires per call.
 */
package com.dalsaria.leard.market.provider.support.router;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.xfunc.utils.XFuncUtils;

import java.util.List;

/**
 * 动作：跳转应用
 */
public class RouterNavigator {

    /**
     * Receives the failure of a start call, one method per failed call; a successful launch calls
     * nothing.
     */
    public interface NavigationCallback {
        /**
         * 错误or异常 -> 建议toast
         */
        void onError(Exception e);

        /**
         * 应用不存在 -> 这一步最好前置检查，在发起启动之前
         * 建议从商店下载或提示
         */
        void onPackageMissing();

        /**
         * 不可解析intent -> 建议提示
         */
        void onNotResolvable();
    }

    public static void start(Context context, RouterInfo info,
                             NavigationCallback callback) {
        Intent intent;
        try {
            // Catches the NumberFormatException thrown while parsing int or long extras, e.g.
            // vtype "int" with value "abc", and passes it to onError.
            intent = buildIntent(info);
        } catch (NumberFormatException e) {
            XFuncUtils.ifNotNull(callback, target -> target.onError(e));
            return;
        }
        // buildIntent returns null for a null info, a blank package or a component type without a
        // component string, and all three are reported to onError as a NullPointerException.
        if (intent == null) {
            XFuncUtils.ifNotNull(callback, target -> target.onError(new NullPointerException("intent is null")));
            return;
        }
        // A null result from AppUtils.getPackageInfo is taken as the package not being installed.
        if (AppUtils.getPackageInfo(info.getPackageName()) == null) {
            XFuncUtils.ifNotNull(callback, target -> {
                target.onPackageMissing();
            });
            return;
        }
        // Only the new-task activity and service start types are looked up; every other type
        // passes, see canResolve.
        if (!canResolve(context, intent, info.getStartType())) { // 无结果
            XFuncUtils.ifNotNull(callback, target -> target.onNotResolvable());
            return;
        }
        try {
            switch (info.getStartType()) {
                case RouterInfo.START_TYPE_ACTIVITY_NEW_TASK: {
                    // Added after buildIntent applied the RouterInfo flags, so setFlags there
                    // cannot clear it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                }
                // A plain activity start is not pre-checked by canResolve, so a missing target
                // shows up here as ActivityNotFoundException.
                case RouterInfo.START_TYPE_ACTIVITY: {
                    context.startActivity(intent);
                    break;
                }
                case RouterInfo.START_TYPE_BROADCAST: {
                    context.sendBroadcast(intent);
                    break;
                }
                case RouterInfo.START_TYPE_SERVICE: {
                    context.startService(intent);
                    break;
                }
            }
        } catch (ActivityNotFoundException e) {
            // Mapped to the same callback as a failed resolve check, so the caller gets one
            // outcome for an unresolvable activity whether it is found before or during launch.
            XFuncUtils.ifNotNull(callback, target -> target.onNotResolvable());
        } catch (SecurityException e1) {
            XFuncUtils.ifNotNull(callback, target -> target.onError(e1));
        }
    }

    /**
     * Returns true when the system finds a target for the intent under the given start type, or
     * when that start type is not checked at all.
     */
    private static boolean canResolve(@NonNull Context context,
                                      @NonNull Intent intent, int startType) {
        if (context == null || intent == null
                ) {
            return false;

        }

        switch (startType) {
            case RouterInfo.START_TYPE_ACTIVITY_NEW_TASK:
                // MATCH_DEFAULT_ONLY limits the lookup to activities accepting the default
                // category, which implicit startActivity calls need.
                return context.getPackageManager()
                        .resolveActivity(intent,
                                PackageManager.MATCH_DEFAULT_ONLY)
                        != null;
            case RouterInfo.START_TYPE_SERVICE:
                return context.getPackageManager()
                        .resolveService(intent,
                                PackageManager.GET_INTENT_FILTERS)
                        != null;
            case RouterInfo.START_TYPE_BROADCAST:
                // 发布广播不检查
                return true;
            default:
                break;
        }
        // 其余启动方式不检查
        return true;
    }

    /**
     * Returns null for a null info, a blank packageName, or a COMPONENT type without a component
     * string. Every other path returns an Intent.
     */
    private static Intent buildIntent(RouterInfo routerInfo) {
        if (routerInfo == null) {
            return null;
        }
        String packageName = routerInfo.getPackageName();
        String[] category = routerInfo.getCategory();
        Integer flags = routerInfo.getFlags();
        if (StringUtils.isBlank(packageName)) {
            return null;
        }
        // The action string is optional; when not blank it is set for every intent type, and the
        // PACKAGE branch replaces the Intent only when the action is blank.
        RouterInfo.ActionInfo action = routerInfo.getActionObject();
        String actionS = null;
        if (action != null) {
            actionS = action.getActionString();
        }
        Intent intent = new Intent();
        if (!StringUtils.isBlank(actionS)) {
            intent.setAction(actionS);
        }
        switch (routerInfo.getIntentType()) {
            case RouterInfo.INTENT_TYPE_URI: {
                String uri = action == null ? null : action.getActionUri();
                if (uri != null) {
                    intent.setData(Uri.parse(uri));
                    if (!StringUtils.isEmpty(packageName)) {
                        intent.setPackage(packageName);
                    }
                }
                break;
            }
            case RouterInfo.INTENT_TYPE_PACKAGE: {
                // With no action, the launcher Intent from the application context's
                // PackageManager is used; if the package has none, a new empty Intent restricted
                // to the package is used instead.
                if (StringUtils.isBlank(actionS)) {
                    intent = AppContextHolder.getInstance()
                            .getContext()
                            .getPackageManager()
                            .getLaunchIntentForPackage(packageName);
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                intent.setPackage(packageName);
                break;
            }
            case RouterInfo.INTENT_TYPE_COMPONENT: {
                String componentString = action == null ? null : action.getComponentString();
                if (componentString == null) {
                    return null;
                }
                // componentString is taken as the class name inside packageName, e.g. package
                // "a.b" with "a.b.Main" targets that class.
                ComponentName component = new ComponentName(packageName,
                        componentString);
                intent.setComponent(component);
                break;
            }

        }

        if (category != null) {
            for (String item : category) {
                intent.addCategory(item);
            }
        }

        // Flags are replaced, not merged: setFlags drops any flags the launcher Intent carried,
        // while 0, null or negative values leave them in place.
        if (flags != null && flags > 0) {
            intent.setFlags(flags);
        }

        List<RouterInfo.PactData> argsB = routerInfo.getArgs();
        // Each extra is converted by its vtype; unknown types are skipped, and a malformed int or
        // long throws NumberFormatException up to start.
        if (!CollectionUtils.isEmpty(argsB)) {
            for (RouterInfo.PactData pact : argsB) {
                String valueType = pact.getVtype();
                if (StringUtils.equalsSafe(valueType,
                        "string")) {
                    intent.putExtra(pact.getKey(), pact.getValue());
                } else if (StringUtils.equalsSafe(valueType,
                        "int")) {
                    intent.putExtra(pact.getKey(), Integer.parseInt(pact.getValue()));
                } else if (StringUtils.equalsSafe(valueType,
                        "boolean")) {
                    // Boolean.parseBoolean never throws; anything but "true", in any letter case,
                    // gives false.
                    intent.putExtra(pact.getKey(), Boolean.parseBoolean(pact.getValue()));
                } else if (StringUtils.equalsSafe(valueType,
                        "long")) {
                    intent.putExtra(pact.getKey(), Long.valueOf(pact.getValue()));
                } else if (StringUtils.equalsSafe(valueType,
                        "bundle") && pact.getBundleValue() != null) {
                    // The nested Bundle is built from bundleValue; vtype "bundle" with a null
                    // bundleValue adds no extra.
                    intent.putExtra(pact.getKey(), buildBundle(pact.getBundleValue()));
                }
            }
        }

        return intent;
    }

    /**
     * Converts one nested level of extras into a Bundle, supporting only string, int and boolean;
     * other entries are skipped, and a bad int throws NumberFormatException, which start catches.
     */
    private static Bundle buildBundle(List<RouterInfo.PactData> list) {
        Bundle bundle = new Bundle();
        for (RouterInfo.PactData pact : list) {
            String valueType = pact.getVtype();
            if (StringUtils.equalsSafe(valueType, "string")) {
                bundle.putString(pact.getKey(), pact.getValue());
            } else if (StringUtils.equalsSafe(valueType, "int")) {
                bundle.putInt(pact.getKey(), Integer.parseInt(pact.getValue()));
            } else if (StringUtils.equalsSafe(valueType, "boolean")) {
                bundle.putBoolean(pact.getKey(), Boolean.parseBoolean(pact.getValue()));
            }
        }
        return bundle;
    }
}
