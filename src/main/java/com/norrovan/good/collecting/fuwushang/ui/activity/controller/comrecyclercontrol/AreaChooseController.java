/*
 * Drives a three-level province, city and county picker over a single list. One adapter serves all
 * levels: each network response replaces its data and installs that level's click handler. A tap
 * on a province then loads its cities, a city loads its counties, and a county ends the activity
 * with all three choices as the result. The three title labels show the current choices and let
 * the user step back to an earlier level. bindTitleLayout must run before the first item tap,
 * because every tap handler writes to those labels.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity;

import java.util.HashMap;
import java.util.List;

public class AreaChooseController extends RecyclerController {
    private TextView provinceView;
    private TextView cityView;
    private TextView countyView;

    private Area selectedProvince;
    private Area selectedCity;
    private Area selectedCounty;

    private List<Area> provinces;
    private BaseRecyclerViewAdapter adapter;


    public AreaChooseController(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        loadProvinces();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter field has no initializer, so the value stored here during the super
        // constructor is kept after the subclass's construction finishes.
        adapter = new BaseRecyclerViewAdapter<Area, BaseRecyclerViewAdapter.ViewHolder>(context) {
            @Override
            protected void bindItem(BaseRecyclerViewAdapter.ViewHolder holder, Area data, int position) {
                TextView content = (TextView) holder.rootView.findViewById(R.id.content);
                content.setText(data.getAreaName());
                holder.rootView.findViewById(R.id.separate).setVisibility(View.GONE);
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_recycler_skip;
            }
        };
        return adapter;
    }

    private void loadProvinces() {
        NetWorks.ProvinceListAll(null, new NorrovanObserver<Area>(context) {
            @Override
            public void onComplete(List<Area> data) {
                // Kept so the province level can be shown again from the title without another
                // request.
                provinces = data;
                adapter.setData(provinces);
                // From now on a tap on a row is read as a province choice.
                adapter.setOnItemClickListener(this::onProvinceSelected);
            }

            private void onProvinceSelected(View view, int position) {
                selectedProvince = (Area) adapter.getItem(position);
                provinceView.setText(selectedProvince.getAreaName());
                loadCities();
            }
        });

    }

    private void loadCities() {
        if (selectedProvince == null) return;
        HashMap<String, String> map = new HashMap<>();
        // Cities are requested by the selected province's code; with no province chosen, nothing
        // is sent.
        map.put("provinceCode", selectedProvince.getAreaCode());
        NetWorks.CityListAll(map, new NorrovanObserver<Area>(context) {
            @Override
            public void onComplete(List<Area> data) {
                // A county picked under an earlier city no longer applies once a new city list
                // arrives.
                selectedCounty = null;
                cityView.setVisibility(View.VISIBLE);
                adapter.setData(data);
                adapter.setOnItemClickListener(this::onCitySelected);
            }

            private void onCitySelected(View view, int position) {
                // Resets the county label before its list loads, so it reads as unchosen while the
                // request runs.
                countyView.setText("请选择");
                countyView.setVisibility(View.VISIBLE);
                selectedCity = (Area) adapter.getItem(position);
                cityView.setText(selectedCity.getAreaName());
                loadCounties();
            }
        });
    }

    private void loadCounties() {
        if (selectedCity == null) return;
        HashMap<String, Object> map = new HashMap<>();
        // Counties are looked up by the chosen city's code, under the key parentCode.
        map.put("parentCode", selectedCity.getAreaCode());
        NetWorks.countyList(map, new NorrovanObserver<Area>(context) {
            @Override
            public void onComplete(List<Area> data) {
                adapter.setData(data);
                adapter.setOnItemClickListener(this::onCountySelected);
            }

            private void onCountySelected(View view, int position) {
                selectedCounty = (Area) adapter.getItem(position);
                countyView.setText(selectedCounty.getAreaName());
                // This county tap is the only path to finishWithResult.
                finishWithResult();
            }
        });
    }

    private void finishWithResult() {
        // Does nothing unless all three levels are chosen. The Area objects go into the result
        // under province, city and county, and the context must be a RecyclerAutoActivity for the
        // cast.
        if (selectedProvince != null && selectedCity != null && selectedCounty != null) {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putSerializable("province", selectedProvince);
            data.putSerializable("city", selectedCity);
            data.putSerializable("county", selectedCounty);
            intent.putExtras(data);
            ((RecyclerAutoActivity) context).setResult(11, intent);
            ((RecyclerAutoActivity) context).finish();
        }
    }

    @Override
    public void bindTitleLayout(LinearLayout container) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.block_choose_area_title, container);
        provinceView = (TextView) contentView.findViewById(R.id.province);
        cityView = (TextView) contentView.findViewById(R.id.city);
        countyView = (TextView) contentView.findViewById(R.id.county);
        bindClickListeners();
    }

    private void bindClickListeners() {
        provinceView.setOnClickListener(this::onProvinceClicked);
        cityView.setOnClickListener(this::onCityClicked);
        countyView.setOnClickListener(this::onCountyClicked);
    }

    private void onProvinceClicked(View view) {
        // Before the first province list arrives, tapping the label requests it again; after that,
        // the cached list is shown with no request.
        if (provinces == null) {
            loadProvinces();
        } else {
            // Stepping back to provinces drops the city and county choices, hides the county label
            // and resets the city label.
            selectedCity = null;
            selectedCounty = null;
            countyView.setText("请选择");
            countyView.setVisibility(View.GONE);
            cityView.setText("请选择");
            cityView.setVisibility(View.VISIBLE);
            adapter.setData(provinces);
            adapter.setOnItemClickListener(this::onProvinceSelected);
        }
    }

    private void onProvinceSelected(View view, int position) {
        selectedProvince = (Area) adapter.getItem(position);
        provinceView.setText(selectedProvince.getAreaName());
        loadCities();
    }


    private void onCityClicked(View view) {
        // Reloads the city list for the chosen province, dropping back from the county level; does
        // nothing before a province is chosen.
        loadCities();
    }


    private void onCountyClicked(View view) {
        // Reloads the county list of the chosen city; does nothing before a city is chosen.
        loadCounties();
    }
}
