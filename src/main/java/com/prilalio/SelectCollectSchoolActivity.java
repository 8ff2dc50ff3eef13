/*
 * Lists the user's saved favorite college groups for one admission batch, leaving out any already
 * chosen, so one can be picked and handed back to the caller. initView reads the batch and the
 * chosen list from the intent, filters the favorites from BaseApplication into
 * favoriteCollegesList, sorts them, and only then builds the adapter over that same list. The
 * letter side bar gets the sorted first letters of each entry's sort field. Tapping an entry
 * returns it with result code 103 and finishes. The action bar either opens search or returns
 * myColleges with code 100.
 */
package com.prilalio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.adapter.SelectCollectSchoolAdapter;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.views.RecyclerSideBar;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 志愿编报，选择添加更多学校
 */
public class SelectCollectSchoolActivity extends UiActivity implements SelectCollectSchoolAdapter.OnItemClickLitener {

    @BindView(R.id.letterBar)
    RecyclerSideBar letterBar;
    @BindView(R.id.tv_letter_show)
    TextView tvLetterShow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Received from the caller through the intent; any favorite whose name and group code match an
     * entry here is left out.
     */
    private ArrayList<Colleges> selectColleges;//选择的学校
    /**
     * Backing list of mAdapter; it is refilled in place so the adapter keeps seeing the same
     * object.
     */
    private ArrayList<Colleges> favoriteCollegesList = new ArrayList<>();//所有志愿学校
    private ArrayList<Majors> selectMajorsList = new ArrayList<>();
    private int barMarginheight = 0;
    /**
     * Last picked college; set by onItemClick or by a 101 result, and sent back when the action
     * bar returns with code 100, even if nothing was picked and it is still null.
     */
    private Colleges myColleges;
    private PlansBatches mPb;
    private HttpUtilsHelp httpUtilHelp;
    private SelectCollectSchoolAdapter mAdapter;

    @Override
    public int getLayoutView() {
        return R.layout.activity_select_school;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        setLayoutRightVisibility(View.GONE);
        // The batch both titles the screen and decides which favorites are shown.
        mPb = (PlansBatches) getIntent().getSerializableExtra("INTENT_KEY_PLANSbATCHES");
        if (mPb != null && mPb.getBatch() != null) {
            setTitle(mPb.getBatch());
        }
        selectColleges = (ArrayList<Colleges>) getIntent().getSerializableExtra("INTENT_KEY_COLLEGE_LIST");
        httpUtilHelp = new HttpUtilsHelp();
        // Runs after ButterKnife.bind because setSortList writes to letterBar, and before the
        // adapter is built so the adapter starts with the filtered list.
        favoriteColleges();
        mAdapter = new SelectCollectSchoolAdapter(this, favoriteCollegesList);
        LinearLayoutManager mManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);
        letterBar.setListView(recyclerView, tvLetterShow);
    }

    /**
     * Collects each distinct upper-cased first character of the sort fields and skips empty ones,
     * e.g. "beijing", "Bao", "shanghai" give B and S.
     */
    private void setSortList() {
        List<Character> sorts = new ArrayList<>();
        for (Colleges cl : favoriteCollegesList) {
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
                // A Collator is fetched on every comparison, so the letters use the same
                // Chinese-locale ordering as the names.
                return Collator.getInstance(Locale.CHINA).compare(o1.toString(), o2.toString());
            }
        });
    }

    /**
     * A favorite is kept only if its "name:group" key is not among the chosen colleges, its group
     * code and selected value are non-null, and its batch equals mPb's. For example, with "A:01"
     * already chosen, favorite "A:01" is dropped and "A:02" in the same batch is kept.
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
        // Names are sorted before the letter bar is built from the list.
        sortfavorite();
        setSortList();
    }

    private void sortfavorite() {
        Collections.sort(favoriteCollegesList, new Comparator<Colleges>() {

            @Override
            public int compare(Colleges o1, Colleges o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.getCollege_name(), o2.getCollege_name());
            }
        });
    }

    /**
     * Marks the college adjustable and returns it with code 103; SelectSchoolActivity treats 103
     * as a pick and opens the subject screen for it.
     */
    @Override
    public void onItemClick(Colleges colleges) {
        myColleges = colleges;
        colleges.setAdjustable(true);
        Intent intent = new Intent(SelectCollectSchoolActivity.this, SelectSchoolActivity.class);
        intent.putExtra("INTENT_KEY_COLLEGE_NEW", myColleges);
        intent.putExtra("INTENT_KEY_COLLEGE_COME_FROM", AppConfig.INTENT_KEY_COLLEGE_COME_FROM_SELECTSCHOOLACTIVITY_MORE);
        setResult(103, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 updates the pending pick; other codes are ignored.
        if (resultCode == 101) {
            myColleges = (Colleges) data.getSerializableExtra("INTENT_KEY_COLLEGE_NEW");
        }
    }

    @Override
    public void onActionbarClick(int paramInt) {
        // 1 opens search; every other value returns the current pick to the caller.
        if (1 == paramInt) {
            startIntentClass(SearchInputActivity.class);
        } else {
            Intent intent = new Intent(SelectCollectSchoolActivity.this, AddVolunteerSchoolActivity.class);
            intent.putExtra("INTENT_KEY_COLLEGE_NEW", myColleges);
            setResult(100, intent);
            finish();
        }
    }
}
