/*
 * Lets the user pick a province and then one of its cities from two lists, and returns both to the
 * caller. Provinces are requested once in initData. The first province is selected, and every
 * province choice triggers a city request that replaces cityList and selects its first city. The
 * search box narrows the cities by a substring match on their names, and shownCityList records
 * which list the city rows come from, so a tap maps to the right Area. Submitting with both
 * choices made returns RESULT_OK with the two areas and type "1"; in every case the screen then
 * finishes.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.AreaAdapter;
import com.norrovan.good.collecting.fuwushang.ui.adapter.AreaAdapter2;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedAreaActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @BindView(R.id.et_search)
    EditText etSearch;

    private List<Area> provinceList = new ArrayList<>();
    private List<Area> cityList = new ArrayList<>();
    // The city rows currently shown, either cityList or a filtered copy of it.
    private List<Area> shownCityList = cityList;
    private AreaAdapter2 provinceAdapter;
    private AreaAdapter cityAdapter;
    //已选择省市
    private Area selectedProvince;
    /**
     * Set to null when a province has no cities, which stops submission from returning a result.
     */
    private Area selectedCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected_area;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    @Override
    protected void initData() {
        loadProvinces();
    }

    private void setupViews() {
        TopView topView = findViewById(R.id.topview);
        topView.init(SelectedAreaActivity.this, true);
        topView.setOkSubmitOnclick(SelectedAreaActivity.this);
        ListView listView1 = findViewById(R.id.father_list);
        ListView listView2 = findViewById(R.id.son_list);
        listView1.setOnItemClickListener(this);
        listView2.setOnItemClickListener(this);
        provinceAdapter = new AreaAdapter2(this, provinceList, -1);
        cityAdapter = new AreaAdapter(this, cityList, -1);
        listView1.setAdapter(provinceAdapter);
        listView2.setAdapter(cityAdapter);
        // Handles only the keyboard search action. A blank query restores the full cityList and
        // selects its first city; any other text filters. Returning false leaves the event
        // unconsumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    // When cityList is empty, a blank search changes neither the rows nor the
                    // selection.
                    if (cityList != null && cityList.size() > 0) {
                        cityAdapter.setData(cityList, 0);
                        shownCityList = cityList;
                        selectedCity = cityList.get(0);
                    }
                } else {
                    filterCities(etSearch.getText().toString().trim());
                }
            }
            return false;
        });
    }

    /**
     * Keeps each city whose name contains the query, then shows the matches and selects the first
     * one. If nothing matches, the rows become empty but selectedCity keeps its earlier value.
     */
    private void filterCities(String s) {
        List<Area> list2 = new ArrayList<Area>();
        for (Area cityInfo : cityList) {
            if (cityInfo.getAreaName().contains(s)) {
                list2.add(cityInfo);
            }
        }
        cityAdapter.setData(list2, 0);
        shownCityList = list2;
        if (list2.size() > 0) {
            selectedCity = list2.get(0);
        }
    }

    private void loadProvinces() {
        // If the result is null or empty, the method returns before any city request.
        // selectedProvince then stays null, so submitting only closes the screen.
        NetWorks.ProvinceListAll(null, new NorrovanObserver<Area>(this, false) {
            @Override
            public void onComplete(List<Area> result) {
                provinceList = result;
                if (provinceList == null || provinceList.size() == 0)
                    return;

                provinceAdapter.setData(provinceList, 0);
                selectedProvince = provinceList.get(0);
                loadCities();
            }
        });
    }

    /**
     * Needs selectedProvince to be set, because its area code is sent as provinceCode. The new
     * city rows are shown unfiltered, whatever text is in the search box.
     */
    private void loadCities() {
        Map<String, String> map = new HashMap<>();
        map.put("provinceCode", selectedProvince.getAreaCode());
        NetWorks.CityListAll(map, new NorrovanObserver<Area>(this, false) {
            @Override
            public void onComplete(List<Area> result) {
                cityList = result;
                // A null or empty answer is replaced by a fresh empty list. The rows are cleared
                // and selectedCity becomes null.
                if (cityList == null || cityList.size() == 0) {
                    cityList = new ArrayList<>();
                    shownCityList = cityList;
                    cityAdapter.setData(cityList, -1);
                    selectedCity = null;
                    return;
                }

                shownCityList = cityList;
                cityAdapter.setData(cityList, 0);
                selectedCity = cityList.get(0);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // A repeated fast tap on the same view is ignored.
        if (ClickUtils.isFastDoubleClick(v.getId()))
            return;

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok_submit:
                // The result is attached only when both a province and a city are chosen;
                // otherwise the caller gets no RESULT_OK, yet the screen still finishes.
                if (selectedProvince != null && selectedCity != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedProvince", selectedProvince);
                    bundle.putSerializable("selectedCity", selectedCity);
                    bundle.putString("type", "1");
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.father_list) {
            // Guards against a tap position outside the loaded provinces. A valid tap moves the
            // highlight and requests that province's cities.
            if (provinceList.size() > position) {
                provinceAdapter.setSelectedPosition(position);
                selectedProvince = provinceList.get(position);
                loadCities();
            }
        } else if (parent.getId() == R.id.son_list) {
            // The tap is read from shownCityList, so after a filter, position 0 is the first match
            // and not the first city of the province.
            if (shownCityList.size() > position) {
                selectedCity = shownCityList.get(position);
                cityAdapter.setSelectedPosition(position);
            }
        }
    }

}
