/* Stand-in for Baidu's transit route servers (not served): plans bus trips over the data in CityData. */
package citydata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plans trips between two points: a walk to a stop, one bus or two with a change (at the same stop
 * or a short walk apart), and a walk to the end. Distances are straight lines between points and
 * between consecutive stops; walking is 1.2 m/s and the bus 6 m/s. Plain Java, so it runs and can
 * be checked outside Android.
 */
public class TransitPlanner {
    public static final double WALK_SPEED = 1.2;
    public static final double BUS_SPEED = 6.0;
    /** How far one is willing to walk to or from a stop. */
    static final double ACCESS_RADIUS = 1200;
    /** Farther still when no stop is that close. */
    static final double ACCESS_RADIUS_MAX = 3000;
    /** Longest walk between two stops when changing buses. */
    static final double TRANSFER_WALK = 400;
    /** A trip this short is walked. */
    static final double WALK_ONLY = 1500;
    /** Ends closer than this are "too near" for a trip. */
    public static final double TOO_NEAR = 50;
    static final int MAX_PLANS = 10;

    /** One leg: a walk, or a ride on one line direction from stop index board to stop index alight. */
    public static class Leg {
        public boolean walk;
        public double fromLat, fromLng, toLat, toLng;
        public int distance;
        public int duration;
        /** For a ride: the direction taken and other directions that make the same ride. */
        public CityData.Direction direction;
        public List<CityData.Direction> alternatives = new ArrayList<>();
        public int board, alight;
        /** Names of the stops the leg starts or ends at (null at the trip's ends). */
        public String fromStop, toStop;

        public int stopCount() {
            return alight - board;
        }
    }

    public static class Plan {
        public List<Leg> legs = new ArrayList<>();
        public int distance;
        public int duration;
        public int walkDistance;
        public int rides;

        void add(Leg leg) {
            legs.add(leg);
            distance += leg.distance;
            duration += leg.duration;
            if (leg.walk) {
                walkDistance += leg.distance;
            } else {
                rides++;
            }
        }

        /** Same stops in the same order, whatever line: such plans are one plan with alternatives. */
        String key() {
            StringBuilder sb = new StringBuilder();
            for (Leg l : legs) {
                if (!l.walk) {
                    sb.append(l.fromStop).append('>').append(l.toStop).append('|');
                }
            }
            return sb.toString();
        }

        /** Order of recommendation: time, with a change counting 5 minutes and walking counting double. */
        double score() {
            return duration + 300 * Math.max(0, rides - 1) + walkDistance / WALK_SPEED;
        }
    }

    private final CityData data;

    public TransitPlanner(CityData data) {
        this.data = data;
    }

    /**
     * Plans from one point to another, in order of recommendation; empty when no bus joins them
     * and they are too far apart to walk.
     */
    public List<Plan> plan(double fromLat, double fromLng, double toLat, double toLng) {
        List<CityData.Stop> access = reachable(fromLat, fromLng);
        List<CityData.Stop> egress = reachable(toLat, toLng);
        Map<String, Plan> best = new LinkedHashMap<>();
        List<Plan> candidates = new ArrayList<>();
        for (CityData.Line line : data.lines) {
            for (CityData.Direction d : line.directions) {
                candidates.addAll(direct(d, access, egress, fromLat, fromLng, toLat, toLng));
            }
        }
        double bestDirect = Double.MAX_VALUE;
        for (Plan p : candidates) {
            bestDirect = Math.min(bestDirect, p.duration);
        }
        for (CityData.Line a : data.lines) {
            for (CityData.Direction da : a.directions) {
                for (CityData.Line b : data.lines) {
                    if (a == b) {
                        continue;
                    }
                    for (CityData.Direction db : b.directions) {
                        Plan p = change(da, db, access, egress, fromLat, fromLng, toLat, toLng);
                        // a change is only worth offering when no direct bus is much quicker
                        if (p != null && p.duration < bestDirect * 1.5 + 600) {
                            candidates.add(p);
                        }
                    }
                }
            }
        }
        for (Plan p : candidates) {
            Plan same = best.get(p.key());
            if (same == null) {
                best.put(p.key(), p);
            } else if (p.duration < same.duration) {
                merge(p, same);
                best.put(p.key(), p);
            } else {
                merge(same, p);
            }
        }
        List<Plan> plans = new ArrayList<>();
        for (Plan p : best.values()) {
            if (!dominated(p, best.values())) {
                plans.add(p);
            }
        }
        double straight = CityData.distance(fromLat, fromLng, toLat, toLng);
        if (straight <= WALK_ONLY) {
            Plan walk = new Plan();
            walk.add(walk(fromLat, fromLng, null, toLat, toLng, null));
            plans.add(walk);
        }
        Collections.sort(plans, (x, y) -> Double.compare(x.score(), y.score()));
        return plans.size() > MAX_PLANS ? new ArrayList<>(plans.subList(0, MAX_PLANS)) : plans;
    }

    /** Whether another plan is clearly better: no slower, no more walking, no more rides, and a minute quicker or 100 m less walking. */
    private static boolean dominated(Plan p, Iterable<Plan> all) {
        for (Plan q : all) {
            if (q != p && q.rides <= p.rides && q.walkDistance <= p.walkDistance && q.duration <= p.duration
                    && (q.duration < p.duration - 60 || q.walkDistance < p.walkDistance - 100)) {
                return true;
            }
        }
        return false;
    }

