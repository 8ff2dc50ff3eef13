/*
 * Lets the user tick bonus-point items from a dictionary list, shows their capped sum and saves
 * the choice. onCreate binds the views, sets up the adapter and clears the cached user info, then
 * loads. The user info supplies the saved ticks as a string of '1'/'0' characters. The dictionary
 * request then fills dataList, seeds selectedPosition from those flags and refreshes the list. Row
 * taps update selectedPosition and the shown total. The right toolbar action saves, hands the sum
 * and the auto-add switch state back through setResult, and closes.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.Dict;
import com.prilalio.model.UserInfo;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.StrUtils;
import com.suke.widget.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScoreAddItemActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.addScore)
    TextView addScore;
    @BindView(R.id.autoAdd)
    SwitchButton switchButton;

    /**
     * Indices into dataList of the ticked rows; scoreAdd reads them for the sum and
     * toScoreAddItemString for the saved flag string.
     */
    Set<Integer> selectedPosition=new HashSet<>();
    List<Dict> dataList;
    ListAdapter listAdapter;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_add_item);
        ButterKnife.bind(this);

        initView();
        App.clearUserInfo();
        loadData();
    }

    private void initView(){
        setTitle("高考加分");
        setTextRightCanOnClick();
        tool_tv_r.setOnClickListener(view->{
            saveScoreAddItems();
        });
        listAdapter=new ListAdapter();
        listView.setAdapter(listAdapter);
    }

    private void loadData(){
        // The dictionary request starts only after user info arrives, because seeding the ticks
        // needs the flag string held in userInfo.
        App.getUserInfo(userInfo -> {
            this.userInfo = userInfo;
            Api.service().getDictTypeInfo("dictType:scoreAddItems")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<Map<String, List<Dict>>>(this){
                        @Override public void onSuccess(Response<Map<String, List<Dict>>> response) {
                            addScore.setText(ScoreAddItemActivity.this.userInfo.info.scoreAdd+"分");
                            switchButton.setChecked(ScoreAddItemActivity.this.userInfo.info.scoreAddToTotal);
                            dataList = response.getData().get("scoreAddItems");
                            // getCount reads dataList, so this loop must come after the assignment
                            // above; if the response has no such list, getCount is 0 and nothing
                            // is seeded.
                            for(int i=0;i<listAdapter.getCount();i++){
                                if(isScoreAddItem(i)) selectedPosition.add(i);
                            }
                            listAdapter.notifyDataSetChanged();
                        }
                    });
        });
    }

    private void onScoreAddItemChanged(){
        addScore.setText(scoreAdd()+"分");
    }

    /**
     * Adds up value2 of each ticked item, parsed as an integer; an item whose value2 does not
     * parse only logs the exception and adds nothing. The result is capped at 20, e.g. ticked
     * values 10, 10 and 5 sum to 25 and return 20.
     */
    private int scoreAdd(){
        int scoreAdd=0;
        for(int i:selectedPosition){
            Dict dict=dataList.get(i);
            try {
                scoreAdd+=Integer.valueOf(String.valueOf(dict.value2));
            }catch (Exception e){e.printStackTrace();}
        }
        return Math.min(scoreAdd, 20);
    }

    /**
     * Returns the capped sum under "bonus" and the switch state under "auto" to the starting
     * activity, then closes.
     */
    private void beforeFinish(){
        boolean auto=  switchButton.isChecked();
        Intent intent=new Intent();
        intent.putExtra("bonus", scoreAdd());
        intent.putExtra("auto", auto);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void saveScoreAddItems() {
        // With no token nothing is sent and the result is returned at once. With a token, the
        // result is returned only after the save succeeds, and a dataList that has not loaded yet
        // makes the action do nothing.
        if(StrUtils.isNotBlank(DataManager.getToken())) {
            if(dataList==null) return;
            Api.service().saveScoreAddItems(toScoreAddItemString(), scoreAdd(), switchButton.isChecked()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<String>(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The cached user info is dropped so later reads see the values just
                            // saved.
                            App.clearUserInfo();
                            beforeFinish();
                        }
                    });
        }else{
            beforeFinish();
        }
    }

    /**
     * pos indexes the flag string by character: flags "101" tick rows 0 and 2, and positions past
     * the end of the string count as unticked through charAt.
     */
    private boolean isScoreAddItem(int pos){
        return userInfo!=null && userInfo.info!=null
                && userInfo.info.scoreAddItems!=null
                && "1".equals(charAt(userInfo.info.scoreAddItems,pos));
    }

    /**
     * Returns the character at pos as a string, or "0" when pos lies beyond the end, e.g.
     * charAt("10", 5) gives "0".
     */
    private String charAt(String str, int pos){
        return str.length()>pos? str.charAt(pos) + "" : "0";
    }

    /**
     * Writes one character per dataList row, '1' when ticked, using the same indexing that
     * isScoreAddItem reads back; e.g. 4 rows with rows 0 and 3 ticked give "1001".
     */
    private String toScoreAddItemString(){
        StringBuilder scoreAddItems=new StringBuilder();
        for(int i =0; i<dataList.size();i++){
            scoreAddItems.append(selectedPosition.contains(i)?"1":"0");
        }

        return scoreAddItems.toString();
    }

    class ListAdapter extends BaseAdapter{

        @Override public int getCount() {
            return ScoreAddItemActivity.this.dataList==null?0:ScoreAddItemActivity.this.dataList.size();
        }

        @Override public Object getItem(int position) {
            if (ScoreAddItemActivity.this.dataList!=null && ScoreAddItemActivity.this.dataList.size()>position)
            {
                return ScoreAddItemActivity.this.dataList.get(position);
            }
            return null;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so the click listener below
            // always captures this row's own position and checkbox.
            View view= LayoutInflater.from(ScoreAddItemActivity.this).inflate(R.layout.item_checkbox, parent,false);
            TextView textView = view.findViewById(R.id.name);
            textView.setText(ScoreAddItemActivity.this.dataList.get(position).value);
            CheckBox checkBox=view.findViewById(R.id.checkbox);
            // The tick comes from selectedPosition, which starts from the saved flags. A ticked row also joins
            // selectedPosition so the sum and the saved string include it.
            checkBox.setChecked(selectedPosition.contains(position));
            if(checkBox.isChecked()) {
                selectedPosition.add(position);
            }
            // A tap anywhere on the row toggles the box, keeps selectedPosition in step with it
            // and refreshes the total text.
            view.setOnClickListener(o->{
                checkBox.setChecked(!checkBox.isChecked());
                if(checkBox.isChecked()) {
                    selectedPosition.add(position);
                }else{
                    selectedPosition.remove(position);
                }
                onScoreAddItemChanged();
            });
            return view;
        }
    }
}
