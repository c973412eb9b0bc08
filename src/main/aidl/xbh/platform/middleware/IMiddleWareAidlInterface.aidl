package xbh.platform.middleware;

// The panel middleware's contract: the calls that the launcher makes.
interface IMiddleWareAidlInterface {
    void setInitSource();
    boolean hasExtendStorage();
    String getCurrentUserCode();
    String getSystemValue(String key, String def);
    boolean getEthernetEnable();
    int getEthernetPlugState();
    void clearApplicationUserData(String pkg);
}
