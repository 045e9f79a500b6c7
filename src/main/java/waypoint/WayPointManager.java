/*
 * Keeps an ordered list of c_2 waypoints for a route and keeps it in step with navigation state.
 * parseWayPoints rebuilds the list from WayPointInfo entries, groups them by d() into a_2 records
 * stored on NaviConfig, and picks the start and end waypoints. It pushes those points to a
 * RouteDataSource unless some entry is styled. updatePathPoints and updateProgress then write
 * per-entry values taken from the calculated path and the current step. Most members lock this
 * instance, and entries whose L() is true are left out of the active views.
 */
package waypoint;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.core.waypoint.a_2;
import com.amap.sctx.core.waypoint.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.map.util.AuthConfig;
import app.route5.RouteDataSource;
import navi.NaviConfig;

/**
 * 途经点管理类
 */
public final class WayPointManager {

    /**
     * 监听器
     */
    public interface Listener {

    }

    public final Listener listener = null;
    /**
     * Holds the parsed entries other than the one in the last position of infos, which
     * parseWayPoints stores as NaviConfig.endWayPoint instead.
     */
    public List<c_2> waypoints = new ArrayList<c_2>();

    /**
     * Only ever set to true, when a parsed entry's style has d() true; clear() and later parses
     * leave it as is.
     */
    public boolean styled = false;

    /**
     * 检查一下途经点状态
     *
     * @param info {@link c_2}
     * @return 是否为可用的有效途经点
     */
    public static boolean checkWayPointState(c_2 info, NaviConfig userInfo) {
        // With no per-user records, every waypoint counts as usable. Otherwise the first record
        // whose h() equals info.d() decides, usable only when its u() is 0, and no matching record
        // also means usable.
        if (null == userInfo.wayPointUsers || userInfo.wayPointUsers.size() == 0) {
            return true;
        }
        for (a_2 temp : userInfo.wayPointUsers) {
            if (temp.h().equals(info.d())) {
                return temp.u() == 0;
            }
        }
        return true;
    }

    public synchronized void clear() {
        waypoints.clear();
    }

    public synchronized void updateProgress(AMapNavi navi, int index, int priority, int distance) {
        int passedDis = distance;
        int startIndex = index;
        int startDis = priority;
        List<AMapNaviStep> pathSteps = navi.getNaviPath().getSteps();
        // index must be a valid step index of the current path, or get throws.
        int stepEndIndex = pathSteps.get(startIndex).getEndIndex();
        int lastId = 0;
        int nextId = startIndex + 1;

        // Walks the steps after index and adds each step's time and length to the running totals.
        // Example: if step 2 ends at point 40 with distance 100 and priority 10, and a waypoint
        // has w() 90, then step 3 (ending at 60, time 5, length 50) gives 15/150. Step 4 (ending
        // at 90, time 7, length 70) then gives 22/220 and stamps p(22), r(220), l(4).
        for (int i = nextId; i <= pathSteps.size() - 1; i++) {
            AMapNaviStep temp = pathSteps.get(i);
            for (int j = lastId; j < waypoints.size(); j++) {
                c_2 e = waypoints.get(j);
                // A waypoint at the end of the current step gets the incoming totals and the
                // current step index.
                if (stepEndIndex == e.w()) {
                    e.r(passedDis);
                    e.p(startDis);
                    //相等
                    e.l(startIndex);
                } else if (stepEndIndex > e.w()) {
                    //跳过
                    e.r(0);
                    e.p(0);
                } else {
                    // For a waypoint ahead of the current step, a step ending before w() adds its
                    // totals and breaks to the next step, keeping lastId on this waypoint. A step
                    // ending exactly on w() stamps the waypoint and moves lastId past it. A step
                    // ending beyond w() changes nothing for it.
                    if (temp.getEndIndex() < e.w()) {
                        startDis += temp.getTime();
                        passedDis += temp.getLength();
                        lastId = j;
                        break;
                    } else if (temp.getEndIndex() == e.w()) {
                        startDis += temp.getTime();
                        passedDis += temp.getLength();
                        e.p(startDis);
                        e.r(passedDis);
                        e.l(i);
                        lastId = j + 1;
                        break;
                    }
                }
            }
        }

    }

