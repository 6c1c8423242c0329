/*
 * Holds the appKey and channel strings shared by the config subclasses.
 */
package com.dalsaria.ralrerix.hades.config;

public class BaseConfig {
    public String appKey;

    public String channel;
}
