/*
 * Handles a back press either by finishing the whole activity through AppManager or by popping one
 * fragment back-stack entry, depending on the tag.
 */
package com.norrovan.good.collecting.fuwushang.common.base;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class MineFragmentManager {
    public static int TAG_FIRST = 0;
    public static int TAG_NO_FIRST = 1;

    /**
     * A tag matching neither constant does nothing.
     */
    public static void clickBack(FragmentManager fragmentManager, Activity mActivity, int tag) {
        if (tag == TAG_FIRST) {
            AppManager.getAppManager().finishActivity(mActivity);
        } else if (tag == TAG_NO_FIRST) {
            fragmentManager.popBackStack();
        }
    }
}
