/*
 * Helpers that turn map-search results into app data and reorder route lists. The three sorts and
 * the subway filter each copy result.getRouteLines() into a new ArrayList and rearrange only that
 * copy, so the search result keeps its order. toLocationBeans converts POI results to LocationBean
 * after dropping same-named entries, and toTransferBusBean sums one route into a TransferBusBean.
 * The remaining helpers split addresses, intersect string arrays and format times. The class keeps
 * no state besides its lazily created instance.
 */
package kl.enjoy.com.rushan.util;

import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kl.enjoy.com.rushan.bean.GetStations;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.bean.TransferBusBean;

public class RouteUtil {
    private static RouteUtil instance;
    public static RouteUtil getInstance() {
        if (instance == null) {
            synchronized (RouteUtil.class) {
                if (instance == null) {
                    instance = new RouteUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 找出站点在路线上的位置，找不到时返回0
     */
    public int indexOfStation(List<GetStations> stations, String keyName) {
        // Defaults to 0, so a missing name looks the same as a match on the first station; the
        // first match wins when names repeat, and keyName must not be null.
        int index = 0;
        for (int i = 0; i < stations.size(); i++) {
            String stationName = stations.get(i).getStationName();
            if (keyName.equals(stationName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 将秒数转化为时分
     */
    public String formatDuration(int sec) {
        if (sec <= 0) {
            return "00:00";
        } else {
            // Leftover seconds are dropped: 125 s gives min 2 and the text "02分".
            int min = sec / 60;//转化min
            if (min < 60) {
                return padTwoDigits(min) + "分";
            } else {
                // From one hour up: 3725 s gives min 62, hour 1 and min 2, so "01小时02分"; 360000 s
                // or more (over 99 hours) returns the fixed "99:59:59".
                int hour = min / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                min = min % 60;
                sec = sec - hour * 3600 - min * 60;
                return padTwoDigits(hour) + "小时" + padTwoDigits(min) + "分";
            }
        }
    }

    /**
     * 非搜索列表类型数据到位置类型数据转换
     */
    public ArrayList<LocationBean> toLocationBeans(List<PoiInfo> list) {
        // Entries are removed from the caller's list itself, not from a copy, so the list passed
        // in is changed.
        ArrayList<LocationBean> locationBeans = new ArrayList<>();
        //去掉list中名称相同的项，保留地址较长的
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                // name and address must be non-null for every entry that gets compared here.
                if (list.get(j).name.equals(list.get(i).name)) {
                    if (list.get(j).address.length() < list.get(i).address.length()) {
                        list.remove(j);
                        if (j < list.size() - 1) {
                            j++;//防止j越界
                        }
                    } else {
                        list.remove(i);
                        if (i > 0) {
                            i--;
                        }
                    }
                }
            }
        }
        // Each remaining PoiInfo must have a non-null location; name, city, address and uid are
        // copied as they are.
        for (int i = 0; i < list.size(); i++) {
            LocationBean locationBean = new LocationBean();
            locationBean.setName(list.get(i).name);
            locationBean.setCity(list.get(i).city);
            locationBean.setAddrStr(list.get(i).address);
            locationBean.setLongitude(list.get(i).location.longitude);
            locationBean.setLatitude(list.get(i).location.latitude);
            locationBean.setUid(list.get(i).uid);
            locationBeans.add(locationBean);
        }
        return locationBeans;
    }

    /**
     * 对获取结果进行排序（公交):按照时间由小到大
     */
    public List<MassTransitRouteLine> sortRoutesByDuration(MassTransitRouteResult result) {
        // A null result or a null route list yields null rather than an empty list.
        if (result != null) {
            List<MassTransitRouteLine> routeLines = result.getRouteLines();
            List<MassTransitRouteLine> newRouteLines = new ArrayList<>();
            if (routeLines != null) {
                newRouteLines.addAll(routeLines);
            } else {
                return null;
            }
            if (newRouteLines != null) {
                // Compares every position i with positions 0 to size-2 and swaps the two lines
                // whenever the one at i has the shorter duration.
                for (int i = 0; i < newRouteLines.size(); i++) {
                    for (int j = 0; j < newRouteLines.size() - 1; j++) {
                        MassTransitRouteLine ri = newRouteLines.get(i);
                        MassTransitRouteLine rj = newRouteLines.get(j);
                        //按照时间从小到大排序--换乘
                        if (ri.getDuration() < rj.getDuration()) {
                            newRouteLines.set(i, rj);
                            newRouteLines.set(j, ri);
                        }
                    }
                }
            }
            return newRouteLines;
        }
        return null;
    }

    /**
     * 将路线转换为换乘信息：总时间、步行距离和公交线路列表
     */
    public TransferBusBean toTransferBusBean(MassTransitRouteLine routeLine) {
        TransferBusBean transferBusBean = new TransferBusBean();
        List<String> lineBus = new ArrayList<>();//查询路线总的路线列表
        // A null route gives a bean with no time, distance or line list set.
        if (routeLine != null) {
            int totalTime = routeLine.getDuration();
            int distance = routeLine.getDistance();
            transferBusBean.setTotalTime(totalTime);//总时间
            // walkTotalDistance starts as the full route distance and is overwritten with the
            // summed walking distance after each step group, so it keeps the route distance only
            // when there are no step groups.
            transferBusBean.setWalkTotalDistance(distance);//总距离
            //每一步
            List<List<MassTransitRouteLine.TransitStep>> stepsLists = routeLine.getNewSteps();
            int walkDistance = 0;//总的步行距离
            for (int i = 0; i < stepsLists.size(); i++) {
                List<MassTransitRouteLine.TransitStep> steps = stepsLists.get(i);
                //每一步
                MassTransitRouteLine.TransitStep step = steps.get(0);
                String vehicleName;
                if (step.getVehileType().equals(MassTransitRouteLine.TransitStep
                        .StepVehicleInfoType.ESTEP_WALK)) {
                    walkDistance += step.getDistance();
                }
                //取出公交信息
                BusInfo busInfo = step.getBusInfo();
                if (busInfo != null && lineBus != null) {
                    vehicleName = busInfo.getName();
                    //获取公交路线总的路线列表
                    if (lineBus.size() > 0) {
                        // k < 1 limits the check to the first recorded name, so a name is appended
                        // whenever it differs from that one: buses A, B, B give [A, B, B].
                        for (int k = 0; k < lineBus.size() && k < 1; k++) {
                            if (!lineBus.get(k).equals(vehicleName)) {
                                lineBus.add(vehicleName);
                            }
                        }
                    } else {
                        lineBus.add(vehicleName);
                    }
                }
                transferBusBean.setWalkTotalDistance(walkDistance);  //总的步行距离
            }
            transferBusBean.setLineBus(lineBus);
        }
        return transferBusBean;
    }

    /**
     * 按";"拆分地址中的行政区
     */

    public String[] splitAddress(LocationBean bean) {
        String addStr = bean.getAddrStr();//有两个行政区
        // Throws NullPointerException if getAddrStr() returns null; an address without ";" comes
        // back as a one-element array.
        return addStr.split(";");
    }

    /**
     * @param arr1 两个需要比较的字符串数组
     * @param arr2 两个需要比较的字符串数组
     * @return 两个数组的交集
     */
    public String[] intersect(String[] arr1, String[] arr2) {
        // arr1's values become keys marked FALSE, each arr2 value flips a present key to TRUE, and
        // the TRUE keys form the result. Duplicates collapse and order follows HashMap iteration:
        // {a, b, a} and {b, c} give {b}.
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        LinkedList<String> list = new LinkedList<String>();
        for (String str : arr1) {
            if (!map.containsKey(str)) {
                map.put(str, Boolean.FALSE);
            }
        }
        for (String str : arr2) {
            if (map.containsKey(str)) {
                map.put(str, Boolean.TRUE);
            }
        }

        for (Map.Entry<String, Boolean> e : map.entrySet()) {
            if (e.getValue().equals(Boolean.TRUE)) {
                list.add(e.getKey());
            }
        }

        return list.toArray(new String[0]);
    }

    public String padTwoDigits(int time) {
        // Only 0 to 9 gain a leading zero: 7 gives "07", while 12 and -3 stay "12" and "-3".
        if (time >= 0 && time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }

    /**
     * 排序-步行最少
     */
    public List<MassTransitRouteLine> sortRoutesByWalkDistance(MassTransitRouteResult result) {
        // Returns null when result is null or has no route list.
        List<MassTransitRouteLine> newRouteLines = null;
        if (result != null) {
            List<MassTransitRouteLine> routeLines = result.getRouteLines();
            newRouteLines = new ArrayList<>();
            if (routeLines != null) {
                newRouteLines.addAll(routeLines);
            } else {
                return null;
            }
            if (newRouteLines != null) {
                for (int i = 0; i < newRouteLines.size(); i++) {
                    // Bubble sort: each pass moves the line with the most walking toward the end,
                    // and equal distances are never swapped, so ties keep their search order.
                    for (int j = 0; j < newRouteLines.size() - i - 1; j++) {
                        MassTransitRouteLine current = newRouteLines.get(j);
                        List<List<MassTransitRouteLine.TransitStep>> currentSteps = current.getNewSteps();
                        // Walking distance is recomputed for both neighbours on every comparison
                        // by summing the first step of each group whose type is ESTEP_WALK.
                        int walkDistance1 = 0;//总的步行距离
                        for (int k = 0; k < currentSteps.size(); k++) {
                            MassTransitRouteLine.TransitStep step = currentSteps.get(k).get(0);
                            if (step.getVehileType().equals(MassTransitRouteLine.TransitStep
                                    .StepVehicleInfoType.ESTEP_WALK)) {
                                walkDistance1 += step.getDistance();
                            }
                        }
                        MassTransitRouteLine next = newRouteLines.get(j + 1);
                        List<List<MassTransitRouteLine.TransitStep>> nextSteps = next.getNewSteps();
                        int walkDistance2 = 0;//总的步行距离
                        for (int k = 0; k < nextSteps.size(); k++) {
                            MassTransitRouteLine.TransitStep step = nextSteps.get(k).get(0);
                            if (step.getVehileType().equals(MassTransitRouteLine.TransitStep
                                    .StepVehicleInfoType.ESTEP_WALK)) {
                                walkDistance2 += step.getDistance();
                            }
                        }
                        if (walkDistance1 > walkDistance2) {
                            newRouteLines.set(j, next);
                            newRouteLines.set(j + 1, current);
                        }
                    }
                }
            }
        }
        return newRouteLines;
    }

    /**
     * 公交出行按换乘步骤数排序
     */
    public List<MassTransitRouteLine> sortRoutesBySteps(MassTransitRouteResult result) {
        // A null result or a null route list gives null.
        List<MassTransitRouteLine> newRouteLines = null;
        if (result != null) {
            List<MassTransitRouteLine> routeLines = result.getRouteLines();
            newRouteLines = new ArrayList<>();
            if (routeLines != null) {
                newRouteLines.addAll(routeLines);
            } else {
                return null;
            }
            if (newRouteLines != null) {
                // Same bubble sort as the walking sort, keyed on how many step groups a line has;
                // lines with equal counts keep their order.
                for (int i = 0; i < newRouteLines.size(); i++) {
                    for (int j = 0; j < newRouteLines.size() - 1 - i; j++) {
                        MassTransitRouteLine current = newRouteLines.get(j);
                        List<List<MassTransitRouteLine.TransitStep>> currentSteps = current.getNewSteps();
                        MassTransitRouteLine next = newRouteLines.get(j + 1);
                        List<List<MassTransitRouteLine.TransitStep>> nextSteps = next.getNewSteps();
                        //步骤数目多的排在后面
                        if (currentSteps.size() > nextSteps.size()) {
                            newRouteLines.set(j, next);
                            newRouteLines.set(j + 1, current);
                        }
                    }
                }
            }
        }
        return newRouteLines;
    }

    /**
     * 去除地铁路线
     */
    public List<MassTransitRouteLine> removeSubwayRoutes(MassTransitRouteResult result){
        // Unlike the sorts, a null route list here gives an empty list; only a null result gives
        // null.
        List<MassTransitRouteLine> newRouteLines = null;
        if(result!=null){
            List<MassTransitRouteLine> routeLines = result.getRouteLines();
            newRouteLines = new ArrayList<>();
            if(routeLines!=null){
                newRouteLines.addAll(routeLines);
            }
            if(newRouteLines!=null){
                // A line is dropped as soon as the first step of any of its groups has bus info
                // whose name contains "号线"; break then moves on to the next line.
                for(int i =0;i<newRouteLines.size();i++){
                    MassTransitRouteLine routeLine = newRouteLines.get(i);
                    List<List<MassTransitRouteLine.TransitStep>> steps = routeLine.getNewSteps();
                    for (int s = 0; s < steps.size(); s++) {
                        MassTransitRouteLine.TransitStep step = steps.get(s).get(0);
                        BusInfo busInfo = step.getBusInfo();
                        if (busInfo != null) {
                            busInfo.getStopNum();
                            busInfo.getDepartureStation();
                            busInfo.getArriveStation();
                            busInfo.getType();//交通类型
                            String vehicleName = busInfo.getName();
                            // getName() must not be null for steps that carry bus info.
                            if (vehicleName.contains("号线")){//去掉地铁路线
                                newRouteLines.remove(i);
                                // Steps back after removal so the element shifted into slot i is
                                // not skipped.
                                i--;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return newRouteLines;
    }
}
