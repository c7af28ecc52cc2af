package kl.enjoy.com.rushan.bean;

/**
 * A bus line found by name or by a station on it.
 */
public class SearchLineModel {

    /**
     * Matches the server's JSON key; renaming it breaks Gson's field mapping.
     */
    private String line_road_name;

    public String getLine_road_name() {
        return line_road_name;
    }
}
