package com.allalor.dal.request.gson;

import com.google.gson.Gson;

/**
 * The library's plain Gson (no type adapters), used for base parses such as those inside the
 * app's own deserializers.
 */
public final class b {
    private static final Gson GSON = new Gson();

    private b() {
    }

    public static Gson a() {
        return GSON;
    }
}
