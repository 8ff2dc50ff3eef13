/*
 * Shows the colleges of one batch, fetched from the server, in a list with a letter index. The
 * batch comes from the launching intent. onCreate reads the extras, fills the header, and calls
 * initData to start the VIP check and the fetch. It then calls initView to create the adapter that
 * showData fills once the response arrives. Tapping the second header item opens another instance
 * of this activity with isAll set. There the second and third items are hidden, and a mask covers
 * box for users without VIP.
 */
package com.prilalio.ui.activity.wish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.wish.CollegeListsAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.SubjectList;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.view.LetterIndex;
import com.prilalio.view.LetterIndexView;
import com.prilalio.view.VipMaskView;

import java.util.ArrayList;

public class PlusCollegeActivity extends BaseActivity {

    /**
     * Read from the "batch" extra in onCreate; it is null when the extra is missing. It is shown
     * in the header, sent to the server and passed on when this screen opens its isAll copy.
     */
    public String batch;
    /**
     * Read from the "isAll" extra, false by default; the same flag picks the server query and the
     * reduced header.
     */
    public boolean isAll = false;
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.sptv1)
    SuperTextView superTextView1;

    @BindView(R.id.sptv2)
    SuperTextView superTextView2;

    @BindView(R.id.sptv3)
    SuperTextView superTextView3;

    @BindView(R.id.letter_view)
    LetterIndexView letterIndexView;

    @BindView(R.id.letter_hit)
    View letterHit;

    @BindView(R.id.mask)
    VipMaskView mask;

    @BindView(R.id.box)
    View box;

    CollegeListsAdapter adapter;
    LetterIndex letterIndex;

    private void initData() {
        // The header label was already set to batch in onCreate, so setting it here writes the
        // same value; hiding the two views is the part that matters for the mask check below.
        if (isAll) {
            superTextView1.setLeftBottomString(batch);
            superTextView2.setVisibility(View.GONE);
            superTextView3.setVisibility(View.GONE);
        }

        App.getUserInfo(userInfo -> {
            // The mask appears only for users without VIP whose two header items are both hidden,
            // which in this code happens only when isAll is true.
            if(!userInfo.info.vip && superTextView3.getVisibility()==View.GONE && superTextView2.getVisibility()==View.GONE){
                mask.setVisibility(View.VISIBLE);
                mask.setMask(box);
            }
        });

        // The isAll flag and batch both go to the server; the list is filled only on success, so a
        // failed request leaves it empty.
        Api.service().batchColleges(isAll,batch)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<SubjectList>(this) {
                    @Override
                    public void onSuccess(Response<SubjectList> info) {
                        showData(info.getData());
                    }
                });
    }

    private void initView() {
        // The adapter starts with an empty list, and showData swaps in the server data later.
        adapter = new CollegeListsAdapter(this,new ArrayList<>(),R.layout.item_wish);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        // Links the list, its adapter, the index bar and the hint view, so letter taps can jump
        // through the list.
        letterIndex = new LetterIndex(listView,adapter,letterIndexView,letterHit);
        // Passes on batch and the "letter" and "fillMajorCount" extras it received; a missing
        // count becomes 6.
        superTextView2.setOnClickListener(v->{
            Intent intent = new Intent(this, PlusCollegeActivity.class);
            intent.putExtra("batch",batch);
            intent.putExtra("isAll",true);
            intent.putExtra("letter",getIntent().getStringExtra("letter"));
            intent.putExtra("fillMajorCount",getIntent().getIntExtra("fillMajorCount",6));
            startActivity(intent);
        });
    }

    private void setIcon(String batch) {
        superTextView1.setLeftIcon(GeneralUtil.batchPicRes(batch));
    }

    /**
     * Needs initView to have created the adapter. It replaces the whole list with the response's
     * colleges and then redraws.
     */
    private void showData(SubjectList data) {
        adapter.setDatas(data.colleges);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before any bound field is used below.
        setContentView(R.layout.activity_plus);
        ButterKnife.bind(this);
        batch = getIntent().getStringExtra("batch");
        isAll = getIntent().getBooleanExtra("isAll",false);
        superTextView1.setLeftBottomString(batch);
        setIcon(batch);
        initData();
        initView();
        setTitle("添加院校");
        setLeftText("志愿表");

    }


}
