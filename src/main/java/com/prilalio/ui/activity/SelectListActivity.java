/*
 * Shows a caller-given list of strings and returns the position of the tapped one. Callers start
 * it through startForResult, which puts the list in the intent as a Serializable. A tap returns
 * RESULT_OK with the index under SELECT_RESULT and closes the screen.
 */
package com.prilalio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectListActivity extends BaseActivity {
    public final static String SELECT_RESULT = "SELECT_RESULT";
    public final static String EXTRA_LIST = "EXTRA_LIST";
    @BindView(R.id.list)
    ListView listView;
    List<String> list;

    public static void startForResult(Activity activity, List<String> list, int requestCode) {
        Intent intent = new Intent(activity, SelectListActivity.class);
        // The cast needs a list that implements Serializable, such as ArrayList; any other list
        // throws ClassCastException here.
        intent.putExtra(EXTRA_LIST, (Serializable) list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        setTitle("请选择");
        ButterKnife.bind(this);
        list = (List<String>) getIntent().getSerializableExtra(EXTRA_LIST);
        // A missing list gives an empty screen instead of a failure in the adapter.
        if (list == null) {
            list = new ArrayList<>();
        }
        listView.setAdapter(new ListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position, not the text, is returned, so the caller looks the value up in its
                // own copy of the list.
                intent.putExtra(SELECT_RESULT, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call rather than reusing convertView.
            convertView = LayoutInflater.from(SelectListActivity.this).inflate(R.layout.item_list_select_text, null);
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setText(list.get(position));
            return convertView;
        }
    }
}
