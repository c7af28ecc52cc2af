/* Stand-in for the Baidu Map search SDK (not served): public-transport route planning over the city data, in place of Baidu's servers. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TransitResultNode;

import java.util.ArrayList;
import java.util.List;

import citydata.CityData;
import citydata.TransitPlanner;

/**
 * masstransitSearch plans bus trips with citydata.TransitPlanner (walk, one bus or two with a
 * change, walk). Ends are points, or a city and a place or stop name. Errors: an end in another
 * city than the data's gives NOT_SUPPORT_BUS_2CITY, a name matching several places
 * AMBIGUOUS_ROURE_ADDR, an unknown name or no plan RESULT_NOT_FOUND, ends under 50 m apart
 * ST_EN_TOO_NEAR. The result reaches the listener on the main thread.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * The plan is computed synchronously on the calling thread before the result is posted. The
     * SDK hands the request to Baidu's servers and returns at once.
     */
    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null) {
            return false;
        }
        final MassTransitRouteResult result = plan(CityData.get(), option.from, option.to);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetMassTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Where an end resolved to. */
    private static final int IN_CITY = 0, OUTSIDE = 1, AMBIGUOUS = 2, UNKNOWN = 3;

    private static class End {
        int state;
        double lat, lng;
    }

    /**
     * Names are matched only against the local stops and places from CityData.search, with no
     * geocoding. An exact name match wins, and otherwise exactly one partial match is needed.
     */
    private static End resolve(CityData data, PlanNode node) {
        End end = new End();
        if (node.location != null) {
            end.lat = node.location.latitude;
            end.lng = node.location.longitude;
            end.state = data.contains(end.lat, end.lng) ? IN_CITY : OUTSIDE;
            return end;
        }
        if (!data.isCity(node.city)) {
            end.state = node.city == null || node.city.trim().isEmpty() ? UNKNOWN : OUTSIDE;
            return end;
        }
        CityData.Point exact = null;
        List<CityData.Point> partial = new ArrayList<>();
        for (CityData.Hit hit : data.search(node.name)) {
            if (hit.point == null) {
                continue;
            }
            if (hit.point.name.equals(node.name) && exact == null) {
                exact = hit.point;
            }
            partial.add(hit.point);
        }
        CityData.Point p = exact != null ? exact : partial.size() == 1 ? partial.get(0) : null;
        if (p == null) {
            end.state = partial.isEmpty() ? UNKNOWN : AMBIGUOUS;
            return end;
        }
        end.state = IN_CITY;
        end.lat = p.lat;
        end.lng = p.lng;
        return end;
    }

    static MassTransitRouteResult plan(CityData data, PlanNode from, PlanNode to) {
        MassTransitRouteResult result = new MassTransitRouteResult();
        End a = resolve(data, from);
        End b = resolve(data, to);
        // An end outside the data's area fails the request. The SDK's mass-transit search also
        // plans routes between cities.
        if (a.state == OUTSIDE || b.state == OUTSIDE) {
            boolean oneInCity = a.state != OUTSIDE || b.state != OUTSIDE;
            result.error = oneInCity ? SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY : SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        if (a.state == AMBIGUOUS || b.state == AMBIGUOUS) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR;
            return result;
        }
        if (a.state == UNKNOWN || b.state == UNKNOWN) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        if (CityData.distance(a.lat, a.lng, b.lat, b.lng) < TransitPlanner.TOO_NEAR) {
            result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
            return result;
        }
        List<TransitPlanner.Plan> plans = new TransitPlanner(data).plan(a.lat, a.lng, b.lat, b.lng);
        if (plans.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.routeLines = new ArrayList<>();
        for (TransitPlanner.Plan p : plans) {
            result.routeLines.add(toRouteLine(data, p));
        }
        result.origin = new TransitResultNode(data.city);
        return result;
    }

    private static MassTransitRouteLine toRouteLine(CityData data, TransitPlanner.Plan plan) {
        List<List<MassTransitRouteLine.TransitStep>> steps = new ArrayList<>();
        for (TransitPlanner.Leg leg : plan.legs) {
            List<MassTransitRouteLine.TransitStep> group = new ArrayList<>();
            if (leg.walk) {
                String text = "步行" + leg.distance + "米" + (leg.toStop != null ? "，到达" + station(leg.toStop) : "");
                group.add(new MassTransitRouteLine.TransitStep(MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK,
                        null, text, leg.distance, leg.duration,
                        new LatLng(leg.fromLat, leg.fromLng), new LatLng(leg.toLat, leg.toLng)));
            } else {
                group.add(busStep(data, leg.direction, leg.fromStop, leg.toStop));
                for (CityData.Direction d : leg.alternatives) {
                    group.add(busStep(data, d, leg.fromStop, leg.toStop));
                }
            }
            steps.add(group);
        }
        return new MassTransitRouteLine(plan.distance, plan.duration, steps);
    }

    private static MassTransitRouteLine.TransitStep busStep(CityData data, CityData.Direction d, String fromStop, String toStop) {
        int board = d.indexOf(fromStop);
        int alight = d.indexOf(toStop);
        CityData.Stop a = data.findStop(fromStop);
        CityData.Stop b = data.findStop(toStop);
        int distance = (int) Math.round(data.rideDistance(d, board, alight));
        BusInfo bus = new BusInfo();
        bus.setName(d.getLine().name);
        bus.setType(0);
        bus.setDepartureStation(station(fromStop));
        bus.setArriveStation(station(toStop));
        bus.setStopNum(alight - board);
        String text = "乘坐" + bus.getName() + "(开往" + station(d.lastStop()) + "方向)，经过" + bus.getStopNum() + "站，到达" + station(toStop);
        return new MassTransitRouteLine.TransitStep(MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS,
                bus, text, distance, (int) Math.round(distance / TransitPlanner.BUS_SPEED),
                new LatLng(a.lat, a.lng), new LatLng(b.lat, b.lng));
    }

    /** A stop as Baidu names it on a step: with a trailing "站". */
    private static String station(String stop) {
        return stop.endsWith("站") ? stop : stop + "站";
    }
}
