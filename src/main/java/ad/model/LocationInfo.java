/*
 * Holds a location record with an integer id and latitude/longitude as boxed doubles, each null
 * until set, plus string constants naming the group and its fields.
 */
package ad.model;

public class LocationInfo {

    public static final String ID = "id";

    public static final String LOCATION = "location";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_LNG = "location_lng";

    public Integer id;
    public Double lat;
    public Double lng;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
