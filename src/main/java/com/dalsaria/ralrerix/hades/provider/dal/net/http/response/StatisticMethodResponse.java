/*
 * Response envelope whose JSON "data" object is mapped into a MethodRoot, next to the code and
 * message inherited from BaseHttpResponse.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http.response;

import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.MethodRoot;
import com.google.gson.annotations.SerializedName;

/**
 * statistic method response
 */
public class StatisticMethodResponse extends BaseHttpResponse {
    @SerializedName("data")
    private MethodRoot methods;

    public MethodRoot getMethods() {
        return methods;
    }

    public void setMethods(MethodRoot methods) {
        this.methods = methods;
    }

    /**
     * Prints only the data payload, not the inherited code or message.
     */
    @Override
    public String toString() {
        return "StatisticMethodResponse{" +
                "methods=" + methods +
                '}';
    }
}
