/*
 * Stand-in for the panel's middleware service (action xbh.platform.middleware.MiddleWareService in
 * package xbh.platform.middleware), which this machine lacks. It holds the panel state that the
 * start and the tests set, answers the launcher's calls from it and records the calls that change
 * the panel. Not part of the app.
 */
package xbh.platform.middleware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiddleWareStandIn extends IMiddleWareAidlInterface.Stub {

    public volatile String userCode;
    public volatile boolean ethernetEnabled;
    /** 1 while a cable is plugged in, 0 without. */
    public volatile int ethernetPlugState;
    public volatile boolean extendStorage;
    public final Map<String, String> systemValues = new HashMap<>();

    /** What the launcher asked of the panel. */
    public volatile int initSourceCalls;
    public final List<String> clearedPackages = new ArrayList<>();

    public MiddleWareStandIn(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public void setInitSource() {
        initSourceCalls++;
    }

    @Override
    public boolean hasExtendStorage() {
        return extendStorage;
    }

    @Override
    public String getCurrentUserCode() {
        return userCode;
    }

    @Override
    public String getSystemValue(String key, String def) {
        synchronized (systemValues) {
            String value = systemValues.get(key);
            return value != null ? value : def;
        }
    }

    @Override
    public boolean getEthernetEnable() {
        return ethernetEnabled;
    }

    @Override
    public int getEthernetPlugState() {
        return ethernetPlugState;
    }

    @Override
    public void clearApplicationUserData(String pkg) {
        synchronized (clearedPackages) {
            clearedPackages.add(pkg);
        }
    }
}
