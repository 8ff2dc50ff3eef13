/*
 * Searches colleges and majors by the text in the search box, sending the query when Enter is
 * pressed or the search icon is tapped. Each reply is flattened into one list, with a header row
 * before the college rows and another before the major rows. A new SearchAdapter is built from
 * that list and the index where the major part starts. The empty-state view shows only when the
 * list has no rows.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.R;
import com.prilalio.adapter.SearchAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.Search;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    /**
     * Replaced with a new list for each reply rather than cleared.
     */
    List<Search.COLLEGEBean> collegeAndMajors = new ArrayList<>();
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.search_activity_edittext)
    EditText search_activity_edittext;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    SearchAdapter searchAdapter;
    /**
     * Index of the first row after the college part: 0 with no colleges, otherwise the college
     * count plus one for the header.
     */
    public int distinguish;

    /**
     * Hides the keyboard before the request is sent; the previous results are replaced when the reply arrives.
     */
    private void serch(String conditions) {
        hideImplicit();
        Api.service().search(conditions)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Search>(activity) {
                    @Override
                    public void onSuccess(Response<Search> response) {
                        Search search = response.getData();
                        collegeAndMajors = new ArrayList<>();
                        if (search.COLLEGE.size() != 0) {
                            Search.COLLEGEBean head = new Search.COLLEGEBean(true, "院校");
                            collegeAndMajors.add(head);
                            collegeAndMajors.addAll(search.COLLEGE);
                        }
                        // Example: 3 colleges give a header and 3 rows, so distinguish is 4, and
                        // the major header, if there is one, sits at index 4.
                        distinguish = collegeAndMajors.size();
                        if (search.MAJOR.size() != 0) {
                            Search.COLLEGEBean head = new Search.COLLEGEBean(true, "专业");
                            collegeAndMajors.add(head);
                            collegeAndMajors.addAll(search.MAJOR);
                        }
                        // With both lists empty the toast appears, and noData is made visible
                        // below.
                        if (search.COLLEGE.size() == 0 && search.MAJOR.size() == 0) {
                            ToastUtil.showToast("没有匹配的院校或专业");
                        }
                        searchAdapter = new SearchAdapter(R.layout.item_college_op, R.layout.item_head, collegeAndMajors, distinguish);
                        recyclerView.setAdapter(searchAdapter);
                        noData.setVisibility(collegeAndMajors.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * 键盘弹出来
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(search_activity_edittext, 0);
    }

    /**
     * 键盘隐藏
     */
    public void hideImplicit() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search box's window token; flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(search_activity_edittext.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //键盘监听
        search_activity_edittext.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of Enter searches, so one press sends one request. Returning
            // true consumes that event so the box does not handle it.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                serch(search_activity_edittext.getText().toString());
                return true;
            }
            return false;
        });
        // Opens the keyboard for the search box as the screen starts.
        showKeyboard();
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        serch(search_activity_edittext.getText().toString());
    }
}
