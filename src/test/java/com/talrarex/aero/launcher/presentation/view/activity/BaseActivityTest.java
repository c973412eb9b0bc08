/*
 * Checks that the HomeActivity built for user code XBH comes with a navigator, and that calling
 * its navigateToApps starts AppsActivity.
 */
package com.talrarex.aero.launcher.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrarex.aero.launcher.presentation.Panel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void componentInjectsNavigatorThatOpensApps() {
        Panel.fresh("XBH");
        HomeActivity home = Panel.home().get();
        assertNotNull(home.navigator);
        home.navigator.navigateToApps(home);
        // getNextStartedActivity takes the intent recorded by the navigator's start call, so its
        // component's class name shows which screen was opened.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AppsActivity.class.getName(), started.getComponent().getClassName());
    }
}
