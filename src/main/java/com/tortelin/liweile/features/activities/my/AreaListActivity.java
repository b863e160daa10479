/*
 * Shows the areas under one chosen province and city, and reports the full pick when the user taps
 * an area. It reads a CityListBean and two positions from the launching intent, fills the list,
 * and on a tap posts a citychoseover MainEvent on the default EventBus before closing itself.
 * CityListActivity launches it and finishes when it receives that same event, so one tap dismisses
 * both screens.
 */
package com.tortelin.liweile.features.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.event.MainEvent;
import com.tortelin.liweile.features.adapter.AreaListAdapter;
import com.tortelin.liweile.model.CityListBean;

import de.greenrobot.event.EventBus;

public class AreaListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.lv_city)
    ListView listView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    CityListBean bean;
    int provincePosition;
    int cityposition;
    String cityId;
    String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.check_address));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        initEvent();
    }

    /**
     * 初始化listview
     */
    public void initView(){
        listView.setOnItemClickListener(this);
        // The whole bean arrives as a serializable extra under data. A missing position extra
        // defaults to 0, which selects the first province or city.
        bean = (CityListBean) getIntent().getSerializableExtra("data");
        provincePosition=getIntent().getIntExtra("proposition", 0);
        cityposition=getIntent().getIntExtra("cityposition", 0);
        // The nesting is content[provincePosition] = province, its getMore()[cityposition] = city,
        // and that city's getMore() = the areas shown here.
        listView.setAdapter(new AreaListAdapter(this,
                bean.getContent().get(provincePosition).getMore().get(cityposition).getMore()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The event carries an id string of the form provinceId_cityId_areaId and a display text
        // that joins name, then suffix, at each of the three levels. For ids 11, 1101 and 110101
        // the id string is 11_1101_110101. The tapped position indexes the same area list that was
        // given to the adapter.
        EventBus.getDefault().post(new MainEvent("citychoseover",
                bean.getContent().get(provincePosition).getId()+"_"+
                        bean.getContent().get(provincePosition).getMore().get(cityposition).getId()
                        +"_"+
                        bean.getContent().get(provincePosition).getMore().
                                get(cityposition).getMore().get(position).getId(),
                bean.getContent().get(provincePosition).getName()+
                        bean.getContent().get(provincePosition).getSuffix()+
                        bean.getContent().get(provincePosition).
                                getMore().get(cityposition).getName()+
                        bean.getContent().get(provincePosition).
                                getMore().get(cityposition).getSuffix()+
                        bean.getContent().get(provincePosition).
                                getMore().get(cityposition).getMore().get(position).getName()+
                        bean.getContent().get(provincePosition).
                                getMore().get(cityposition).getMore().get(position).getSuffix()));
        // Closes this screen after posting, returning to the previous one.
        onBackPressed();
    }

    @Override
    protected void initEvent() {

    }
}
