/*
 * Stands in for SeizeRecyclerView's ready-made adapter (com.wangjie.seizerecyclerview.e, no
 * registry serves it).
 */
package com.wangjie.seizerecyclerview.e;

import com.wangjie.seizerecyclerview.f;

/**
 * The composing adapter made for one sub-adapter.
 */
public class a_2 extends com.wangjie.seizerecyclerview.a_2 {

    public static a_2 a(f source) {
        a_2 adapter = new a_2();
        adapter.a(new f[]{source});
        return adapter;
    }

    public static a_2 create(f source) {
        return a(source);
    }
}
