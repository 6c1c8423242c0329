package com.allalor.dal.request.gson;

import com.google.gson.Gson;

/**
 * The library's plain Gson (no type adapters), used for base parses such as those inside the
 * app's own deserializers.
 */
public final class GsonHolder {
    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
