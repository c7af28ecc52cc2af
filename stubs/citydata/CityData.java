/* Stand-in data for the map and bus services (not served): Rushan's stops, lines and places, read from data/rushan.json. */
package citydata;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The city's bus network and named places, shared by the Baidu search stand-ins and the backend
 * stand-in. Coordinates are bd09ll. Loaded once from the classpath resource "/data/rushan.json",
 * or else from the file stubs/data/rushan.json under the working directory.
 */
public class CityData {
    public static final String RESOURCE = "/data/rushan.json";
    public static final String FILE = "stubs/data/rushan.json";

    public static class Point {
        public String uid;
        public String name;
        public double lat;
        public double lng;
        public String street;
    }

    /** A bus stop. Its name is its key: line directions list stops by name. */
    public static class Stop extends Point {
    }

    /** A named place (hospital, station, school, mall...). tags are the category words it answers to. */
    public static class Place extends Point {
        public List<String> tags;
        public String streetNumber;
    }

    /** One direction of a line. roundTrip 1 runs the stop list in order, 2 in reverse. */
    public static class Direction {
        public String uid;
        public int roundTrip;
        /** First and last departure from the first stop, "HH:mm". */
        public String first;
        public String last;
        /** Minutes between departures. */
        public int interval;
        /** Stop names in riding order. */
        public List<String> stops;
        transient Line line;

        public Line getLine() {
            return line;
        }

        public String firstStop() {
            return stops.get(0);
        }

        public String lastStop() {
            return stops.get(stops.size() - 1);
        }

        public int indexOf(String stopName) {
            return stops.indexOf(stopName);
        }

        /** Departure times from the first stop, "HH:mm", from first to last every interval minutes. */
        public List<String> departures() {
            List<String> times = new ArrayList<>();
            int start = minutes(first);
            int end = minutes(last);
            for (int t = start; t <= end && interval > 0; t += interval) {
                times.add(String.format("%02d:%02d", t / 60, t % 60));
            }
            return times;
        }
    }

    public static class Line {
        public String uid;
        /** e.g. "1路" */
        public String name;
        /** Fare in yuan. */
        public double fare;
        /** Plate numbers of the buses that run the line. */
        public List<String> vehicles;
        public List<Direction> directions;

        /** The direction with this roundTrip (1 or 2), or null. */
        public Direction direction(int roundTrip) {
            for (Direction d : directions) {
                if (d.roundTrip == roundTrip) {
                    return d;
                }
            }
            return null;
        }
    }

    /** An address near a point: the nearest place or stop (within 1 km) gives the street. */
    public static class Address {
        public String province;
        public String city;
        public String district;
        public String street;
        /** The house number of a place within 150 m, else "". */
        public String streetNumber;
        /** The place or stop the address was taken from. */
        public Point nearest;
        public double nearestDistance;

        /** e.g. "山东省威海市乳山市胜利街1号". */
        public String formatted;
    }

    public static class Center {
        public double lat;
        public double lng;
    }

    public String city;
    public String shortName;
    public String province;
    public String prefecture;
    /** City names a search may use for this city ("乳山", "乳山市", and the prefecture). */
    public List<String> aliases;
    public Center center;
    /** Points farther than this from the centre are outside the city. */
    public double radiusKm;
    public List<Stop> stops;
    public List<Line> lines;
    public List<Place> places;

    private static CityData instance;

