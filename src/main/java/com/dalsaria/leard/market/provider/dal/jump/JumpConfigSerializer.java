/*
 * Writes a JumpConfig to JSON. The config is serialized with the plain Gson, turned into a tree,
 * and its "param" member is replaced by the param serialized as the concrete class that matches
 * the jump type. This mirrors JumpConfigDeserializer.
 */
package com.dalsaria.leard.market.provider.dal.jump;

import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpParam;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.jump.CommandJumpParam;
import com.dalsaria.leard.market.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.dalsaria.leard.market.provider.support.router.RouterInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JumpConfigSerializer implements JsonSerializer<JumpConfig> {

    @Override
    public JsonElement serialize(JumpConfig src, Type typeOfSrc, JsonSerializationContext context) {
        int type = src.getType(JumpType.UNKNOWN.ordinal());
        JumpParam jumpParam = src.getParam();

        // The tree copy lets "param" be overwritten with add; the plain Gson writes the param only
        // by its declared type.
        JsonObject jsonObject = new JsonParser().parse(GsonProvider.getPlainGson().toJson(src)).getAsJsonObject();

        // Gson stores a null value here as JSON null, so a missing param or unmatched type writes
        // "param": null, which the deserializer returns as is.
        jsonObject.add("param", serializeParam(jumpParam, JumpType.convert(type)));

        return jsonObject;
    }

    /**
     * Passing the concrete class to toJson makes Gson write that subclass's fields. For example,
     * an IQIYI config writes its param as IQiyiJumpParam.
     */
    private JsonObject serializeParam(JumpParam jumpParam, JumpType jumpType) {
        JsonParser parser = new JsonParser();
        JsonObject result = null;
        // A null param returns null before the type is looked at.
        if (jumpParam == null) {
            return result;
        }
        switch (jumpType) {
            case THIRD_OUTER:
                result = parser.parse(GsonProvider.getPlainGson().toJson(jumpParam, RouterInfo.class)).getAsJsonObject();
                break;
            case IQIYI:
                result = parser.parse(GsonProvider.getPlainGson().toJson(jumpParam, IQiyiJumpParam.class)).getAsJsonObject();
                break;
            case ETNA_COMMAND:
                result = parser.parse(GsonProvider.getPlainGson().toJson(jumpParam, CommandJumpParam.class)).getAsJsonObject();
                break;
        }
        return result;
    }
}
