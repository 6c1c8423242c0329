/*
 * Gson-mapped holder for a list of strings read from the JSON key "list"; the list stays null when
 * that key is absent.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * method root, read from the "list" key
 */
public class MethodRoot implements Serializable {
    /**
     * The annotation binds this field to "list", so renaming the Java field does not change the
     * JSON key it reads.
     */
    @SerializedName("list")
    private List<String> methodList;

    public List<String> getMethodList() {
        return methodList;
    }

    public void setMethodList(List<String> methodList) {
        this.methodList = methodList;
    }

    @Override
    public String toString() {
        return "MethodRoot{" +
                "methodList=" + methodList +
                '}';
    }
}
