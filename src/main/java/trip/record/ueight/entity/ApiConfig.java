package trip.record.ueight.entity;

public class ApiConfig {

    /**
     * Every path below is relative to this base, which ends in a slash so plain concatenation
     * works.
     */
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicy = "api/getPolicy";

}
