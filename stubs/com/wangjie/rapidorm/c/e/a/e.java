// Stand-in for RapidORM's WHERE condition (obfuscated name com.wangjie.rapidorm.c.e.a.e).
// e.a(column, value) is "`column` = ?" with the value kept as a parameter.
package com.wangjie.rapidorm.c.e.a;

import java.util.Collections;
import java.util.List;

public class e {
    final String sql;
    final List<Object> args;

    private e(String sql, List<Object> args) {
        this.sql = sql;
        this.args = args;
    }

    public static e a(String column, Object value) {
        return new e("`" + column + "` = ?", Collections.singletonList(value));
    }

    static String[] toStringArgs(List<Object> values) {
        String[] out = new String[values.size()];
        for (int i = 0; i < out.length; i++) {
            Object v = values.get(i);
            out[i] = v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v);
        }
        return out;
    }
}