    /** Stops one can walk to from a point: those within ACCESS_RADIUS, else the nearest two within ACCESS_RADIUS_MAX. */
    List<CityData.Stop> reachable(double lat, double lng) {
        List<CityData.Stop> near = data.stopsNear(lat, lng, ACCESS_RADIUS);
        if (near.isEmpty()) {
            near = data.stopsNear(lat, lng, ACCESS_RADIUS_MAX);
            if (near.size() > 2) {
                near = new ArrayList<>(near.subList(0, 2));
            }
        }
        return near;
    }

    /** For one direction: the quickest ride between the two ends and, if different, the one with least walking. */
    private List<Plan> direct(CityData.Direction d, List<CityData.Stop> access, List<CityData.Stop> egress,
                              double fromLat, double fromLng, double toLat, double toLng) {
        Plan quickest = null, leastWalk = null;
        for (CityData.Stop on : access) {
            int i = d.indexOf(on.name);
            if (i < 0) {
                continue;
            }
            for (CityData.Stop off : egress) {
                int j = d.indexOf(off.name);
                if (j <= i) {
                    continue;
                }
                Plan p = new Plan();
                p.add(walk(fromLat, fromLng, null, on.lat, on.lng, on.name));
                p.add(ride(d, i, j));
                p.add(walk(off.lat, off.lng, off.name, toLat, toLng, null));
                if (quickest == null || p.duration < quickest.duration) {
                    quickest = p;
                }
                if (leastWalk == null || p.walkDistance < leastWalk.walkDistance) {
                    leastWalk = p;
                }
            }
        }
        List<Plan> result = new ArrayList<>();
        if (quickest != null) {
            result.add(quickest);
            if (leastWalk != quickest && !leastWalk.key().equals(quickest.key())) {
                result.add(leastWalk);
            }
        }
        return result;
    }

    /** The quickest trip riding da and then db, changing at the same stop or a short walk apart; null if none. */
    private Plan change(CityData.Direction da, CityData.Direction db, List<CityData.Stop> access, List<CityData.Stop> egress,
                        double fromLat, double fromLng, double toLat, double toLng) {
        Plan best = null;
        for (CityData.Stop on : access) {
            int i = da.indexOf(on.name);
            if (i < 0) {
                continue;
            }
            // no change on a line that itself reaches the end
            boolean direct = false;
            for (CityData.Stop off : egress) {
                if (da.indexOf(off.name) > i) {
                    direct = true;
                }
            }
            if (direct) {
                continue;
            }
            for (int k = i + 1; k < da.stops.size(); k++) {
                CityData.Stop x = data.findStop(da.stops.get(k));
                for (int m = 0; m < db.stops.size() - 1; m++) {
                    CityData.Stop y = data.findStop(db.stops.get(m));
                    double gap = CityData.distance(x.lat, x.lng, y.lat, y.lng);
                    if (gap > TRANSFER_WALK) {
                        continue;
                    }
                    for (CityData.Stop off : egress) {
                        int j = db.indexOf(off.name);
                        if (j <= m || db.indexOf(on.name) >= 0 && db.indexOf(on.name) < m) {
                            // the second bus already passes the boarding stop: ride it from there instead
                            continue;
                        }
                        Plan p = new Plan();
                        p.add(walk(fromLat, fromLng, null, on.lat, on.lng, on.name));
                        p.add(ride(da, i, k));
                        if (x != y) {
                            p.add(walk(x.lat, x.lng, x.name, y.lat, y.lng, y.name));
                        }
                        p.add(ride(db, m, j));
                        p.add(walk(off.lat, off.lng, off.name, toLat, toLng, null));
                        if (best == null || p.duration < best.duration) {
                            best = p;
                        }
                    }
                }
            }
        }
        return best;
    }

    private Leg walk(double aLat, double aLng, String aStop, double bLat, double bLng, String bStop) {
        Leg leg = new Leg();
        leg.walk = true;
        leg.fromLat = aLat;
        leg.fromLng = aLng;
        leg.toLat = bLat;
        leg.toLng = bLng;
        leg.fromStop = aStop;
        leg.toStop = bStop;
        leg.distance = (int) Math.round(CityData.distance(aLat, aLng, bLat, bLng));
        leg.duration = (int) Math.round(leg.distance / WALK_SPEED);
        return leg;
    }

    private Leg ride(CityData.Direction d, int board, int alight) {
        CityData.Stop a = data.findStop(d.stops.get(board));
        CityData.Stop b = data.findStop(d.stops.get(alight));
        Leg leg = new Leg();
        leg.direction = d;
        leg.board = board;
        leg.alight = alight;
        leg.fromStop = a.name;
        leg.toStop = b.name;
        leg.fromLat = a.lat;
        leg.fromLng = a.lng;
        leg.toLat = b.lat;
        leg.toLng = b.lng;
        leg.distance = (int) Math.round(data.rideDistance(d, board, alight));
        leg.duration = (int) Math.round(leg.distance / BUS_SPEED);
        return leg;
    }

    /** Adds other's lines as alternatives for the rides of a plan with the same stops (same key). */
    private static void merge(Plan into, Plan other) {
        int k = 0;
        for (Leg leg : into.legs) {
            if (leg.walk) {
                continue;
            }
            while (k < other.legs.size() && other.legs.get(k).walk) {
                k++;
            }
            if (k < other.legs.size()) {
                Leg o = other.legs.get(k);
                List<CityData.Direction> ds = new ArrayList<>();
                ds.add(o.direction);
                ds.addAll(o.alternatives);
                for (CityData.Direction d : ds) {
                    if (d != leg.direction && !leg.alternatives.contains(d)) {
                        leg.alternatives.add(d);
                    }
                }
                k++;
            }
        }
    }
}
