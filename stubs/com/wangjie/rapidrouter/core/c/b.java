/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.core.c;

import android.content.Context;
import android.net.Uri;

/** Sees every route before it is opened; returning true stops it. */
public interface b {
    boolean a(Context context, Uri uri, com.wangjie.rapidrouter.core.d.b target);
}
