/*
 * Drives CheckEtherNetworkService by changing the middleware object's ethernet fields between
 * one-second idles of the main looper. Each change must produce one broadcast action and events on
 * the EventBus. Until HomeActivity.mService is set, nothing is read, but polling continues. After
 * destroy(), no more broadcasts or events appear.
 */
package com.talrarex.aero.launcher.presentation.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrarex.aero.launcher.presentation.Panel;
import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;
import com.talrarex.aero.launcher.presentation.view.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import xbh.platform.middleware.MiddleWareStandIn;

@RunWith(RobolectricTestRunner.class)
public class CheckEtherNetworkServiceTest {

    /** Records the home events posted on the bus. */
    public static class Events {
        /**
         * Bus events in arrival order, compared as a whole list later.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(HomeEvent<?> event) {
            codes.add(event.getEvent());
        }
    }

    @Test
    public void pollsEachSecondAndBroadcastsEthernetChanges() {
        MiddleWareStandIn middleWare = Panel.fresh("XBH");
        Events events = new Events();
        EventBus.getDefault().register(events);
        ServiceController<CheckEtherNetworkService> service =
                Robolectric.buildService(CheckEtherNetworkService.class).create().startCommand(0, 1);
        middleWare.ethernetEnabled = true;
        Panel.idleFor(1000);
        // No middleware yet: nothing is read, but the poll goes on.
        assertEquals(Arrays.asList(), actions());
        // Only from here on does the next poll read the middleware, and it sees ethernet already
        // enabled, giving EVENT_ETHERNET_OPEN.
        HomeActivity.mService = middleWare;
        Panel.idleFor(1000);
        middleWare.ethernetPlugState = 1;
        Panel.idleFor(1000);
        // A second idle with the plug state unchanged adds nothing, so a broadcast is sent only on
        // a change.
        Panel.idleFor(1000);
        middleWare.ethernetPlugState = 0;
        Panel.idleFor(1000);
        middleWare.ethernetEnabled = false;
        Panel.idleFor(1000);
        assertEquals(Arrays.asList(CheckEtherNetworkService.EVENT_ETHERNET_OPEN, CheckEtherNetworkService.EVENT_PHY_LINK_UP,
                CheckEtherNetworkService.EVENT_PHY_LINK_DOWN, CheckEtherNetworkService.EVENT_ETHERNET_CLOSE), actions());
        // Six events arrive for four broadcasts, so events don't map one to one onto actions; only
        // the second carries 13.
        assertEquals(Arrays.asList(0, 13, 0, 0, 0, 0), events.codes);

        // Destroyed: no more polls.
        service.destroy();
        middleWare.ethernetEnabled = true;
        // Three more seconds with ethernet enabled again would have added broadcasts if polling
        // had outlived the service.
        Panel.idleFor(3000);
        assertEquals(4, actions().size());
        assertEquals(6, events.codes.size());
    }

    private static List<String> actions() {
        List<String> actions = new ArrayList<>();
        // The shadow keeps every broadcast sent since the test began, so the list returned is
        // cumulative, not just new actions.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }
}