    /** The city's data, loaded on first use. */
    public static synchronized CityData get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    static CityData load() {
        InputStream in = CityData.class.getResourceAsStream(RESOURCE);
        try {
            if (in == null) {
                File file = new File(FILE);
                if (!file.isFile()) {
                    throw new IllegalStateException("city data not found: classpath " + RESOURCE + " or " + file.getAbsolutePath());
                }
                in = new FileInputStream(file);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            CityData data = new Gson().fromJson(reader, CityData.class);
            for (Line line : data.lines) {
                for (Direction d : line.directions) {
                    d.line = line;
                }
            }
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("city data unreadable", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // ---- look-ups ----

    public List<Stop> getStops() {
        return stops;
    }

    public List<Line> getLines() {
        return lines;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public Stop findStop(String name) {
        for (Stop s : stops) {
            if (s.name.equals(name)) {
                return s;
            }
        }
        return null;
    }

    /** The line with this name; "1" also finds "1路". */
    public Line findLine(String name) {
        if (name == null) {
            return null;
        }
        for (Line l : lines) {
            if (l.name.equals(name) || l.name.equals(name + "路")) {
                return l;
            }
        }
        return null;
    }

    public Direction findDirection(String uid) {
        for (Line l : lines) {
            for (Direction d : l.directions) {
                if (d.uid.equals(uid)) {
                    return d;
                }
            }
        }
        return null;
    }

    /** Lines that stop at the named stop, in data order. */
    public List<Line> linesAtStop(String stopName) {
        List<Line> result = new ArrayList<>();
        for (Line l : lines) {
            for (Direction d : l.directions) {
                if (d.stops.contains(stopName)) {
                    result.add(l);
                    break;
                }
            }
        }
        return result;
    }

    /** The stops of a direction, in riding order. */
    public List<Stop> stopsOf(Direction d) {
        List<Stop> result = new ArrayList<>();
        for (String name : d.stops) {
            result.add(findStop(name));
        }
        return result;
    }

    /** Metres along the direction from stop index from to stop index to (straight lines between stops). */
    public double rideDistance(Direction d, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) {
            Stop a = findStop(d.stops.get(i));
            Stop b = findStop(d.stops.get(i + 1));
            sum += distance(a.lat, a.lng, b.lat, b.lng);
        }
        return sum;
    }

    /** Whether a city name (as a search or a located client gives it) means this city. */
    public boolean isCity(String name) {
        if (name == null) {
            return false;
        }
        String n = name.trim();
        for (String a : aliases) {
            if (a.equals(n)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a point lies within the city's area. */
    public boolean contains(double lat, double lng) {
        return distance(center.lat, center.lng, lat, lng) <= radiusKm * 1000;
    }

    /** Stops within radius metres of a point, nearest first. */
    public List<Stop> stopsNear(double lat, double lng, double radius) {
        List<Stop> result = new ArrayList<>();
        for (Stop s : stops) {
            if (distance(lat, lng, s.lat, s.lng) <= radius) {
                result.add(s);
            }
        }
        sortByDistance(result, lat, lng);
        return result;
    }

    public <T extends Point> void sortByDistance(List<T> points, final double lat, final double lng) {
        Collections.sort(points, (a, b) -> Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng)));
    }

    /** The address of a point, or null when it is outside the city. */
    public Address addressAt(double lat, double lng) {
        if (!contains(lat, lng)) {
            return null;
        }
        Point nearest = null;
        double best = Double.MAX_VALUE;
        Place place = null;
        double bestPlace = Double.MAX_VALUE;
        List<Point> all = new ArrayList<>();
        all.addAll(places);
        all.addAll(stops);
        for (Point p : all) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < best) {
                best = d;
                nearest = p;
            }
            if (p instanceof Place && d < bestPlace) {
                bestPlace = d;
                place = (Place) p;
            }
        }
        Address a = new Address();
        a.province = province;
        a.city = city;
        a.district = city;
        // a place this close gives its house number too; far from everything there is no street
        boolean atPlace = bestPlace <= 150;
        a.street = atPlace ? place.street : best <= 1000 ? nearest.street : "";
        a.streetNumber = atPlace ? place.streetNumber : "";
        a.nearest = nearest;
        a.nearestDistance = best;
        a.formatted = province + prefecture + city + a.street + a.streetNumber;
        return a;
    }

    // ---- keyword search ----

    /** Words that ask for every bus stop, and those that ask for stops and lines. */
    static final String[] STOP_WORDS = {"公交站", "公交车站", "公交站点", "站台"};
    static final String[] TRANSIT_WORDS = {"公交", "公交车", "公交线路", "公交路线"};

    /** One search hit: a stop, a place, or one direction of a line. */
    public static class Hit {
        public static final int STOP = 1, LINE = 2, PLACE = 3;
        public int kind;
        /** The stop or place (null for a line). */
        public Point point;
        /** The line direction (null for a stop or place). */
        public Direction direction;
        /** 0 exact name, 1 name starts with the keyword, 2 name contains it, 3 category word. */
        public int rank;
    }

    /**
     * Stops, line directions and places whose name holds the keyword, or whose category the
     * keyword names ("公交站", "医院", ...). A leading city name in the keyword is ignored. Best
     * matches first (exact name, prefix, contains, category), then lines, stops, places.
     */
    public List<Hit> search(String keyword) {
        List<Hit> hits = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return hits;
        }
        String kw = keyword.trim();
        // "乳山东方商城" also finds "东方商城"
        String bare = kw;
        for (String prefix : new String[]{city, shortName}) {
            if (kw.startsWith(prefix) && kw.length() > prefix.length()) {
                bare = kw.substring(prefix.length());
                break;
            }
        }
        boolean allStops = in(kw, STOP_WORDS) || in(kw, TRANSIT_WORDS);
        boolean allLines = in(kw, TRANSIT_WORDS);
        // "人民医院站" also finds the stop "人民医院"
        String stopKw = kw.length() > 1 && kw.endsWith("站") && findStop(kw) == null ? kw.substring(0, kw.length() - 1) : kw;
        // "1路公交", "1路车" find "1路"
        String lineKw = kw.replaceAll("(公交车|公交|车)$", "");
        for (Line l : lines) {
            int rank = lineKw.isEmpty() ? -1 : rank(l.name, lineKw);
            if (rank < 0 && allLines) {
                rank = 3;
            }
            if (rank >= 0) {
                for (Direction d : l.directions) {
                    Hit h = new Hit();
                    h.kind = Hit.LINE;
                    h.direction = d;
                    h.rank = rank;
                    hits.add(h);
                }
            }
        }
        for (Stop s : stops) {
            int rank = best(rank(s.name, stopKw), rank(s.name, bare));
            if (rank < 0 && allStops) {
                rank = 3;
            }
            if (rank >= 0) {
                Hit h = new Hit();
                h.kind = Hit.STOP;
                h.point = s;
                h.rank = rank;
                hits.add(h);
            }
        }
        for (Place p : places) {
            int rank = best(rank(p.name, kw), rank(p.name, bare));
            if (rank < 0 && kw.length() >= 2) {
                for (String tag : p.tags) {
                    if (tag.contains(kw)) {
                        rank = 3;
                        break;
                    }
                }
            }
            if (rank >= 0) {
                Hit h = new Hit();
                h.kind = Hit.PLACE;
                h.point = p;
                h.rank = rank;
                hits.add(h);
            }
        }
        // stable: equal ranks keep lines, stops, places in data order
        Collections.sort(hits, (a, b) -> Integer.compare(a.rank, b.rank));
        return hits;
    }

    private static int rank(String name, String kw) {
        if (name.equals(kw)) {
            return 0;
        }
        if (name.startsWith(kw)) {
            return 1;
        }
        return name.contains(kw) ? 2 : -1;
    }

    private static int best(int a, int b) {
        return a < 0 ? b : b < 0 ? a : Math.min(a, b);
    }

    private static boolean in(String kw, String[] words) {
        for (String w : words) {
            if (w.equals(kw)) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers ----

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** "HH:mm" to minutes after midnight. */
    public static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
