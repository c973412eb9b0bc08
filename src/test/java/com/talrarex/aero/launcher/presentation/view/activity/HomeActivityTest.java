package com.talrarex.aero.launcher.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.Panel;
import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.view.widget.HomeHorizontalLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void xbhShowsOneRowOfThreeIconsAndSlashDate() {
        Panel.fresh("XBH");
        HomeActivity home = Panel.home().get();
        ViewGroup rows = home.findViewById(R.id.apps_linearlayout);
        HomeHorizontalLayout row = (HomeHorizontalLayout) rows.getChildAt(0);
        assertEquals(3, row.getHomeIconInfo().getPackageNames().size());
        String date = ((TextView) home.findViewById(R.id.date_tv)).getText().toString();
        assertTrue(date, date.matches("\\d{4}/\\d{2}/\\d{2}"));
    }

    @Test
    public void konkaSwitchesToStyleOneWithDashDate() {
        Panel.fresh("KONKA");
        HomeActivity home = Panel.home().get();
        ViewGroup rows = home.findViewById(R.id.apps_linearlayout);
        assertEquals(4, ((HomeHorizontalLayout) rows.getChildAt(0)).getHomeIconInfo().getPackageNames().size());
        String date = ((TextView) home.findViewById(R.id.date_tv)).getText().toString();
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
