// Stand-in of the app's backend, for runs and tests on this machine: the bus lines, their stations and the real-time buses (C47-C49).
package backend;

import java.math.BigDecimal;
import java.time.Clock;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import citydata.CityData;
import citydata.TransitPlanner;

/**
 * Answers from the city's bus network in citydata.CityData (the data the Baidu stand-ins search).
 * <ul>
 * <li>appOrderApi/getlineRoad: the lines whose name holds lineRoadId, or that stop at the stop of that name; "" gives all.</li>
 * <li>busApi/getstationInfo: one direction of a line (lineName, roundTrip 1|2): first and last departure, fare, stations, timetable.</li>
 * <li>busApi/getCarForStation: the buses of a line still on their way to a station. A bus leaves the first stop at each
 * departure of the timetable and runs along the stops at the planner's bus speed, so where it is follows from the clock.</li>
 * </ul>
 */
public class BusApi implements BackendServer.RouteGroup {

    /** The city's clock; the timetable is in local time. */
    private Clock clock = Clock.system(ZoneId.of("Asia/Shanghai"));

    @Override
    public void register(BackendServer server) {
        server.route("appOrderApi/getlineRoad", this::lineRoads);
        server.route("busApi/getstationInfo", this::stationInfo);
        server.route("busApi/getCarForStation", this::carsForStation);
    }

    /** Sets the clock the buses run by (a test's fixed time). */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    private Object lineRoads(Request request) {
        String keyword = request.paramOr("lineRoadId", "").trim();
        CityData data = CityData.get();
        List<CityData.Line> lines = keyword.isEmpty() ? data.getLines() : data.linesAtStop(keyword);
        List<Map<String, Object>> result = new ArrayList<>();
        for (CityData.Line line : data.getLines()) {
            if (lines.contains(line) || line.name.contains(keyword)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("line_road_name", line.name);
                result.add(row);
            }
        }
        return BackendServer.ok(result);
    }

    private Object stationInfo(Request request) {
        CityData.Line line = CityData.get().findLine(request.param("lineName"));
        int roundTrip = request.intParam("roundTrip", 1);
        CityData.Direction d = line == null ? null : line.direction(roundTrip);
        Map<String, Object> info = new LinkedHashMap<>();
        if (d == null) {
            // no startingTime: the app says the line has no station information
            return BackendServer.ok(info);
        }
        info.put("startingTime", d.first + ":00");
        info.put("lastTime", d.last + ":00");
        info.put("receivedAmount", BigDecimal.valueOf(line.fare).stripTrailingZeros().toPlainString());
        List<Map<String, Object>> stations = new ArrayList<>();
        for (int i = 0; i < d.stops.size(); i++) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("stationNo", i);
            s.put("stationName", d.stops.get(i));
            stations.add(s);
        }
        info.put("stations", stations);
        CityData.Direction go = line.direction(1);
        CityData.Direction back = line.direction(2);
        Map<String, Object> table = new LinkedHashMap<>();
        table.put("goStation", go == null ? null : go.firstStop());
        table.put("goTimes", go == null ? null : String.join(" ", go.departures()));
        table.put("backStation", back == null ? null : back.firstStop());
        table.put("backTimes", back == null ? null : String.join(" ", back.departures()));
        info.put("departuretimetable", table);
        return BackendServer.ok(info);
    }

    private Object carsForStation(Request request) {
        CityData data = CityData.get();
        CityData.Line line = data.findLine(request.param("lineName"));
        String station = request.paramOr("stationName", "");
        int cut = station.indexOf('_');
        int target;
        try {
            target = Integer.parseInt(station.substring(0, Math.max(cut, 0)));
        } catch (NumberFormatException e) {
            return BackendServer.fail(400, "站点参数有误");
        }
        List<String> order = Arrays.asList(request.paramOr("startStation", "").split(","));
        CityData.Direction d = null;
        if (line != null) {
            for (CityData.Direction each : line.directions) {
                if (each.stops.equals(order)) {
                    d = each;
                }
            }
        }
        if (d == null || target < 0 || target >= d.stops.size() || !d.stops.get(target).equals(station.substring(cut + 1))) {
            return BackendServer.fail(404, "未找到该线路的站点");
        }
        // metres from the first stop to each stop
        double[] at = new double[d.stops.size()];
        for (int i = 1; i < at.length; i++) {
            at[i] = at[i - 1] + data.rideDistance(d, i - 1, i);
        }
        LocalTime now;
        synchronized (this) {
            now = LocalTime.now(clock);
        }
        double seconds = now.toSecondOfDay();
        List<String> departures = d.departures();
        List<Map<String, Object>> cars = new ArrayList<>();
        for (int n = 0; n < departures.size(); n++) {
            double run = (seconds - CityData.minutes(departures.get(n)) * 60) * TransitPlanner.BUS_SPEED;
            if (run < 0 || run >= at[at.length - 1] || run > at[target]) {
                // not yet left, already in, or past the station
                continue;
            }
            int next = 1;
            while (at[next] <= run) {
                next++;
            }
            CityData.Stop a = data.findStop(d.stops.get(next - 1));
            CityData.Stop b = data.findStop(d.stops.get(next));
            double f = (run - at[next - 1]) / (at[next] - at[next - 1]);
            double willDistance = at[next] - run;
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("busNo", line.vehicles.get(n % line.vehicles.size()));
            car.put("lat", String.valueOf(a.lat + (b.lat - a.lat) * f));
            car.put("lon", String.valueOf(a.lng + (b.lng - a.lng) * f));
            car.put("speed", TransitPlanner.BUS_SPEED);
            car.put("nextSiteName", b.name);
            car.put("run", true);
            car.put("site", next);
            car.put("arriveNum", willDistance < 120 ? target - next : target - next + 1);
            car.put("roadNo", next);
            car.put("totalLen", Math.round(at[target] - run));
            car.put("direct", d.roundTrip);
            car.put("willDistance", Math.round(willDistance));
            cars.add(car);
        }
        return BackendServer.ok(cars);
    }
}