    public synchronized void updatePathPoints(AMapNaviPath path, int[] pathPoints) {
        List<NaviLatLng> pathWayPoints = path.getWayPoint();
        List<c_2> points = getActiveWayPoints();
        // Pairs the active entries by position with pathPoints and with the path's own waypoints.
        // An empty active list, or a null or empty array, returns with no change.
        if (points.size() == 0 || pathPoints == null || pathPoints.length == 0) {
            return;
        } else {
            for (int i = 0; i < points.size(); i++) {
                try {
                    // A pathPoints array shorter than the active list throws here inside the try.
                    // The exception is printed and the loop goes on, so the entries past the
                    // array's end stay unchanged.
                    int weight = pathPoints[i];
                    // Only an entry whose a() is null takes the path's waypoint at the same
                    // position, converted to a LatLng.
                    if (i < pathWayPoints.size() && points.get(i).a() == null) {
                        NaviLatLng latLng = pathWayPoints.get(i);
                        if (latLng != null) {
                            points.get(i).g(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
                        }
                    }
                    points.get(i).v(weight);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public synchronized void loadPois(List<Poi> pois) {
        // Delegates to AuthConfig.fillWayPointsFromPoi with the list itself, under this instance's
        // lock.
        AuthConfig.fillWayPointsFromPoi(pois, waypoints);
    }

    public void parseWayPoints(List<WayPointInfo> infos,  NaviConfig userInfo, RouteDataSource routeDataSource) {
        try {
            // An empty list returns before the lock is taken, keeping the current list, users,
            // start and end. Any Throwable, such as from a null list, is only logged by the catch
            // below.
            if (infos.size() == 0) {
                return;
            }
            // This uses the same lock as the synchronized methods, so clear() and addWayPoint
            // re-enter it and synchronized readers wait for the rebuild to finish.
            synchronized (this) {
                if (null == userInfo.wayPointUsers) {
                    userInfo.wayPointUsers = new ArrayList<>();
                }
                // Records are built in a local map and swapped into userInfo.wayPointUsers only at
                // the end, so checkWayPointState below still sees the previous users.
                clear();

                // 按用户汇总途经点信息
                Map<String, a_2> map = new HashMap<>();
                a_2 currentUserInfo;
                c_2 styledWaypoint;

                int size = infos.size();
                for (int i = 0; i < size; i++) {
                    WayPointInfo waypoint = infos.get(i);
                    if (null == waypoint) {
                        continue;
                    }
                    WayPointInfo.Style style = waypoint.b();
                    if (null != style && style.d()) {
                        styled = true;
                    }
                    // The first entry with a given d() creates the a_2, passes that d() to its
                    // n(), and later entries with the same d() share it.
                    currentUserInfo = map.get(waypoint.d());
                    if (null == currentUserInfo) {
                        currentUserInfo = new a_2();
                        currentUserInfo.n(waypoint.d());
                        map.put(waypoint.d(), currentUserInfo);
                    }

                    // The position i counts skipped null entries as well.
                    styledWaypoint = new c_2(waypoint, i);
                    // Only the first entry of a list of two or more, with c() 0, can become the
                    // start. While startPending is set, it fills an empty start, or replaces one
                    // for which checkWayPointState passes, and gets K() in both cases.
                    if (0 == i && size>=2) {
                        if (styledWaypoint.c() == 0) {
                            if (userInfo.startPending) {
                                // 如果没有起点，无论用户有没有，用当前的
                                if (null != userInfo.startWayPoint) {
                                    // 判断用户是否有效
                                    if (checkWayPointState(userInfo.startWayPoint, userInfo)) {
                                        // 有效，直接替换
                                        userInfo.startWayPoint = styledWaypoint;
                                        styledWaypoint.K();
                                    }
                                } else {
                                    // 如果起点为空，直接赋值
                                    userInfo.startWayPoint = styledWaypoint;
                                    styledWaypoint.K();
                                }
                            }
                            // Even when not pending, K() is called if the start's d() equals the
                            // record's h() and the record's u() is 0.
                            if (null != userInfo.startWayPoint && userInfo.startWayPoint.d().equals(currentUserInfo.h()) && currentUserInfo.u() == 0) {
                                // 记录下来
                                styledWaypoint.K();
                            }
                        }
                    }
                    // With a single entry, that entry becomes the end and the list stays empty.
                    if (i == infos.size() - 1) {
                        // 最后一个点
                        userInfo.endWayPoint = styledWaypoint;
                        styledWaypoint.y();
                    } else {
                        addWayPoint(styledWaypoint);
                    }
                    // Entries with c() 1 go to the record's r(), which is followed by v() when o()
                    // is null; all others go to p().
                    if (styledWaypoint.c() == 1) {
                        currentUserInfo.r(styledWaypoint);
                        if (currentUserInfo.o() == null) {
                            currentUserInfo.v();
                        }
                    } else {
                        currentUserInfo.p(styledWaypoint);
                    }
                }

                // 最后将所有用户信息进行装配
                userInfo.wayPointUsers.clear();
                // The existing list object on userInfo is refilled rather than replaced.
                userInfo.wayPointUsers.addAll(map.values());

                // The start is resolved once: startPending drops to false, startPoi is built from
                // the start's a(), and the route start is set only when nothing was styled.
                if (userInfo.startPending && userInfo.startWayPoint != null) {
                    // 解析有效起点
                    userInfo.startPending = false;
                    LatLng startPoint = userInfo.startWayPoint.a();
                    userInfo.startPoi = new Poi(null, startPoint, null);
                    if (routeDataSource != null) {
                        if (!styled) {
                            routeDataSource.setStartPoint(startPoint);
                        }
                    }
                }
                // 结束点设置
                LatLng endPot = userInfo.endWayPoint.a();
                userInfo.endPoi = new Poi(null, endPot, null);
                if (routeDataSource != null) {
                    if (!styled) {
                        routeDataSource.setEndPoint(endPot);
                    }
                }
                if (styled) {
                    // Nothing in this class sets markersVisible back to true.
                    userInfo.markersVisible = false;
                }
            }
        } catch (Throwable tr) {
            // 打印到日志上
            SctxLogger.logError(true, "parseUserInfoWithWayPoints 异常！",
                    ForbidResult.create(new ForbidRequestParams(userInfo.appKey, userInfo.userId),
                            new ForbidErrorInfo(false, "WayPointManager", "parseUserInfoWithWayPoints")),
                    tr);
        }
    }


    /**
     * 移除点并返回
     * @param point 途经点
     * @return 是否成功
     */
    public synchronized boolean removeWayPoint(LatLng point) {
        // Removes only the first entry whose a() is within AuthConfig's tolerance of point. It
        // returns false for a null point, a null list or no match.
        if (point == null) return false;
        int removedIndex = -1;
        if (waypoints != null) {
            int size = waypoints.size();
            c_2 p;
            for (int i = 0; i < size; i++) {
                p = waypoints.get(i);
                if (AuthConfig.isSameLatLngWithinTolerance(point, p.a())) {
                    removedIndex = i;
                    break;
                }
            }
            if (removedIndex >= 0) {
                waypoints.remove(removedIndex);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否存在于途经点内
     *
     * @param wayPoint 搜索
     * @return 是否存在
     */
    public synchronized boolean containsWayPoint(c_2 wayPoint) {
        boolean contains = false;
        // Uses exact equals on a(), unlike the tolerance check in removeWayPoint. A null argument,
        // a null a() or an empty list gives false.
        if (wayPoint == null || wayPoint.a() == null || waypoints == null || waypoints.size() <= 0) {
            return contains;
        }
        for (c_2 temp : waypoints) {
            if (temp.a() != null && temp.a().equals(wayPoint.a())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 获取列表
     *
     * @return 途经点列表
     */
    public synchronized List<c_2> getWayPoints() {
        // Returns the list itself, not a copy, so changes made through it change this manager.
        return waypoints;
    }

    public synchronized void addWayPoint(c_2 info) {
        waypoints.add(info);
    }

    /**
     * 填充经纬度
     * @param latlngs 经纬度点
     */
    public synchronized void fillLatLngs(List<LatLng> latlngs) {
        // Delegates to AuthConfig.fillWayPoints with the list itself, under the lock.
        AuthConfig.fillWayPoints(latlngs, waypoints);
    }

    /**
     * 获取点位数量
     * @return 点数
     */
    public synchronized int getWayPointCount() {
        return waypoints != null ? waypoints.size() : 0;
    }

    /**
     * 获取点集合
     *
     * @return 点集合
     */
    public synchronized List<LatLng> getLatLngs() {
        List<LatLng> wayPoints = null;
        // Returns null rather than an empty list when there are no entries. Otherwise it collects
        // a() of each entry whose L() is false, which can still give an empty list.
        if (waypoints != null && waypoints.size() > 0) {
            wayPoints = new ArrayList<>();
            for (c_2 e : waypoints) {
                if (!e.L()) {
                    wayPoints.add(e.a());
                }
            }
        }
        return wayPoints;
    }

    public synchronized List<c_2> getActiveWayPoints() {
        // Unlike getLatLngs, this always returns a new list, empty when nothing qualifies; the
        // elements are shared with waypoints.
        List<c_2> pointList = new ArrayList<>();
        if (waypoints != null && waypoints.size() > 0) {
            for (c_2 e : waypoints) {
                if (!e.L()) {
                    pointList.add(e);
                }
            }
        }
        return pointList;
    }

    public synchronized c_2 getFirstActiveWayPoint() {
        // Returns the first entry in list order whose L() is false, or null.
        if (waypoints != null && waypoints.size() > 0) {
            for (c_2 e : waypoints) {
                if (!e.L()) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * This is not synchronized; it reads the flag that parseWayPoints sets.
     */
    public boolean isStyled() {
        return styled;
    }
}
