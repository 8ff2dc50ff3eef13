/*
 * Lets the user pick one more college for the volunteer form from every college in the chosen
 * batch, with favorites offered as a shortcut. initView reads the batch and the already-chosen
 * list, filters the favorites, builds the adapter over both lists and then requests the batch's
 * colleges. The reply is filtered the same way, sorted by Chinese collation, turned into side-bar
 * letters, and shown. A pick from the list, from search (102) or from the favorites screen (103)
 * opens AddSchoolSubjectActivity for request 101. When that screen reports back, the action bar or
 * fromSearch returns the college to the caller with code 100.
 */
package com.prilalio;

import android.content.Intent;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.adapter.SelectSchoolAdapter2;
import com.prilalio.beans.EventObject;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.RecyclerSideBar;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 志愿编报，选择添加更多学校
 */
public class SelectSchoolActivity extends EventBusActivity implements SelectSchoolAdapter2.OnItemClickLitener {

    @BindView(R.id.letterBar)
    RecyclerSideBar letterBar;
    @BindView(R.id.tv_letter_show)
    TextView tvLetterShow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list of mAdapter for the server results; it is replaced in place by setSchoolsList.
     */
    private ArrayList<Colleges> schoolsList = new ArrayList<>();//所有学校
    private ArrayList<Colleges> selectColleges;//选择的学校
    /**
     * Passed to both the adapter and the search screen's sticky event.
     */
    private ArrayList<Colleges> favoriteCollegesList = new ArrayList<>();//所有志愿学校
    /**
     * Set once a college came from search or the favorites screen; the next 101 result then
     * returns straight to the caller instead of staying on this screen.
     */
    private boolean fromSearch = false;
    private ArrayList<Majors> selectMajorsList = new ArrayList<>();
    private int barMarginheight = 0;
    /**
     * Current pick, sent back to the caller with code 100.
     */
    private Colleges myColleges;
    private PlansBatches mPb;
    private SelectSchoolAdapter2 mAdapter;
    private DialogService dialogService;
    private HttpUtilsHelp httpUtilHelp;

