/*
 * Each constant carries a short code, a suffix for online property names and a suffix for tracking
 * names, all fixed and read through getters. For example, SET2 gives the code S2, the property
 * suffix .set2 and the tracking suffix _S2.
 */
package dk.lantevik.ads;

/**
 * The ad set a user is put in. NONE uses the general online properties; each other set has its
 * own property suffix, event code and tracking suffix.
 */
public enum AdSet {
    NONE("", "", ""),
    SET1("S1", ".set1", "_S1"),
    SET2("S2", ".set2", "_S2"),
    SET3("S3", ".set3", "_S3"),
    SET4("S4", ".set4", "_S4");

    private final String code;
    private final String propertySuffix;
    private final String trackingSuffix;

    AdSet(String code, String propertySuffix, String trackingSuffix) {
        this.code = code;
        this.propertySuffix = propertySuffix;
        this.trackingSuffix = trackingSuffix;
    }

    public String getCode() {
        return code;
    }

    public String getPropertySuffix() {
        return propertySuffix;
    }

    public String getTrackingSuffix() {
        return trackingSuffix;
    }
}
