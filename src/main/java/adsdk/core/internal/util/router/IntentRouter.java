/*
 * Turns a RouterInfo into an Intent and launches it. createIntent needs a non-blank package name.
 * It applies any action, then, by intentType, either restricts the Intent to the package (using
 * the package's launch intent when no action is given), sets an explicit component, or sets a data
 * URI. After that it adds categories, positive flags and typed extras. dispatch starts the result
 * as an activity, broadcast or service according to startType, and navigate is a shortcut for
 * launching a package with default settings.
 */
package adsdk.core.internal.util.router;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.List;

import app.util.CollectionUtils;
import app.util.StringUtils;

/**
 * Builds an Intent from a RouterInfo and starts it as an activity, broadcast or service.
 */
public class IntentRouter {

    /**
     * 不带参数的页面跳转路由，按包名启动目标应用
     *
     * @param context     用于启动的上下文
     * @param packagename 目标应用包名
     */
    public static void navigate(Context context, String packagename) {
        RouterInfo routerInfo = new RouterInfo();
        routerInfo.setPackageName(packagename);
        // startType stays at its default 0, START_TYPE_ACTIVITY_CHECKED, so the launch is resolved
        // first and given FLAG_ACTIVITY_NEW_TASK.
        routerInfo.setIntentType(RouterInfo.INTENT_TYPE_ACTION);
        dispatch(context, routerInfo);
    }

    /**
     * 按启动类型分发页面路由
     */
    public static void dispatch(Context context, RouterInfo routerInfo) {
        // Built outside the try, so a NumberFormatException from an int or long extra reaches the
        // caller.
        Intent intent = createIntent(routerInfo);
        if (intent == null) {
            return;
        }
        try {
            switch (routerInfo.getStartType()) {
                // The activity starts only if one resolves with MATCH_DEFAULT_ONLY; otherwise
                // nothing happens. NEW_TASK lets a non-Activity context start it.
                case RouterInfo.START_TYPE_ACTIVITY_CHECKED: {
                    final PackageManager packageManager = context.getPackageManager();
                    final ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfo != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                break;
                // There is no resolution check and no NEW_TASK flag here, so any needed flag must
                // come from RouterInfo.flags.
                case RouterInfo.START_TYPE_ACTIVITY: {
                    context.startActivity(intent);
                }
                break;
                case RouterInfo.START_TYPE_BROADCAST: {
                    context.sendBroadcast(intent);
                }
                break;
                case RouterInfo.START_TYPE_SERVICE: {
                    context.startService(intent);
                }
                break;
                // An unknown startType builds the Intent but sends nothing.
                default:
                    break;
            }
        } catch (ActivityNotFoundException e) {
        } catch (SecurityException e) {
        }
    }

    public static Intent createIntent(RouterInfo routerInfo) {

        if (routerInfo == null) {
            return null;
        }

        final String packagename = routerInfo.getPackageName();
        final String[] categories = routerInfo.getCategories();
        final Integer flags = routerInfo.getFlags();

        if (StringUtils.isBlank(packagename)) {
            return null;
        }

        final RouterInfo.ActionObjectBean actionObject = routerInfo.getActionObject();
        // An empty string when there is no action object, so the blank checks below treat it as
        // "no action".
        final String action = actionObject == null ? "" : actionObject.getActionString();

        Intent intent = new Intent();
        if (!StringUtils.isBlank(action)) {
            intent.setAction(action);
        }

        // Any other intentType leaves the Intent with only its action, categories, flags and
        // extras.
        switch (routerInfo.getIntentType()) {
            case RouterInfo.INTENT_TYPE_ACTION: {
                //没有action时使用目标应用的启动intent
                if (StringUtils.isBlank(action)) {
                    // Resolved through the manager's application context, not the context passed
                    // in. It is null when the package has no launchable activity, and a bare
                    // Intent is used instead.
                    intent = DalsariaAdManager.getInstance().getApplicationContext().getPackageManager().getLaunchIntentForPackage(packagename);
                    if (intent == null)
                        intent = new Intent();
                }
                intent.setPackage(packagename);
            }
            break;
            case RouterInfo.INTENT_TYPE_COMPONENT: {
                // actionObject is not null-checked for the component and data types, so those
                // routes must supply it with the matching string.
                final String componentStr = actionObject.getComponentString();
                intent.setComponent(new ComponentName(packagename, componentStr));
            }
            break;
            case RouterInfo.INTENT_TYPE_DATA: {
                final String uriStr = actionObject.getActionUri();
                intent.setData(Uri.parse(uriStr));
            }
            break;
        }

        if (categories != null) {
            for (String cate : categories) {
                intent.addCategory(cate);
            }
        }

        if (flags != null && flags > 0) {
            // setFlags replaces any flags already on the Intent, including those of a launch
            // intent; zero or negative values are skipped.
            intent.setFlags(flags);
        }

        //拼装参数

        List<RouterInfo.PactData> pactData = routerInfo.getArgs();

        if (!CollectionUtils.isEmpty(pactData)) {
            for (RouterInfo.PactData args : pactData
                    ) {
                // An entry whose type matches none of these names is skipped without error.
                if (StringUtils.equalsSafe(args.getType(), "string")) {
                    intent.putExtra(args.getKey(), args.getValue());
                } else if (StringUtils.equalsSafe(args.getType(), "int")) {
                    // A value that is not a valid integer throws NumberFormatException, and this
                    // happens outside dispatch's try.
                    intent.putExtra(args.getKey(), Integer.parseInt(args.getValue()));
                } else if (StringUtils.equalsSafe(args.getType(), "boolean")) {
                    intent.putExtra(args.getKey(), Boolean.parseBoolean(args.getValue()));
                } else if (StringUtils.equalsSafe(args.getType(), "long")) {
                    intent.putExtra(args.getKey(), Long.valueOf(args.getValue()));
                } else if (StringUtils.equalsSafe(args.getType(), "bundle")) {
                    // A "bundle" entry needs a non-null bundleValue, because createBundle iterates
                    // it directly.
                    intent.putExtra(args.getKey(), createBundle(args.getBundleValue()));
                }
            }
        }

        return intent;
    }

    /**
     * Handles only the string, int and boolean types, so long and nested bundle entries inside a
     * bundle are dropped.
     */
    public static Bundle createBundle(List<RouterInfo.PactData> args) {
        Bundle bundle = new Bundle();
        for (RouterInfo.PactData bundleArgs : args
                ) {
            if (StringUtils.equalsSafe(bundleArgs.getType(), "string")) {
                bundle.putString(bundleArgs.getKey(), bundleArgs.getValue());
            } else if (StringUtils.equalsSafe(bundleArgs.getType(), "int")) {
                bundle.putInt(bundleArgs.getKey(), Integer.parseInt(bundleArgs.getValue()));
            } else if (StringUtils.equalsSafe(bundleArgs.getType(), "boolean")) {
                bundle.putBoolean(bundleArgs.getKey(), Boolean.parseBoolean(bundleArgs.getValue()));
            }
        }
        return bundle;
    }
}
