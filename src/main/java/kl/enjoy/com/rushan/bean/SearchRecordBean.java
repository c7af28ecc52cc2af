/*
 * Holds one saved search with a start and end name and two coordinate pairs, as a greenDAO entity
 * that SearchRecordBeanDao maps to the SEARCH_RECORD_BEAN table through the constructor, getters
 * and setters. The nullable id is the table key.
 */
package kl.enjoy.com.rushan.bean;

public class SearchRecordBean {
    /**
     * Null until the row is inserted: the DAO's hasKey returns false for null, and
     * updateKeyAfterInsert writes SQLite's row id back through setId.
     */
    private Long id;
    private String startAdd;   //始发站名称
    private String endAdd;    //终点站名称
    /**
     * The coordinates are primitive doubles, so an unset value is 0.0 and is stored as 0.0 in the
     * NOT NULL REAL columns.
     */
    private double startLat;
    private double endLat;
    private double startLog;
    private double endLog;

    public SearchRecordBean() {
    }

    /**
     * SearchRecordBeanDao.readEntity calls this with columns 0 to 6 in parameter order, and four
     * of the parameters are doubles, so reordering them would silently swap values.
     */
    public SearchRecordBean(Long id, String startAdd, String endAdd, double startLat, double endLat, double startLog, double endLog) {
        this.id = id;
        this.startAdd = startAdd;
        this.endAdd = endAdd;
        this.startLat = startLat;
        this.endLat = endLat;
        this.startLog = startLog;
        this.endLog = endLog;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLog() {
        return endLog;
    }

    public Long getId() {
        return id;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLog() {
        return startLog;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLog(double endLog) {
        this.endLog = endLog;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLog(double startLog) {
        this.startLog = startLog;
    }

    @Override
    public String toString() {
        return "SearchRecordBean{" +
                "id=" + id +
                ", startAdd='" + startAdd + '\'' +
                ", endAdd='" + endAdd + '\'' +
                ", startLat=" + startLat +
                ", endLat=" + endLat +
                ", startLog=" + startLog +
                ", endLog=" + endLog +
                '}';
    }
}
