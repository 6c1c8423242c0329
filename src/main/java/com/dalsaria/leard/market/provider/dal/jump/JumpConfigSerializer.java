package com.dalsaria.leard.market.provider.dal.jump;

import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpParam;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.jump.CommandJumpParam;
import com.dalsaria.leard.market.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.dalsaria.leard.market.provider.support.router.RouterInfo;
import com.google.gson.k;
import com.google.gson.m;
import com.google.gson.n;
import com.google.gson.p;
import com.google.gson.q;

import java.lang.reflect.Type;

/**
 * Writes JumpConfig with its param in the concrete form for its type, mirroring
 * JumpConfigDeserializer.
 */
public class JumpConfigSerializer implements q<JumpConfig> {

    @Override
    public k a(JumpConfig src, Type typeOfSrc, p context) {
        int type = src.getType(JumpType.UNKNOWN.ordinal());
        JumpParam jumpParam = src.getParam();

        // The whole config is serialized with plain Gson first. Then param is overwritten with the
        // typed form, so the subclass fields are written.
        m jsonObject = new n().a(GsonProvider.getPlainGson().b(src)).t();

        jsonObject.a("param", serializeParam(jumpParam, JumpType.convert(type)));

        return jsonObject;
    }

    /**
     * Types other than the three handled here return null for param.
     */
    private m serializeParam(JumpParam jumpParam, JumpType jumpType) {
        n parser = new n();
        m result = null;
        switch (jumpType) {
            case THIRD_OUTER:
                result = parser.a(GsonProvider.getPlainGson().b(jumpParam, RouterInfo.class)).t();
                break;
            case IQIYI:
                result = parser.a(GsonProvider.getPlainGson().b(jumpParam, IQiyiJumpParam.class)).t();
                break;
            case ETNA_COMMAND:
                result = parser.a(GsonProvider.getPlainGson().b(jumpParam, CommandJumpParam.class)).t();
                break;
        }
        return result;
    }
}
