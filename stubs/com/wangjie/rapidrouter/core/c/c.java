/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.core.c;

import android.content.Context;
import android.net.Uri;

/** Logs every route that is opened. */
public class c implements b {
    @Override
    public boolean a(Context context, Uri uri, com.wangjie.rapidrouter.core.d.b target) {
        android.util.Log.i("RapidRouter", "route " + uri + " -> " + (target == null ? null : target.a.getName()));
        return false;
    }
}