    @Override
    public int getLayoutView() {
        return R.layout.activity_select_school;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        mPb = (PlansBatches) getIntent().getSerializableExtra("INTENT_KEY_PLANSbATCHES");
        selectColleges = (ArrayList<Colleges>) getIntent().getSerializableExtra("INTENT_KEY_COLLEGE_LIST");
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);
        // Unlike setSchoolsList, this does not touch the letter bar; the letters come only from
        // schoolsList once the server answers.
        favoriteColleges();
        mAdapter = new SelectSchoolAdapter2(this, schoolsList, favoriteCollegesList);
        LinearLayoutManager mManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);
        letterBar.setListView(recyclerView, tvLetterShow);
        // Without a batch, nothing is requested, so the list stays empty and the title is
        // unchanged.
        if (mPb != null && mPb.getBatch() != null) {
            setTitle(mPb.getBatch());
            queryCollegePlans(mPb.getBatch());
        }


    }

    /**
     * 获取所有学校列表
     */
    private void queryCollegePlans(String batch) {
        HashMap<String, String> map = new HashMap();
        // The request carries only the batch name under "batches".
        map.put("batches", batch);
        dialogService.showDialog();
        // onFinish closes the dialog whether the call succeeded or failed; on error the current
        // list is kept.
        httpUtilHelp.queryCollegePlans(map, new HttpCallback<MsgBean<ArrayList<Colleges>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Colleges>> obj) {
                if (obj.isSuccess()) {
                    setSchoolsList(obj.getData());
                } else if (obj.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), obj.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }

            @Override
            public void onError(String error, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));

            }
        });
    }

    /**
     * Steps run in order: filter out chosen and mismatched entries, sort by name, rebuild the
     * letters from the sorted list, then refresh the view.
     */
    private void setSchoolsList(ArrayList<Colleges> list) {
        schoolsList.clear();
        schoolsList.addAll(allColleges(list));
        sort();
        setSortList();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setSortList() {
        List<Character> sorts = new ArrayList<>();
        // Same first-letter rule as for favorites, but over all server colleges, e.g. "Anhui",
        // "beijing", "Bao" give A and B.
        for (Colleges cl : schoolsList) {
            String sort = cl.getSort();
            if (!StringUtil.isEmpty(sort)) {
                char key = sort.toUpperCase().charAt(0);
                if (!sorts.contains(key)) {
                    sorts.add(key);
                }
            }
        }
        sortChars(sorts);
        letterBar.setChars(sorts);


    }

    private void sortChars(List<Character> chars) {
        Collections.sort(chars, new Comparator<Character>() {
            @Override
            public int compare(Character o1, Character o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.toString(), o2.toString());
            }
        });
    }

    /**
     * Orders by college name with a Chinese-locale Collator, fetched anew for each comparison.
     */
    private void sort() {
        java.util.Collections.sort(schoolsList, new java.util.Comparator<Colleges>() {

            @Override
            public int compare(Colleges o1, Colleges o2) {
                return java.text.Collator.getInstance(java.util.Locale.CHINA).compare(o1.getCollege_name(), o2.getCollege_name());
            }
        });
    }

    /**
     * Applies the same key, null and batch filter as allColleges to the favorites from
     * BaseApplication, then sorts them by name.
     */
    private void favoriteColleges() {
        favoriteCollegesList.clear();
        List<Colleges> list = BaseApplication.getInstance().getFavoriteColleges();
        for (Colleges uc : list) {
            boolean isFlag = false;
            for (Colleges colleges : selectColleges) {
                if ((colleges.getCollege_name() + ":" + colleges.getGroup_code()).equals(uc.getCollege_name() + ":" + uc.getGroup_code())) {
                    isFlag = true;
                    break;
                }
            }
            if (!isFlag && (uc.getGroup_code() != null) && (uc.getSelected() != null) && uc.getBatch().equals(mPb.getBatch())) {
                favoriteCollegesList.add(uc);
            }
        }
        sortfavorite();
    }

    private void sortfavorite() {
        java.util.Collections.sort(favoriteCollegesList, new java.util.Comparator<Colleges>() {

            @Override
            public int compare(Colleges o1, Colleges o2) {
                return java.text.Collator.getInstance(java.util.Locale.CHINA).compare(o1.getCollege_name(), o2.getCollege_name());
            }
        });
    }

    /**
     * Builds a new list and leaves the input unchanged. An entry is kept only if its "name:group"
     * key is not already chosen, its group code and selected value are non-null, and its batch
     * equals mPb's. For example, with "B:03" chosen, server entries "B:03" and "B:04" give just
     * "B:04".
     */
    private ArrayList<Colleges> allColleges(ArrayList<Colleges> list) {
        ArrayList<Colleges> all = new ArrayList<>();
        for (Colleges cl : list) {
            boolean isFlag = false;
            for (Colleges colleges : selectColleges) {
                if ((colleges.getCollege_name() + ":" + colleges.getGroup_code()).equals(cl.getCollege_name() + ":" + cl.getGroup_code())) {
                    isFlag = true;
                    break;
                }
            }
            if (!isFlag && (cl.getGroup_code() != null) && (cl.getSelected() != null) && cl.getBatch().equals(mPb.getBatch())) {
                all.add(cl);
            }
        }
        return all;
    }

    /**
     * Opens the subject screen for request 101 with the college, its name, labels, batch and rate;
     * rate_min5 must be a numeric string, since Double.parseDouble throws otherwise.
     */
    @Override
    public void onItemClick(Colleges colleges) {
        Intent intent = new Intent(SelectSchoolActivity.this, AddSchoolSubjectActivity.class);
        myColleges = colleges;
        myColleges.setAdjustable(true);
        intent.putExtra("INTENT_KEY_COLLEGE_NAME", colleges.getCollege_name());
        intent.putExtra("INTENT_KEY_COLLEGE_RATE_MIN5", Double.parseDouble(colleges.getRate_min5()));
        intent.putExtra("INTENT_KEY_PLANSbATCHES", mPb);
        intent.putExtra("INTENT_KEY_COLLEGE_LABELS", colleges.getLabels());
        intent.putExtra("INTENT_KEY_COLLEGE", myColleges);
        intent.putExtra("INTENT_KEY_COLLEGE_COME_FROM", AppConfig.INTENT_KEY_COLLEGE_COME_FROM_SELECTSCHOOLACTIVITY);
        startActivityForResult(intent, 101);
    }

    /**
     * Opens the favorites screen with the same chosen list and batch; a tap there comes back as
     * result 103.
     */
    @Override
    public void onSeeMore() {
        Intent intent = new Intent(SelectSchoolActivity.this, SelectCollectSchoolActivity.class);
        intent.putExtra("INTENT_KEY_COLLEGE_LIST", selectColleges);
        intent.putExtra("INTENT_KEY_PLANSbATCHES", mPb);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the subject screen's answer carrying the chosen college; after a search or
        // favorites pick, the college is returned at once.
        if (resultCode == 101) {
            myColleges = (Colleges) data.getSerializableExtra("INTENT_KEY_COLLEGE_NEW");
            if (fromSearch) {
                onActionbarClick(0);
            }
        } else if (resultCode == 102
                || resultCode == 103) {
            myColleges = (Colleges) data.getSerializableExtra("INTENT_KEY_COLLEGE_NEW");
            if (myColleges != null) {
                // Marks the pick so that the subject screen's coming 101 result finishes this
                // screen.
                fromSearch = true;
                myColleges.setAdjustable(true);
                Intent intent = new Intent(SelectSchoolActivity.this, AddSchoolSubjectActivity.class);
                intent.putExtra("INTENT_KEY_COLLEGE_NAME", myColleges.getCollege_name());
                intent.putExtra("INTENT_KEY_COLLEGE_RATE_MIN5", Double.parseDouble(myColleges.getRate_min5()));
                intent.putExtra("INTENT_KEY_PLANSbATCHES", mPb);
                intent.putExtra("INTENT_KEY_COLLEGE_LABELS", myColleges.getLabels());
                intent.putExtra("INTENT_KEY_COLLEGE", myColleges);
                intent.putExtra("INTENT_KEY_COLLEGE_COME_FROM", AppConfig.INTENT_KEY_COLLEGE_COME_FROM_SELECTSCHOOLACTIVITY);
                startActivityForResult(intent, 101);
            }
        } else if (resultCode == 101) {
            myColleges = (Colleges) data.getSerializableExtra("INTENT_KEY_COLLEGE_NEW");
            if (myColleges != null) {
                fromSearch = true;
                myColleges.setAdjustable(true);
                Intent intent = new Intent(SelectSchoolActivity.this, AddSchoolSubjectActivity.class);
                intent.putExtra("INTENT_KEY_COLLEGE_NAME", myColleges.getCollege_name());
                intent.putExtra("INTENT_KEY_COLLEGE_RATE_MIN5", Double.parseDouble(myColleges.getRate_min5()));
                intent.putExtra("INTENT_KEY_PLANSbATCHES", mPb);
                intent.putExtra("INTENT_KEY_COLLEGE_LABELS", myColleges.getLabels());
                intent.putExtra("INTENT_KEY_COLLEGE", myColleges);
                intent.putExtra("INTENT_KEY_COLLEGE_COME_FROM", AppConfig.INTENT_KEY_COLLEGE_COME_FROM_SELECTSCHOOLACTIVITY);
                startActivityForResult(intent, 101);
            }
        }

    }

    @Override
    public void onActionbarClick(int paramInt) {
        // The lists go out as a sticky event with code 1003, so the search screen can receive them
        // even though it subscribes after the post.
        if (1 == paramInt) {
            EventObject event = new EventObject(1003, schoolsList, favoriteCollegesList);
            EventBus.getDefault().postSticky(event);
            Intent intent = new Intent(SelectSchoolActivity.this, SearchInputActivity.class);
            intent.putExtra("INTENT_KEY_COMEFROM", "INTENT_KEY_COMEFROM_SELECTSCHOOLACTIVITY");
            intent.putExtra("INTENT_KEY_PLANSbATCHES", mPb);
            startActivityForResult(intent, 101);
        } else {
            // Any other action-bar value returns the current pick with code 100 and closes; the
            // pick may be null if none was made.
            Intent intent = new Intent(SelectSchoolActivity.this, AddVolunteerSchoolActivity.class);
            intent.putExtra("INTENT_KEY_COLLEGE_NEW", myColleges);
            setResult(100, intent);
            finish();
        }
    }
}
