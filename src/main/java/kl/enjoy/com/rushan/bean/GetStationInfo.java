package kl.enjoy.com.rushan.bean;

import java.util.List;

/**
 * A bus line in one direction: first and last departure times, fare, the ordered stations and an
 * optional departure timetable.
 */
public class GetStationInfo {

    /**
     * Times arrive as text such as "06:30:00"; the screen shows the first five characters.
     */
    private String startingTime;
    /**
     * Same text format as startingTime, e.g. "22:15:00" is shown as "22:15".
     */
    private String lastTime;
    /**
     * The fare, as the server's text.
     */
    private String receivedAmount;
    /**
     * Stations in line order. The client sets isStartEnd 1 on the first and 2 on the last.
     */
    private List<GetStations> stations;
    /**
     * May be null when the line has no timetable.
     */
    private DeparturetimetableBean departuretimetable;

    public String getStartingTime() {
        return startingTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }

    public List<GetStations> getStations() {
        return stations;
    }

    public DeparturetimetableBean getDeparturetimetable() {
        return departuretimetable;
    }

    /**
     * Departure times from each end of the line.
     */
    public static class DeparturetimetableBean {
        /**
         * goTimes are departures from goStation; backTimes are departures from backStation.
         */
        private String goStation;
        private String goTimes;
        private String backStation;
        private String backTimes;

        public String getGoStation() {
            return goStation;
        }

        public String getGoTimes() {
            return goTimes;
        }

        public String getBackStation() {
            return backStation;
        }

        public String getBackTimes() {
            return backTimes;
        }
    }
}
