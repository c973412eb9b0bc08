/*
 * Home-screen event whose int code is one of the constants below, optionally with a payload; it
 * adds no state to the base class, only the code table and public constructors.
 */
package com.talrarex.aero.launcher.presentation.eventbus;

public class HomeEvent<T> extends BaseEvent<T> {

    /**
     * Codes run from 0 to 14, each one more than the previous, so EVENT_TIME_TICK is 11 and
     * CONNECT_SERVICE_SUCCEED is 14. Inserting a constant mid-chain renumbers every later one,
     * which matters to any code that stores or compares the raw numbers.
     */
    public static final int  EVENT_CONNECTIVITY_ACTION            = 0;
    public static final int  EVENT_SIGNAL_STRENGTHS_CHANGED       = EVENT_CONNECTIVITY_ACTION + 1;
    public static final int  EVENT_WIFI_STATE_CHANGED             = EVENT_SIGNAL_STRENGTHS_CHANGED + 1;
    public static final int  EVENT_WIFI_NETWORK_STATE_CHANGED     = EVENT_WIFI_STATE_CHANGED + 1;
    public static final int  EVENT_WIFI_RSSI_CHANGED              = EVENT_WIFI_NETWORK_STATE_CHANGED + 1;
    public static final int  EVENT_WIFI_CONNECTED                 = EVENT_WIFI_RSSI_CHANGED + 1;
    public static final int  EVENT_WIFI_DISCONNECTED              = EVENT_WIFI_CONNECTED + 1;
    public static final int  EVENT_USB_WINDOW_OPEN                = EVENT_WIFI_DISCONNECTED + 1;
    public static final int  EVENT_USB_WINDOW_CLOSE               = EVENT_USB_WINDOW_OPEN + 1;
    public static final int  EVENT_APP_UNINSTALL                  = EVENT_USB_WINDOW_CLOSE + 1;
    public static final int  EVENT_APPS_CHANGE                    = EVENT_APP_UNINSTALL + 1;
    public static final int  EVENT_TIME_TICK                      = EVENT_APPS_CHANGE + 1;
    public static final int  EVENT_WIFI_STATE_ENABLING            = EVENT_TIME_TICK + 1;
    public static final int  EVENT_ETHERNET_STATE_ENABLE          = EVENT_WIFI_STATE_ENABLING + 1;
    public static final int  CONNECT_SERVICE_SUCCEED              = EVENT_ETHERNET_STATE_ENABLE + 1;

    public HomeEvent(int event) {
        super(event);
    }

    public HomeEvent(int event, T param) {
        super(event, param);
    }

}
