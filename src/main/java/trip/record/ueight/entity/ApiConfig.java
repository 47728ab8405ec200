package trip.record.ueight.entity;

public class ApiConfig {

    /**
     * Every path below is relative to this base, which ends in a slash so plain concatenation
     * works. The system property trip.api.baseUrl, read once when this class loads, points it
     * elsewhere (such as the config-server replacement in stubs/).
     */
    public static final String baseUrl = System.getProperty("trip.api.baseUrl", "http://203.0.113.10/m/");
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicy = "api/getPolicy";

}
