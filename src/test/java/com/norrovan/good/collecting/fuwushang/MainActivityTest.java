/*
 * Launches MainActivity after logging in and walks its FragmentTabHost through indices 0 to 3,
 * checking for each that the tab tag, a visible text and the fragment found under that tag match
 * the parallel titles and pages arrays.
 */
package com.norrovan.good.collecting.fuwushang;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.FragmentWalletProfitFragment;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.HomePageFragment;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.MineFragment;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.TeamFragment;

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
        // titles and pages are read by the same index; each title is also the tag of its tab and
        // of its fragment.
        String[] titles = {"首页", "团队", "钱包", "我的"};
        Class<?>[] pages = {HomePageFragment.class, TeamFragment.class, FragmentWalletProfitFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            tabs.setCurrentTab(i);
            settle(300);
            assertEquals(titles[i], tabs.getCurrentTabTag());
            assertTrue(texts(main.getWindow().getDecorView()).contains(titles[i]));
            // findFragmentByTag uses the title, so a tab whose fragment is added under another tag
            // fails here with a null.
            assertEquals(pages[i], main.getSupportFragmentManager().findFragmentByTag(titles[i]).getClass());
        }
    }
}
