/*
 * Lets the user pick one of three fixed high-school grades, saves the choice to the server as the
 * "grade" field, then opens SetCourseActivity for the course choice. onCreate fills a RecyclerView
 * with the three labels and sends each item click into setUserInfo. On success the user info is
 * fetched again. Its grade sets how far ahead to look in the local ExamTime table, and that lookup
 * sets the ArtsOrScience extra. Whatever result SetCourseActivity returns, this screen then
 * closes.
 */
package com.prilalio.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.HighSchoolAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.db.dao.ExamTimeDao;
import com.prilalio.decoration.SimplePaddingDecoration;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HighSchoolActivity extends BaseActivity {
    HighSchoolAdapter checkBoxAdapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_recyclerview);
        ButterKnife.bind(this);

        setTitle("设置年级");

        linearLayoutManager = new LinearLayoutManager(this);

        tool_tv_l.setVisibility(View.GONE);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SimplePaddingDecoration(this));

        List<String> strings = new ArrayList<>();
        strings.add("高一");
        strings.add("高二");
        strings.add("高三");

        checkBoxAdapter = new HighSchoolAdapter(this, strings, R.layout.item_simple);

        String tag = getIntent().getStringExtra("Tag");

        recyclerView.setAdapter(checkBoxAdapter);
        // The adapter hands back the clicked label itself, and that label is sent unchanged as the
        // grade value.
        checkBoxAdapter.setOnItemClickListener(new HighSchoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {

                setUserInfo(s);

            }
        });
    }

    public void setUserInfo(String str) {

        Api.service().setUserInfo("grade", str)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<UserInfo>(this) {
                    @Override
                    public void onSuccess(Response<UserInfo> response) {
                        App.clearUserInfo();
                        App.getUserInfo(userInfo -> {


                            // Builds the exam cutoff date: today plus three years for the first
                            // label, plus two for the second and plus one for the third. Any other
                            // grade leaves it at the current moment.
                            Calendar calendar = Calendar.getInstance();

                            if ("高一".equals(userInfo.info.grade)) {

                                calendar.add(Calendar.YEAR, 3);

                            } else if ("高二".equals(userInfo.info.grade)) {
                                calendar.add(Calendar.YEAR, 2);

                            } else if ("高三".equals(userInfo.info.grade)) {
                                calendar.add(Calendar.YEAR, 1);
                            }


                            // Counts stored exam times whose City equals the user's province and
                            // whose Time is on or before the cutoff. For a second-year student
                            // that is every matching exam dated no later than two years from now.
                            long count = App.getDaoSession().getExamTimeDao().queryBuilder().where(
                                    ExamTimeDao.Properties.City.eq(userInfo.info.province),
                                    ExamTimeDao.Properties.Time.le(calendar.getTime())
                            ).count();


                            Intent intent = new Intent(HighSchoolActivity.this.activity, SetCourseActivity.class);

                            intent.putExtra("Tag", userInfo.info.course);

                            // True only when no such row exists. For example, a province with no
                            // rows in the table gives count 0 and passes true.
                            intent.putExtra("ArtsOrScience", count == 0);

                            // Started for a result so that onActivityResult above can close this
                            // screen once the course screen returns.
                            startActivityForResult(intent, 0);


                        });
                    }
                });

    }

}
