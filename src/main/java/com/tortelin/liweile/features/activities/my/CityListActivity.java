/*
 * Lists the cities of one province and either finishes the address pick at city level or opens
 * AreaListActivity for the city's areas. The bean and province position come from the launching
 * intent and are passed on unchanged, along with the tapped city position. It also closes itself
 * when a citychoseover MainEvent arrives, which is how it leaves the stack after an area is picked
 * further down.
 */
package com.tortelin.liweile.features.activities.my;

import android.content.Intent;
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
import com.tortelin.liweile.features.adapter.CityListAdapter;
import com.tortelin.liweile.model.CityListBean;

import de.greenrobot.event.EventBus;

public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.lv_city)
    ListView listView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    CityListBean bean;
    int provincePosition;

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

    @Override
    protected void initEvent() {

    }
    /**
     * Any MainEvent is first handed to the base class; only the citychoseover message finishes
     * this screen.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        super.onEventMainThread(event);
        if(event.msg.equals("citychoseover")){
            finish();
        }
    }

    public void initView(){
        listView.setOnItemClickListener(this);
        bean = (CityListBean) getIntent().getSerializableExtra("data");
        provincePosition=getIntent().getIntExtra("proposition", 0);
        listView.setAdapter(new CityListAdapter(CityListActivity.this,
                bean.getContent().get(provincePosition).getMore()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this,AreaListActivity.class);
        intent.putExtra("proposition",provincePosition);
        intent.putExtra("cityposition",position);
        intent.putExtra("data",bean);

        // A city whose getMore() is null has no areas, so the pick ends here. It posts a two-part
        // id such as 11_1101 and a name built from the province and city names plus suffixes. The
        // intent built above is only started in the other branch.
        if(bean.getContent().get(provincePosition).getMore().get(position).getMore()==null){

            EventBus.getDefault().post(new MainEvent("citychoseover",
                    bean.getContent().get(provincePosition).getId()+"_"+
                            bean.getContent().get(provincePosition).getMore().get(position).getId(),
                    bean.getContent().get(provincePosition).getName()+
                            bean.getContent().get(provincePosition).getSuffix()+
                            bean.getContent().get(provincePosition).
                                    getMore().get(position).getName()+
                            bean.getContent().get(provincePosition).
                                    getMore().get(position).getSuffix()));
            onBackPressed();
        }else {

            // Areas exist, so the user continues in AreaListActivity with the same bean and both
            // positions.
            startActivity(intent);
        }
    }
}
