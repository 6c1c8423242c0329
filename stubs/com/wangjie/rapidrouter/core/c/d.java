/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.core.c;

import android.content.Context;
import android.net.Uri;

/** Stops routes that have no target. */
public class d implements b {
    @Override
    public boolean a(Context context, Uri uri, com.wangjie.rapidrouter.core.d.b target) {
        if (target == null) {
            android.util.Log.w("RapidRouter", "no route for " + uri);
            return true;
        }
        return false;
    }
}
