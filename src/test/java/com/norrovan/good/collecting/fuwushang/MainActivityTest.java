package com.norrovan.good.collecting.fuwushang;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J12: the main screen shows its four tabs, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void showsFourTabs() {
        logIn();
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle(1000);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
        String all = String.join("|", texts(tabs.getTabWidget()));
        for (String title : new String[] {"首页", "团队", "钱包", "我的"}) {
            assertTrue(title, all.contains(title));
        }
        for (int i = 0; i < 4; i++) {
            tabs.setCurrentTab(i);
            settle(300);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) != null);
        }
    }
}
