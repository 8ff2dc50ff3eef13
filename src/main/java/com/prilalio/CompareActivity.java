/*
 * Shows a side-by-side comparison table of colleges in an HRecyclerView. initView reads a college
 * name from the intent, requests comparison data when the name is non-empty, and wires up the
 * header callbacks and the CompareAdapter. The header row and the adapter all read the single
 * colleges list. setData refills that list from the server response or after a college is deleted,
 * then refreshes both and reveals the table. The first header cell toggles the adapter between
 * updateUI(false) and updateUI(true).
 */
package com.prilalio;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.adapter.CompareAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.prilalio.utils.XImageUtils;
import com.prilalio.views.HRecycleView.CommonViewHolder;
import com.prilalio.views.HRecycleView.HRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 比较
 */

public class CompareActivity extends UiActivity {
    @BindView(R.id.id_hrecyclerview)
    HRecyclerView hrecyclerview;
    private CompareAdapter adapter;
    /**
     * One shared list instance is given to both the header and the adapter, so it is always
     * changed in place and never replaced.
     */
    private ArrayList<Colleges> colleges = new ArrayList<>();
    private String collegeName;
    private DialogService dialogService;
    private HttpUtilsHelp httpUtilHelp;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        // If this extra is missing or empty, no request is made and the table stays invisible.
        collegeName = getIntent().getStringExtra("INTENT_KEY_COLLEGE");
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);

        // Kept hidden until setData runs, so an empty table is not shown while the data loads.
        hrecyclerview.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(collegeName)) {
            queryCollegeCompare();
        }

        // The fixed first header cell is set up first; after it comes one header cell per entry in
        // colleges, each laid out with view_compare_header.
        hrecyclerview.setHeaderFirstLayout(R.layout.view_compare_header_first);
        hrecyclerview.setHeaderListData(R.layout.view_compare_header, colleges);

        hrecyclerview.setOnBindDataListener(new HRecyclerView.OnBindDataListener() {
            @Override
            public void onBindFirstData(int position, View headerFirstView) {

                final View layoutContent = headerFirstView.findViewById(R.id.layout_content);
                final TextView tv = (TextView) headerFirstView.findViewById(R.id.tv_name);
                final ImageView iv = (ImageView) headerFirstView.findViewById(R.id.iv_school);
                tv.setText("隐藏相同");
                iv.setImageResource(R.mipmap.ic_eye_open);

                layoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle state lives only in the label text. Comparing the text
                        // decides the direction, so both branches must keep the text and the icon
                        // in step.
                        if ("隐藏相同".equals(tv.getText().toString())) {
                            tv.setText("取消隐藏");
                            iv.setImageResource(R.mipmap.ic_eye_close);
                            adapter.updateUI(false);

                        } else {
                            tv.setText("隐藏相同");
                            iv.setImageResource(R.mipmap.ic_eye_open);
                            adapter.updateUI(true);
                        }
                    }
                });


            }

            @Override
            public void onBindData(int position, Object o, View headerView) {
                if (o instanceof Colleges) {
                    final Colleges school = (Colleges) o;
                    TextView tvName = (TextView) headerView.findViewById(R.id.tv_name);
                    ImageView ivIcon = (ImageView) headerView.findViewById(R.id.iv_school);
                    // The same getCollege_name_id value serves as the shown name and as the key
                    // passed to the image loader, with icon_school as its fallback images.
                    tvName.setText(school.getCollege_name_id());
                    ivIcon.setImageResource(R.mipmap.icon_school);
                    XImageUtils.getInstance().loadImage(ivIcon, school.getCollege_name_id(), 2, R.mipmap.icon_school, R.mipmap.icon_school);

                    headerView.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deleting is allowed only while more than two colleges remain. For
                            // example, with 3 colleges one can be removed, leaving 2. With 2, the
                            // delete is refused and a toast is shown.
                            if (colleges.size() > 2) {
                                colleges.remove(school);
                                // setData clears colleges before adding, so passing colleges
                                // itself would empty it. The copy survives the clear.
                                ArrayList<Colleges> copy = new ArrayList<>();
                                for (Colleges college : colleges) {
                                    copy.add(college);
                                }
                                setData(copy);
                            }else {
                                ToastShow.toastShow(CompareActivity.this,"最少需要2个院校才能进行对比");
                            }
                        }
                    });

                }
            }
        });


        adapter = new CompareAdapter(this, colleges, R.layout.item_layout, new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Toast.makeText(CompareActivity.this, "position--->" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        }, false);
        hrecyclerview.setAdapter(adapter);


    }

    private List<String> getValues() {
        return Arrays.asList("否", "aaaaaaaa", "安徽教育厅", "否", "aaaaaaaa", "安徽教育厅", "否", "aaaaaaaa", "安徽教育厅");
    }


    private void queryCollegeCompare() {
        dialogService.showDialog();
        httpUtilHelp.queryCollegeCompare(collegeName, new HttpCallback<MsgBean<ArrayList<Colleges>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Colleges>> result) {
                // There are three outcomes: success fills the table, logout hands over to
                // isLogout, and any other failure is only logged.
                if (result.isSuccess()) {
                    setData(result.getData());

                } else if (result.isLogout()) {
                    isLogout();
                } else {
                    LogUtil.i("queryCollegePlans." + result.getMsg());
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastShow.toastShow(CompareActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the dialog is always dismissed. Errors are
                // shown as a toast in onError.
                dialogService.dismissDialog();
            }
        });
    }


    /**
     * Refills the shared list. When data is null the list is still cleared, but only the
     * visibility changes; the header and the adapter are not notified.
     */
    private void setData(ArrayList<Colleges> data){
        colleges.clear();
        if (data != null) {
            colleges.addAll(data);
            // The header list is reset and notified before the adapter, so the header cells and
            // body rows are rebuilt from the same contents.
            hrecyclerview.setHeaderListData(R.layout.view_compare_header, colleges);
            hrecyclerview.notifyChange();
            adapter.notifyDataSetChanged();
        }
        hrecyclerview.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_compare_table;
    }

}
