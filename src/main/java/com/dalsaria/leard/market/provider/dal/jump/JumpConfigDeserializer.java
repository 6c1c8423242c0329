/*
 * Reads a JumpConfig in two stages. The Gson from GsonHolder binds the common fields. Then the
 * "param" object is re-read as the JumpParam subclass that matches the config's jump type:
 * THIRD_OUTER, IQIYI or ETNA_COMMAND. JumpConfigSerializer writes the same shape back out.
 */
package com.dalsaria.leard.market.provider.dal.jump;

import android.util.Log;

import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpParam;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.jump.CommandJumpParam;
import com.dalsaria.leard.market.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.dalsaria.leard.market.provider.support.router.RouterInfo;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allalor.dal.request.gson.GsonHolder;

import java.lang.reflect.Type;

public class JumpConfigDeserializer implements JsonDeserializer<JumpConfig> {
    @Override
    public JumpConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JumpConfig jumpConfig = GsonHolder.getGson().fromJson(json, typeOfT);
        JsonElement paramE = json.getAsJsonObject().get("param");
        // The config is returned as first bound when "param" is absent, is JSON null (whose text
        // is "null"), or when the whole element bound to null. This is also the shape the
        // serializer produces for a config without a param.
        if (paramE == null || jumpConfig == null || "null".equals(paramE.toString())) {
            return jumpConfig;
        }

        int type = jumpConfig.getType(JumpType.UNKNOWN.ordinal());
        // From here "param" must be a JSON object, since getAsJsonObject is applied
        // unconditionally.
        JsonObject paramO = paramE.getAsJsonObject();

        JumpParam jumpParam = parseParam(paramO, JumpType.convert(type));
        Log.d("fx_debug_test", "deserialize: " + jumpParam);
        // The value set here replaces whatever the first binding produced, so a jump type with no
        // case in parseParam sets param to null.
        jumpConfig.setParam(jumpParam);

        return jumpConfig;
    }

    /**
     * Each supported type maps to one concrete class read with the plain Gson; any other type
     * falls through and returns null.
     */
    private JumpParam parseParam(JsonObject jsonObject, JumpType jumpType) {
        JumpParam result = null;
        switch (jumpType) {
            case THIRD_OUTER:
                result = GsonProvider.getPlainGson().fromJson(jsonObject, RouterInfo.class);
                break;
            case IQIYI:
                result = GsonProvider.getPlainGson().fromJson(jsonObject, IQiyiJumpParam.class);
                break;
            case ETNA_COMMAND:
                result = GsonProvider.getPlainGson().fromJson(jsonObject, CommandJumpParam.class);
                break;
        }
        return result;
    }
}
