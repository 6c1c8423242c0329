/*
 * Serializable mutable bean for one custom event: a numeric type, an id, key and value, two string
 * maps and a URL. Every field starts null and changes only through its setter. Getters hand back
 * the stored references, so callers share the maps with this object. toString prints every field,
 * including unset ones.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * custom event root
 */
public class CustomEventRoot implements Serializable{
    /**
     * Boxed, so an unset type stays null rather than 0; unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer eventType;
    private String eventDotId;
    private String eventDotKey;
    private String eventDotValue;
    /**
     * Stored by reference and not copied here, so changes the caller makes to the map after
     * setting it stay visible through the getter.
     */
    private Map<String,String> eventDotMap;
    private Map<String,String> logicMap;
    private String logicalUrl;

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getEventDotId() {
        return eventDotId;
    }

    public void setEventDotId(String eventDotId) {
        this.eventDotId = eventDotId;
    }

    public String getEventDotKey() {
        return eventDotKey;
    }

    public void setEventDotKey(String eventDotKey) {
        this.eventDotKey = eventDotKey;
    }

    public String getEventDotValue() {
        return eventDotValue;
    }

    public void setEventDotValue(String eventDotValue) {
        this.eventDotValue = eventDotValue;
    }

    public Map<String, String> getEventDotMap() {
        return eventDotMap;
    }

    public void setEventDotMap(Map<String, String> eventDotMap) {
        this.eventDotMap = eventDotMap;
    }

    public Map<String, String> getLogicMap() {
        return logicMap;
    }

    public void setLogicMap(Map<String, String> logicMap) {
        this.logicMap = logicMap;
    }

    public String getLogicalUrl() {
        return logicalUrl;
    }

    public void setLogicalUrl(String logicalUrl) {
        this.logicalUrl = logicalUrl;
    }

    /**
     * Maps are rendered through their own toString, so their entries appear inline, and a null
     * field prints as the word null.
     */
    @Override
    public String toString() {
        return "CustomEventRoot{" +
                "eventType=" + eventType +
                ", eventDotId='" + eventDotId + '\'' +
                ", eventDotKey='" + eventDotKey + '\'' +
                ", eventDotValue='" + eventDotValue + '\'' +
                ", eventDotMap=" + eventDotMap +
                ", logicMap=" + logicMap +
                ", logicalUrl='" + logicalUrl + '\'' +
                '}';
    }
}
