/*
 * Lets the user pick majors of one college for one admission batch and hands the picks back to the
 * majors list page. onCreate sets up the list and calls initData, which requests the college's
 * majors with Api.service().batchCollegeMajor. Only when that response arrives does processingData
 * build the AddmajorsAdapter and fill in the college header, so majorsAdapter and majorlist stay
 * null until then. The right toolbar button sends the adapter's hashMap and the college info to
 * MajorsActivity with CLEAR_TOP and SINGLE_TOP, so an existing MajorsActivity gets them in
 * onNewIntent, and then this page finishes.
 */
package com.prilalio.ui.activity.wish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.adapter.AddmajorsAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.WishDetail;
import com.prilalio.model.wish.MajorList;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.CollegeDetailActivity;
import com.prilalio.utils.GeneralUtil;

import java.util.List;

/*
 * 加入志愿表后可在该页面添加专业
 * */
public class AddMajorsActivity  extends BaseActivity{
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.college_info)
    View college_info;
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
    @BindView(R.id.info)
    TextView info;
    /**
     * Server response saved in onSuccess. processingData reads it, and the right toolbar handler
     * reads its collegeInfo.
     */
    MajorList majorlist;
    /**
     * Majors already in the wish table, taken from the "majors" extra. It may be null, and then no
     * row starts out checked.
     */
    List<WishDetail.CollegesBean.MajorsBean> majorBeans;
    /**
     * Stays null until the server response is processed, which is why the right toolbar handler
     * returns early while it is null.
     */
    AddmajorsAdapter majorsAdapter;


    private  void initData(){
        String collegeId=getIntent().getStringExtra("collegeId");
        String batch=getIntent().getStringExtra("batch");
        // Unchecked cast of the Serializable extra, so the caller must put a list of
        // WishDetail.CollegesBean.MajorsBean under "majors".
        majorBeans= (List<WishDetail.CollegesBean.MajorsBean>) getIntent().getSerializableExtra("majors");
        // Only onSuccess is overridden, so nothing on this page reacts to a failed request beyond
        // what ProgressObserver itself does.
        Api.service().batchCollegeMajor(collegeId,batch).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<MajorList>(activity) {
                    @Override
                    public void onSuccess(Response<MajorList> response) {
                       majorlist=response.getData();
                       processingData();
                    }
                });

    }

    private  void processingData(){
        MajorList.CollegeInfoBean collegeInfoBean=majorlist.collegeInfo;
        List<MajorList.MajorsBean> majorsBeans=majorlist.majors;
        // Pairwise id match. With chosen ids {A, C} and server list [A, B, C], items 0 and 2 get
        // isCheck set. Each chosen bean's id must be non-null because equals is called on it.
        if(majorBeans!=null){   //将已添加志愿表的专业默认对勾
            for(int i=0;i<majorBeans.size();i++){
                for(int j=0;j<majorsBeans.size();j++){
                    if(majorBeans.get(i).id.equals(majorsBeans.get(j).id)){
                        majorsBeans.get(j).isCheck=true;
                    }
                }
            }
        }
        // Passes the intent's fillMajorCount to the adapter, or 6 when the extra is absent. The
        // same default is forwarded when returning.
        majorsAdapter=new AddmajorsAdapter(R.layout.item_addmajors,majorsBeans,getIntent().getIntExtra("fillMajorCount",6));
        recyclerView.setAdapter(majorsAdapter);
        if(collegeInfoBean!=null){
            Glide.with(activity).load(collegeInfoBean.pic).into(icon);
            // 比较院校录取率与我的录取率
            if(collegeInfoBean.rate>collegeInfoBean.myRate) {
                superButton.setBackground(getResources().getDrawable(R.drawable.buttonred2));
                superButton.setText("   差" + GeneralUtil.formatDouble3(collegeInfoBean.rate - collegeInfoBean.myRate) + "%   ");
            }else {
                superButton.setBackground(getResources().getDrawable(R.drawable.buttongreen2));
                superButton.setText("   超" + GeneralUtil.formatDouble3(collegeInfoBean.myRate - collegeInfoBean.rate) + "%   ");
            }
            String rate_str=GeneralUtil.formatDouble3(collegeInfoBean.rate);
            name.setText(collegeInfoBean.name);
            major.setText("第"+getIntent().getStringExtra("letter")+"志愿");
            SpannableString ss = new SpannableString(rate_str+"%起");
            // The span length is rate_str plus one, so it covers the number and the "%" sign but
            // not "起". For rate_str "85" the text is "85%起" and characters 0 to 3 ("85%") are
            // enlarged and colored.
            ss.setSpan(new RelativeSizeSpan(1.5f),0,rate_str.length()+1,0);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)),0,rate_str.length()+1,0);
            rate.setText(ss);
        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmajors);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        setTitle("添加专业");
        tool_tv_l.setText("志愿表");
        // Starts the request before the listeners are attached. The listeners work without data
        // except the right button, which checks majorsAdapter.
        initData();
        String collegeId=getIntent().getStringExtra("collegeId");
        college_info.setOnClickListener(v->{
            Intent intent=new Intent(activity, CollegeDetailActivity.class);
            intent.putExtra("collegeId",collegeId);
            startActivity(intent);
        });

        // 带着已选专业返回上一页
        tool_tv_r.setVisibility(View.VISIBLE);
        setTextRightCanOnClick();
        tool_tv_r.setOnClickListener(v -> {
            if(majorsAdapter==null) return;
            Intent intent=new Intent(activity, MajorsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("list",majorsAdapter.hashMap);
            // Passes the college info that MajorsActivity.getDataFromLocal turns into its
            // WishDetail.CollegesBean.
            intent.putExtra("college",majorlist.collegeInfo);
            intent.putExtra("letter",getIntent().getStringExtra("letter"));
            intent.putExtra("batch",getIntent().getStringExtra("batch"));
            intent.putExtra("fillMajorCount", getIntent().getIntExtra("fillMajorCount",6));
            startActivity(intent);
            // Finishes so that this picker is not left under the refreshed MajorsActivity.
            finish();
        });
    }
}
