/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.core.a;

import com.wangjie.rapidrouter.core.b_2;

/** The router's configuration: its interceptors and its route mappings. */
public interface b {
    com.wangjie.rapidrouter.core.c.b[] a();

    b_2[] b();
}
