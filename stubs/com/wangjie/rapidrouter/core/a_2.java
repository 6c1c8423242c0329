/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The router. a(config) installs the routes once; a(context).a("db://host?k=v").j() opens the
 * activity mapped to "db://host", with each query parameter put as an extra of the type the route
 * declares for it (String when undeclared).
 */
public class a_2 {

    private static final HashMap<String, com.wangjie.rapidrouter.core.d.b> exact = new HashMap<>();
    private static final HashMap<String, com.wangjie.rapidrouter.core.d.b> patterns = new HashMap<>();
    private static final List<com.wangjie.rapidrouter.core.c.b> interceptors = new ArrayList<>();

    private final Context context;
    private String uri;

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized void a(com.wangjie.rapidrouter.core.a.b config) {
        exact.clear();
        patterns.clear();
        interceptors.clear();
        com.wangjie.rapidrouter.core.c.b[] list = config.a();
        if (list != null) {
            for (com.wangjie.rapidrouter.core.c.b item : list) {
                interceptors.add(item);
            }
        }
        b_2[] mappings = config.b();
        if (mappings != null) {
            for (b_2 mapping : mappings) {
                mapping.a(exact);
                mapping.b(patterns);
            }
        }
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public a_2 a(String uri) {
        this.uri = uri;
        return this;
    }

    /** Finds the target of the route; null when none matches. */
    public static synchronized com.wangjie.rapidrouter.core.d.b b(Uri uri) {
        String key = uri.getScheme() + "://" + (uri.getHost() == null ? "" : uri.getHost())
                + (uri.getPath() == null ? "" : uri.getPath());
        com.wangjie.rapidrouter.core.d.b target = exact.get(key);
        if (target == null) {
            for (Map.Entry<String, com.wangjie.rapidrouter.core.d.b> e : patterns.entrySet()) {
                if (key.matches(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return target;
    }

    /** Builds the intent for the route; null when the route has no target. */
    public Intent b() {
        Uri parsed = Uri.parse(uri);
        com.wangjie.rapidrouter.core.d.b target = b(parsed);
        if (target == null) {
            return null;
        }
        Intent intent = new Intent(context, target.a);
        for (String name : parsed.getQueryParameterNames()) {
            String value = parsed.getQueryParameter(name);
            Class type = target.b == null ? null : target.b.get(name);
            if (type == Integer.class || type == int.class) {
                intent.putExtra(name, Integer.parseInt(value));
            } else if (type == Long.class || type == long.class) {
                intent.putExtra(name, Long.parseLong(value));
            } else if (type == Boolean.class || type == boolean.class) {
                intent.putExtra(name, Boolean.parseBoolean(value));
            } else if (type == Double.class || type == double.class) {
                intent.putExtra(name, Double.parseDouble(value));
            } else if (type == Float.class || type == float.class) {
                intent.putExtra(name, Float.parseFloat(value));
            } else {
                intent.putExtra(name, value);
            }
        }
        intent.setData(parsed);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the route; false when it has no target, an interceptor stops it or a value is malformed. */
    public boolean j() {
        if (uri == null) {
            return false;
        }
        Uri parsed = Uri.parse(uri);
        com.wangjie.rapidrouter.core.d.b target = b(parsed);
        List<com.wangjie.rapidrouter.core.c.b> copy;
        synchronized (a_2.class) {
            copy = new ArrayList<>(interceptors);
        }
        for (com.wangjie.rapidrouter.core.c.b interceptor : copy) {
            if (interceptor.a(context, parsed, target)) {
                return false;
            }
        }
        Intent intent;
        try {
            intent = b();
        } catch (NumberFormatException e) {
            android.util.Log.w("RapidRouter", "bad parameter in " + uri, e);
            return false;
        }
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
