/*
 * Empty activity whose only content is an annotation holding a URI-style string.
 */
package com.dalsaria.colorado.ui;

import android.app.Activity;

import com.wangjie.rapidrouter.a.a.c;

@c(a = "db://test?ddf=e")
public class RouteTestActivity extends Activity {
}
