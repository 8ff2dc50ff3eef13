/*
 * Shows a city list beside a letter side bar. A tap on any row posts an EventObject of type 1002
 * with the fixed city name "北京" on the default EventBus and closes the screen, whichever row was
 * tapped. The adapter is created with null data.
 */
package com.prilalio;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.adapter.SelectCityAdapter;
import com.prilalio.beans.EventObject;
import com.prilalio.views.SideBar;

import org.greenrobot.eventbus.EventBus;

public class SelectCityActivity extends EventBusActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.letterBar)
    SideBar letterBar;
    @BindView(R.id.tv_letter_show)
    TextView tv_letter_show;
    private SelectCityAdapter adapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();

        adapter = new SelectCityAdapter(this, null);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventBus.getDefault().post(new EventObject(1002, "北京"));
        finish();
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_city;
    }
}
