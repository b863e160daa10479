/*
 * Reads assets/city.json into a CityListBean on the main thread during onCreate. It lists one
 * "name + suffix" row per province, in the same order as the bean's content, so a row's position
 * is also the province index. A tap sends the whole bean and that index to CityListActivity. A
 * "citychoseover" event posted on EventBus closes this screen.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.event.MainEvent;
import com.tortelin.liweile.model.CityListBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * First step of the region picker: lists the provinces of the region tree in assets/city.json. A
 * row opens CityListActivity with the tree and the province index; the choice comes back to the
 * form as the MainEvent "citychoseover", which also closes this list.
 */
public class ProviceListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Kept after loading so the click handler can pass the same tree on.
     */
    CityListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_provice_list);
        initBackToolbar(R.string.check_address);
        // A failed read is rethrown unchecked, so a missing or unreadable asset stops the screen's
        // creation.
        try {
            InputStreamReader reader = new InputStreamReader(getAssets().open("city.json"), "UTF-8");
            bean = new Gson().fromJson(reader, CityListBean.class);
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        List<String> names = new ArrayList<String>();
        for (CityListBean.ContentEntity province : bean.getContent()) {
            // Rows follow getContent() order, so position n in the list is the province at index
            // n.
            names.add(province.getName() + province.getSuffix());
        }
        ListView listView = (ListView) findViewById(R.id.lv_province);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onEventMainThread(MainEvent event) {
        super.onEventMainThread(event);
        // Calling equals on the literal keeps a null msg from throwing.
        if ("citychoseover".equals(event.msg)) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The province index travels under the key "proposition" and the tree under "data".
        startActivity(new Intent(this, CityListActivity.class).putExtra("data", bean).putExtra("proposition", position));
    }
}
