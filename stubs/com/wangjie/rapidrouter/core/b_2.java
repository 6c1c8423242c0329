/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.core;

import java.util.HashMap;

/**
 * A set of routes: a() fills the map of exact routes ("scheme://host" to target), b() the map of
 * routes whose key is a regular expression over "scheme://host".
 */
public abstract class b_2 {
    public abstract HashMap<String, com.wangjie.rapidrouter.core.d.b> a(HashMap<String, com.wangjie.rapidrouter.core.d.b> mappings);

    public abstract HashMap<String, com.wangjie.rapidrouter.core.d.b> b(HashMap<String, com.wangjie.rapidrouter.core.d.b> mappings);
}
