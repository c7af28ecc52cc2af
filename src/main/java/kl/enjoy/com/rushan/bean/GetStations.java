package kl.enjoy.com.rushan.bean;

/**
 * One station of a bus line as the station-info call returns it. isStartEnd and isRevers are
 * display flags set on the client: 1/2 mark the first/last station, 1 marks a cell of a mirrored
 * row.
 */
public class GetStations {

    /**
     * Position of the station along the line.
     */
    private int stationNo;
    private String stationName;
    /**
     * 0, the int default, marks a station that is neither first nor last.
     */
    private int isStartEnd;
    /**
     * 0 unless the client sets it for a mirrored row.
     */
    private int isRevers;

    public int getStationNo() {
        return stationNo;
    }

    public String getStationName() {
        return stationName;
    }

    public int getIsStartEnd() {
        return isStartEnd;
    }

    public int getIsRevers() {
        return isRevers;
    }

    public void setStationNo(int stationNo) {
        this.stationNo = stationNo;
    }

    public void setIsStartEnd(int isStartEnd) {
        this.isStartEnd = isStartEnd;
    }

    public void setIsRevers(int isRevers) {
        this.isRevers = isRevers;
    }
}
