/*
 * Edits the list of majors for one college in the wish table. Real majors come first, followed by
 * empty placeholder rows up to fillMajorCount, and the user can reorder by dragging, delete,
 * switch what the rows show, and toggle the adjustment switch. Data arrives either as a
 * WishDetail.CollegesBean in the "majors" extra or as AddMajorsActivity's HashMap through
 * getDataFromLocal. Both paths end in processingData, which builds the adapter, the footers and
 * the college header. The fields colleges, lastColleges and size are shared with reductionData,
 * which uses them to undo drags that land on placeholder rows. startC keeps only rows that have an
 * id and sends the college back to WishDetailActivity.
 */
package com.prilalio.ui.activity.wish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cocosw.bottomsheet.BottomSheet;
import com.prilalio.R;
import com.prilalio.adapter.MajorsAdapter;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.WishDetail;
import com.prilalio.model.wish.MajorList;
import com.prilalio.ui.activity.CollegeDetailActivity;
import com.prilalio.ui.activity.InsuranceActivity;
import com.prilalio.utils.Common;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.MenuItem;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MajorsActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.button1)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    @BindView(R.id.button3)
    MenuItem button3;
    @BindView(R.id.college_info)
    RelativeLayout college_info;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.major)
    TextView major;
    @BindView(R.id.sup)
    SuperButton superButton;
    @BindView(R.id.rate)
    TextView rate;
    MajorsAdapter majorsAdapter;
    public WishDetail.CollegesBean college;
    /**
     * The list handed to the adapter: real majors first, then isEmpty placeholders.
     */
    List<WishDetail.CollegesBean.MajorsBean> colleges=new ArrayList<>();
    /**
     * Snapshot of the last accepted order, restored when a drag ends among the placeholders.
     */
    List<WishDetail.CollegesBean.MajorsBean> lastColleges=new ArrayList<>();
    /**
     * Number of real majors. Positions at or above it are placeholder rows.
     */
    public int size=0;
    boolean editable;
    List<WishDetail.CollegesBean.MajorsBean> majors=new ArrayList<>();
    HashMap<String, MajorList.MajorsBean> hashMap;
    /**
     * Found in the bottom footer by processingData, so it is null until that has run.
     */
    SwitchButton switch_button;
    MajorList.CollegeInfoBean collegeInfoBean;

    /**
     * Entries follow HashMap iteration order, not the order in which the user picked them. Each
     * rate is stored as the string formatted by formatDouble3.
     */
    private void getDataFromLocal(Intent intent){  //本地添加专业
        hashMap= (HashMap<String, MajorList.MajorsBean>) intent.getSerializableExtra("list");
        collegeInfoBean= (MajorList.CollegeInfoBean) intent.getSerializableExtra("college");
        majors.clear(); //将HashMap转换为list
        for(String key:hashMap.keySet()){
            WishDetail.CollegesBean.MajorsBean majorsBean=new WishDetail.CollegesBean.MajorsBean();
            majorsBean.color=hashMap.get(key).color;
            majorsBean.id=hashMap.get(key).id;
            majorsBean.name=hashMap.get(key).name;
            majorsBean.smallIcon=hashMap.get(key).smallIcon;
            majorsBean.submitCount=hashMap.get(key).submitCount;
            majorsBean.fee=hashMap.get(key).fee;
            majorsBean.level=hashMap.get(key).level;
            majorsBean.rate=GeneralUtil.formatDouble3(hashMap.get(key).rate);
            majors.add(majorsBean);
        }
        college=new WishDetail.CollegesBean();
        college.id=collegeInfoBean.id;
        college.name=collegeInfoBean.name;
        college.pic=collegeInfoBean.pic;
        college.rate=collegeInfoBean.rate;
        college.myRate=collegeInfoBean.myRate;
        college.color=collegeInfoBean.color;
        college.submitCount=collegeInfoBean.submitCount;
        college.submitRule=collegeInfoBean.submitRule;
        // Every return from AddMajorsActivity builds a new college with allowAdjust true, so the
        // switch starts checked again.
        college.allowAdjust=true;
        college.majorDiff=collegeInfoBean.majorDiff;
        processingData();
    }


    /**
     * colleges is appended to, not replaced, so callers must start with it empty, as onCreate does
     * and onNewIntent arranges by clearing it. Example: 2 majors and fillMajorCount 6 give size 2
     * plus 4 placeholders. With 7 majors no placeholder is added.
     */
    private void processingData(){   //数据处理 分成填充志愿表专业和再填专业两部分
        if(majors!=null) {
            size = majors.size();
            colleges.addAll(majors);
        }
        for (int i = size; i <  getIntent().getIntExtra("fillMajorCount", 6); i++) {
            WishDetail.CollegesBean.MajorsBean majorsBean = new WishDetail.CollegesBean.MajorsBean();
            majorsBean.isEmpty = true;
            colleges.add(majorsBean);
        }
        majorsAdapter = new MajorsAdapter(R.layout.item_wish, colleges);
        // Copies editable before any row is bound, so the adapter can use it from the first draw.
        majorsAdapter.editable=editable;
        lastColleges.clear();
        lastColleges.addAll(colleges);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(majorsAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Only vertical moves are allowed, which matches the vertical LinearLayoutManager.
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN);
        majorsAdapter.enableDragItem(itemTouchHelper, R.id.college, true);
        OnItemDragListener listener=new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                viewHolder.itemView.setBackgroundResource(R.drawable.item_shadow);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                viewHolder.itemView.setBackgroundResource(R.drawable.item_white);
                // 还原数据源
                reductionData(pos);
            }
        };
        majorsAdapter.setOnItemDragListener(listener);
        View bottomView= LayoutInflater.from(activity).inflate(R.layout.bottom_view,null);
        majorsAdapter.addFooterView(bottomView);

        View view = LayoutInflater.from(activity).inflate(R.layout.v_insurance, null);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(MajorsActivity.this, InsuranceActivity.class);
            intent.putExtra("rate", college.rate);
            startActivity(intent);
        });
        majorsAdapter.addFooterView(view);
        switch_button = (SwitchButton) bottomView.findViewById(R.id.switch_button);
        switch_button.setChecked(college.allowAdjust);
        // When the page is not editable the switch only shows the saved choice. The value is read
        // back in startC.
        switch_button.setEnabled(editable);
        switch_button.setOnCheckedChangeListener((view2, isChecked) -> {
            if(!isChecked){
                ToastUtil.showToast("不服从调剂 后果自负");
            }
        });
        recyclerView.setAdapter(majorsAdapter);
        Glide.with(activity).load(college.pic).into(icon);
        name.setText(college.name);
        major.setText("第"+getIntent().getStringExtra("letter")+"志愿");
        String str_rate=GeneralUtil.formatDouble3(college.rate);
        SpannableString ss = new SpannableString(str_rate+"%起");
        ss.setSpan(new RelativeSizeSpan(1.5f),0,str_rate.length()+1,0);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)),0, str_rate.length()+1,0);
        rate.setText(ss);
        if(college.rate>college.myRate) {
            superButton.setBackground(getResources().getDrawable(R.drawable.buttonred2));
            superButton.setText("   差" + GeneralUtil.formatDouble3(college.rate - college.myRate) +"%   " );
        }else {
            superButton.setBackground(getResources().getDrawable(R.drawable.buttongreen2));
            superButton.setText("   超" + GeneralUtil.formatDouble3(college.myRate -college.rate) +"%   " );
        }

    }
    // 拖到空白项位置时还原上次顺序，否则记录当前顺序
    private void reductionData(int pos){
        // Example: with size 2, dragging the first major to position 3 puts it among the
        // placeholders, so the previous order is put back. Dropping it at position 1 keeps the new
        // order and records it.
        if (pos >= size) {
            majorsAdapter.getData().clear();
            majorsAdapter.getData().addAll(lastColleges);
        } else {
            lastColleges.clear();
            lastColleges.addAll(majorsAdapter.getData());
        }
        majorsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFinish() {  //见于BaseActivity  标题栏左侧按钮与返回图标均带着已选专业回到志愿表
        tool_tv_l.setOnClickListener(v -> {
            startC();
        });
        tool_iv.setOnClickListener(v->{
            startC();
        });
    }

    /**
     * Placeholders never get an id, so the loop drops them. [A, B, empty, empty] becomes majors
     * [A, B].
     */
    private void startC(){
        ArrayList<WishDetail.CollegesBean.MajorsBean> majorsBeans=new ArrayList<>();
        for(WishDetail.CollegesBean.MajorsBean bean:majorsAdapter.getData()){
            if(bean.id!=null){
                majorsBeans.add(bean);
            }
        }
        college.majors=majorsBeans;
        // Guards the case where processingData never ran, in which the switch was never looked up.
        if(switch_button!=null)
            college.allowAdjust=switch_button.isChecked();
        Intent intent=new Intent(activity, WishDetailActivity.class);
        // CLEAR_TOP with SINGLE_TOP hands the college to the existing WishDetailActivity instead
        // of stacking a new one, and finish removes this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("college",college);
        startActivity(intent);
        finish();
    }
    public void checkMore(){
        // Each menu item sets the adapter's showMode and redraws. Any other id leaves the mode
        // unchanged.
        new BottomSheet.Builder(activity).sheet(R.menu.major_more).listener((dialog, which) -> {
            switch (which) {
                case R.id.major_diff:
                    majorsAdapter.showMode = Common.major_diff;
                    majorsAdapter.notifyDataSetChanged();
                    break;
                case R.id.recruit_number:
                    majorsAdapter.showMode = Common.recruit_number;
                    majorsAdapter.notifyDataSetChanged();
                    break;
                case R.id.score_require:
                    majorsAdapter.showMode = Common.score_require;
                    majorsAdapter.notifyDataSetChanged();
                    break;
                case R.id.enter_rule:
                    majorsAdapter.showMode = Common.enter_rule;
                    majorsAdapter.notifyDataSetChanged();
                    break;
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_majors);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Defaults to editable when the extra is absent.
        editable=getIntent().getBooleanExtra("editable",true); //不可编辑时禁用排序和删除
        setTitle("添加专业");
        tool_tv_l.setText("志愿表");
        button1.setText("排序");
        button2.setText("删除");
        button3.setText("查看更多");
        // Under "majors" this page expects a whole WishDetail.CollegesBean, while
        // AddMajorsActivity reads a list of majors under the same key.
        college= (WishDetail.CollegesBean) getIntent().getSerializableExtra("majors");
        if(college!=null) {
            majors = college.majors;
            processingData();
        }else{
            getDataFromLocal(getIntent());
        }
        college_info.setOnClickListener(v->{
            Intent intent=new Intent(activity, CollegeDetailActivity.class);
            // Reads college.id at click time, so it uses whichever college the latest data built.
            intent.putExtra("collegeId",college.id);
            startActivity(intent);
        });
        if(editable) {
            // Sorting and deleting listeners exist only in editable mode. Otherwise the two
            // buttons are just greyed out with no listener.
            button1.setOnClickListener(v -> new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("按住院校拖动排序").setNegativeButton("OK", null).show());
            button2.setOnClickListener(v -> {
                //进入删除模式 显示右侧按钮
                tool_tv_r.setVisibility(View.VISIBLE);
                majorsAdapter.deleteMode = true;
                majorsAdapter.notifyDataSetChanged();
            });
        }else{
            button1.setTextColor(getResources().getColor(R.color.gray));
            button2.setTextColor(getResources().getColor(R.color.gray));
        }
        // 退出删除模式
        tool_tv_r.setOnClickListener(v -> {
            majorsAdapter.deleteMode = false;
            majorsAdapter.notifyDataSetChanged();
            tool_tv_r.setVisibility(View.GONE);
        });
        button3.setOnClickListener(v -> {
            checkMore();

        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the rows from the previous load, since processingData appends to colleges.
        colleges.clear();
        getDataFromLocal(intent);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, startC still sends the edited college to
        // WishDetailActivity.
        super.onBackPressed();
        startC();
    }
}
