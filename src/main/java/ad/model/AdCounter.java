/*
 * Holds per-ad event tallies (shows, clicks, closes, loads, skips, errors, plays) together with an
 * identifier and an optional list of event strings. Every counter is a public int that starts at 0
 * and changes only through its setter or direct field access. Nothing here increments them. The
 * identifier is assigned once in the constructor from CursorMapper.generateUuid() and has no
 * setter.
 */
package ad.model;

import java.io.Serializable;
import java.util.List;

import adsdk.data.cursor.CursorMapper;

public class AdCounter implements Serializable{

    public int showCount;
    public int clickCount;
    public int closeCount;
    public int loadCount;
    public int skipCount;
    public int errorCount;
    public int playCount;

    /**
     * Set at construction; it can be replaced only through the public field.
     */
    public String uuid;
    /**
     * Null until setEventList is called; the getter returns this same list object.
     */
    public List<String> eventList;

    public AdCounter(){
        this.uuid = CursorMapper.generateUuid();
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getCloseCount() {
        return closeCount;
    }

    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public int getSkipCount() {
        return skipCount;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getUuid() {
        return uuid;
    }

    public List<String> getEventList() {
        return eventList;
    }

    public void setEventList(List<String> eventList) {
        this.eventList = eventList;
    }


}
