/*
 * Pages a fixed list of fragments. Page titles come from a parallel array at the same positions,
 * so titles needs at least as many entries as fragments. getTabView builds a custom tab view with
 * an icon and that title.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;

import java.util.List;

public class FragmentIconPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;
    private Context context;

    public FragmentIconPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so layout parameters set on the layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_team_manage, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // Every tab gets the same ic_order_default icon, whatever its position.
        iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_order_default));
        textView.setText(titles[position]);

        return view;
    }
}
