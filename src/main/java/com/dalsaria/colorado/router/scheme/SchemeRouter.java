package com.dalsaria.colorado.router.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;


/**
 * Opens a link: the app's own routes through the router, any other scheme through the system.
 */
public final class SchemeRouter {

    private SchemeRouter() {
    }

    public static boolean open(Context context, String link) {
        if (context == null || link == null) {
            return false;
        }
        if (link.startsWith("db://") || link.startsWith("dbl://")) {
            return com.wangjie.rapidrouter.core.a_2.a(context).a(link).j();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first returns false instead of letting startActivity throw when
        // no app can open the link.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
