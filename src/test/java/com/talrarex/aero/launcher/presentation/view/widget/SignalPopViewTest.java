/*
 * Builds a SignalPopView anchored on the home screen's wifi icon, with two icons and two labels,
 * shows it and taps the second item's image. The asserts check one child per entry, the label
 * text, that the tap dismisses the pop, and that position 1 is reported only after the dismiss.
 */
package com.talrarex.aero.launcher.presentation.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.Panel;
import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.view.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalPopViewTest {

    @Test
    public void showsOneItemPerIconAndTapReportsIndexAfterDismiss() {
        Panel.fresh("XBH");
        HomeActivity home = Panel.home().get();
        SignalPopView pop = new SignalPopView(home, home.findViewById(R.id.wifi_iv),
                new ArrayList<>(Arrays.asList(R.mipmap.main_wifi_signal_1, R.mipmap.main_wifi_signal_2)),
                new ArrayList<>(Arrays.asList(R.string.ok, R.string.cancel)));
        // seen[0] counts dismisses. seen[1] takes the clicked position only if one dismiss has
        // already happened, and -2 otherwise, so the final 1 proves the dismiss listener ran
        // before the click listener.
        int[] seen = {0, -1};
        pop.setDismissListener(() -> seen[0]++);
        pop.setOnItemClickListener((view, position) -> seen[1] = seen[0] == 1 ? position : -2);
        pop.show();
        Panel.idle();
        assertTrue(pop.isShowing());
        ViewGroup row = (ViewGroup) pop.getContentView();
        assertEquals(2, row.getChildCount());
        View item = row.getChildAt(1);
        assertEquals(home.getString(R.string.cancel), ((TextView) item.findViewById(R.id.app_tv)).getText().toString());
        item.findViewById(R.id.app_imageview).performClick();
        Panel.idle();
        assertFalse(pop.isShowing());
        assertEquals(1, seen[0]);
        assertEquals(1, seen[1]);
    }
}
