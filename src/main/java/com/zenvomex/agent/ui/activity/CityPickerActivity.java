/*
 * Builds a flat city list from the province JSON and returns the tapped entry to the caller as a
 * result. names and ids are filled in step, so one list position indexes both.
 */
package com.zenvomex.agent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.JsonBean;
import com.zenvomex.agent.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker for the job hall. Lists "全国" (id "0") and every city of assets/provinceresume.json;
 * a tap returns the name in "picked_city" and the id in "picked_city_id".
 */
public class CityPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        final List<String> names = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        // The nationwide entry goes first in both lists, keeping index 0 paired with id "0".
        names.add("全国");
        ids.add("0");
        // Only cities are listed, not the provinces themselves, in file order; a province with two
        // cities adds two rows.
        for (JsonBean province : CommonUtils.parseData(CommonUtils.getJson(this, "provinceresume.json"))) {
            for (JsonBean.CityBean city : province.getCityList()) {
                names.add(city.getName());
                ids.add(city.getId());
            }
        }
        ListView listView = (ListView) findViewById(R.id.lv_city);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position comes from the adapter over names, so ids.get(position) is the same
                // entry's id; for example, position 1 returns the first city of the first
                // province.
                data.putExtra("picked_city", names.get(position));
                data.putExtra("picked_city_id", ids.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
