/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.core.d;

import java.util.HashMap;

/** A route target: the activity and the types of its parameters (null when it takes none). */
public class b {
    public final Class a;
    public final HashMap<String, Class> b;

    public b(Class target, HashMap<String, Class> params) {
        this.a = target;
        this.b = params;
    }
}
