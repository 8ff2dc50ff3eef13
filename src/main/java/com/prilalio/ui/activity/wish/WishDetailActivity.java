/*
 * Shows the user's college wish list for the batch named by the title extra as a draggable list,
 * padded with empty placeholder rows up to fillCollegeCount, and saves edits back to the server.
 * initView wires the bottom buttons and calls initData(false), whose response goes to
 * processingData; that rebuilds colleges, size, the lastColleges snapshot and a new drag-enabled
 * adapter. Drops are checked by reductionData, and colleges edited on another screen come back
 * through onNewIntent. reportWish serializes the rows; it runs when delete mode is finished and on
 * every onPause, but only while editable is true.
 */
package com.prilalio.ui.activity.wish;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cocosw.bottomsheet.BottomSheet;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.WishDetailAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.event.WishChange;
import com.prilalio.model.WishDetail;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Observers.BaseObserver;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.utils.Common;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.MenuItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WishDetailActivity extends BaseActivity {
    @BindView(R.id.list_with)
    RecyclerView recyclerView;
    @BindView(R.id.button1)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    @BindView(R.id.button3)
    MenuItem button3;
    /**
     * Read from the editable extra (default true) in onCreate before initView; when false, the
     * sort and delete buttons are grayed with no listeners and reportWish returns without sending.
     */
    boolean editable;

    /**
     * Rows handed to the adapter: real colleges first, then the isEmpty placeholders that
     * processingData appends.
     */
    List<WishDetail.CollegesBean> colleges = new ArrayList<>();
    /**
     * Row order after the last accepted drag, which reductionData restores when a college is
     * dropped among the placeholders.
     */
    List<WishDetail.CollegesBean> lastColleges = new ArrayList<>();
    WishDetailAdapter wishDetailAdapter;
    /**
     * Number of real rows at the front of the list. onNewIntent inserts at this index and
     * increments it, and reductionData treats any position at or past it as the placeholder area.
     */
    public int size = 0;

    /**
     * Handler for the right toolbar text, with two roles: while the adapter is in delete mode it
     * finishes deleting, otherwise it starts regenerating the list, gated on the user's vip flag.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Leaving delete mode restores the toolbar label and colour and saves immediately
            // through reportWish, so deletions reach the server without waiting for onPause.
            if (wishDetailAdapter != null && wishDetailAdapter.deleteMode) {
                wishDetailAdapter.deleteMode = false;
                wishDetailAdapter.notifyDataSetChanged();
                setTextRightCanOnClick();
                tool_tv_r.setText("换一换");
                tool_tv_r.setTextColor(Color.WHITE);
                reportWish();
            } else {
                // Users whose vip flag is false get a web page in WebViewActivity with their token
                // appended; others get a confirmation dialog first.
                App.getUserInfo(userInfo -> {
                    if (!userInfo.info.vip) {
                        WebViewActivity.start(WishDetailActivity.this, "https://static.wishpay.example/pay/payvip.html?token=" + DataManager.getToken());
                    } else {
                        @SuppressWarnings("ConstantConditions")
                        DialogInterface.OnClickListener listener = (dialog, which) -> initData(true);
                        new AlertDialog.Builder(WishDetailActivity.this.activity)
                                .setTitle("温馨提示")
                                .setMessage("更换志愿表后原数据将被替换")
                                .setNegativeButton("替换", listener)
                                .setPositiveButton("取消", null)
                                .show();
                    }
                });
            }
        }
    };

    /**
     * With quick true, asks the server to generate a new list from App.getCollegeListRequest,
     * shows the server's message and then reloads with quick false. With quick false, fetches the
     * batch named by the title extra and passes it to processingData. The raw Observable and
     * ProgressObserver let both branches share the single subscribe at the end.
     */
    private void initData(boolean quick) {
        Observable observable;
        ProgressObserver progressObserver;
        if (quick) {
            observable = Api.service().quickCollegeApplication(App.getCollegeListRequest()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            progressObserver = new ProgressObserver(activity) {
                @Override
                public void onSuccess(Response response) {
                    ToastUtil.showToast(response.message);
                    initData(false);
                }
            };
        } else {
            observable = Api.service().batchApplicationInfo(getIntent().getStringExtra("title"), quick).compose(RxSchedulers.observableIO2Main(this));
            progressObserver = new ProgressObserver<WishDetail>(activity) {
                @Override
                public void onError(@NonNull Throwable e) {
                    e.printStackTrace();
                    super.onError(e);
                }

                @Override
                public void onSuccess(Response<WishDetail> response) {
                    // Clears the rows of the current adapter so a reload does not add to what is
                    // already shown; on the first load the adapter is still null and this is
                    // skipped.
                    if (wishDetailAdapter != null && wishDetailAdapter.getData() != null) {
                        wishDetailAdapter.getData().clear();
                    }
                    processingData(response.getData());
                }
            };
        }
        observable.subscribe(progressObserver);
    }

    @SuppressWarnings("ConstantConditions")
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        button1.setText("排序");
        button2.setText("删除");
        button3.setText("查看更多");
        // The load starts before the listeners are set, and its response can arrive later, which
        // is why the delete listener returns when the adapter is still null.
        initData(false);

        if (editable) {
            // Sorting is only explained here; the reordering itself comes from the drag support
            // that processingData enables on each row.
            button1.setOnClickListener(v -> {
                new AlertDialog.Builder(activity).setTitle("温馨提示")
                        .setMessage("按住院校拖动排序")
                        .setNegativeButton("OK", (dialog, which) -> {
                        })
                        .show();
            });

            button2.setOnClickListener(v -> {
                    if (wishDetailAdapter == null) {
                        return;
                    }
                    setTextRightCanOnClick();
                    wishDetailAdapter.deleteMode = true;
                    wishDetailAdapter.notifyDataSetChanged();
            });
        } else {
            // In read-only mode the buttons are only grayed; they get no click listeners, so
            // tapping them does nothing.
            button1.setTextColor(getResources().getColor(R.color.gray));
            button2.setTextColor(getResources().getColor(R.color.gray));
        }
        button3.setOnClickListener(v -> {
            checkMore();
        });
    }

    /**
     * Appends the fetched colleges, drops null entries, records size, pads with placeholders,
     * snapshots the result and installs a new drag-enabled adapter. Because it appends, initData
     * clears the old rows before calling it.
     */
    private void processingData(WishDetail wishDetail) {
        // skip a null WishDetail or a null college list
        if (wishDetail != null && wishDetail.colleges != null) {
            colleges.addAll(wishDetail.colleges);
        }
        // remove null CollegesBean entries
        for (Iterator<WishDetail.CollegesBean> i = colleges.iterator(); i.hasNext(); ) {
            WishDetail.CollegesBean collegesBean = i.next();
            if (collegesBean == null) {
                i.remove();
            }
        }
        // Taken after null entries are removed, so it matches the real row count.
        size = colleges.size();
        // fill data
        int fillCollegeCount = getIntent().getIntExtra("fillCollegeCount", 12);
        // Example: 9 real colleges with the default fillCollegeCount of 12 add 3 isEmpty beans at
        // positions 9 to 11; with 12 or more real colleges the loop adds nothing.
        for (int i = size; i < fillCollegeCount; ++i) {
            WishDetail.CollegesBean bean = new WishDetail.CollegesBean();
            bean.isEmpty = true;
            colleges.add(bean);
        }
        wishDetailAdapter = new WishDetailAdapter(R.layout.item_wishdetail, colleges);
        wishDetailAdapter.setEditable(editable);

        // Sets the snapshot baseline, so the first invalid drop reverts to the freshly loaded
        // order.
        lastColleges.clear();
        lastColleges.addAll(colleges);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(wishDetailAdapter);
        @SuppressWarnings("ConstantConditions")
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        // open drag
        wishDetailAdapter.enableDragItem(helper, R.id.college, true);
        // Drags start only from the R.id.college view of a row and move only vertically.
        callback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        // drag listener
        @SuppressWarnings("ConstantConditions")
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                viewHolder.itemView.setBackgroundResource(R.drawable.item_shadow);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                viewHolder.itemView.setBackgroundResource(R.drawable.item_white);
                // Each drop is checked against size, so placeholders stay behind the real
                // colleges.
                reductionData(position);
            }
        };
        wishDetailAdapter.setOnItemDragListener(listener);
        recyclerView.setAdapter(wishDetailAdapter);
    }

    /**
     * after drag reduction data location
     */
    private void reductionData(int position) {
        // Example: with size 9, dropping a college at position 10 lands it among the placeholders,
        // so the list is reset to lastColleges; dropping at position 4 keeps the new order and
        // makes it the new snapshot.
        if (position >= size) {
            wishDetailAdapter.getData().clear();
            wishDetailAdapter.getData().addAll(lastColleges);
        } else {
            lastColleges.clear();
            lastColleges.addAll(wishDetailAdapter.getData());
        }
        wishDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a bottom sheet for choosing which detail every row shows; each choice sets the
     * adapter's showMode to a Common constant and redraws all rows, and other menu ids leave
     * showMode unchanged.
     */
    public void checkMore() {
        BottomSheet.Builder builder = new BottomSheet.Builder(activity).sheet(R.menu.wish_more).listener((dialog, which) -> {
            switch (which) {
                case R.id.enter_rule:
                    wishDetailAdapter.showMode = Common.enter_rule;
                    wishDetailAdapter.notifyDataSetChanged();
                    break;
                case R.id.major_diff:
                    wishDetailAdapter.showMode = Common.major_diff;
                    wishDetailAdapter.notifyDataSetChanged();
                    break;
                case R.id.score_require:
                    wishDetailAdapter.showMode = Common.score_require;
                    wishDetailAdapter.notifyDataSetChanged();
                    break;
                case R.id.recruit_number:
                    wishDetailAdapter.showMode = Common.recruit_number;
                    wishDetailAdapter.notifyDataSetChanged();
                default:
                    break;
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish);
        // Binding must come before initView, which uses the bound buttons and list; editable is
        // read before initView because it decides which listeners are set.
        ButterKnife.bind(this);
        setTextRightCanOnClick();
        tool_tv_r.setText("换一换");
        tool_tv_r.setTextColor(Color.WHITE);
        editable = getIntent().getBooleanExtra("editable", true);
        initView();
        tool_tv_r.setOnClickListener(mOnClickListener);
    }

    /**
     * Set by onNewIntent when the incoming college matches an existing row by id.
     */
    boolean isSame;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isSame = false;
        // The college extra carries a college edited on another screen: a row with the same id
        // gets its majors and allowAdjust updated in place, otherwise the college is inserted as
        // the next real row.
        WishDetail.CollegesBean bean = (WishDetail.CollegesBean) intent.getSerializableExtra("college");
        // Placeholder rows have no id and are passed over by the null check.
        for (WishDetail.CollegesBean collegesBean : wishDetailAdapter.getData()) {
            if (collegesBean.id != null && collegesBean.id.equals(bean.id)) {
                collegesBean.majors = bean.majors;
                collegesBean.allowAdjust = bean.allowAdjust;
                isSame = true;
                break;
            }
        }
        if (!isSame) {
            wishDetailAdapter.getData().add(size, bean);
            // Example: size 9 with 12 rows: inserting at 9 gives 13 rows, and 13 > 10 removes the
            // last placeholder, leaving 12 rows with size 10. With no placeholders (size 12 and 12
            // rows) nothing is removed and the list grows to 13.
            if (wishDetailAdapter.getData().size() > size + 1) {
                wishDetailAdapter.getData().remove(wishDetailAdapter.getData().size() - 1);
            }
            size += 1;
        }
        wishDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves every time the screen goes to the background, so edits are kept without an
        // explicit save action.
        reportWish();
    }

    /**
     * Builds one string: the title and ':', then, for each row with a non-empty id,
     * id_allowAdjust_ followed by the major ids joined with '_' and ended with ';'. Example: title
     * A and college 7 with allowAdjust true and majors 3 and 5 gives A:7_true_3_5;.
     */
    public void reportWish() {
        if (!editable || wishDetailAdapter == null)
            return;
        StringBuffer sb = new StringBuffer();
        sb.append(getMTitle() + ":");
        // only the title is sent when there is no wish list
        if (wishDetailAdapter != null && wishDetailAdapter.getData() != null) {
            for (int i = 0; i < wishDetailAdapter.getData().size(); ++i) {
                if (TextUtils.isEmpty(wishDetailAdapter.getData().get(i).id)) {
                    continue;
                }
                WishDetail.CollegesBean bean = wishDetailAdapter.getData().get(i);
                sb.append(bean.id + "_" + bean.allowAdjust + "_");
                for (int j = 0; j < bean.majors.size(); ++j) {
                    // majors null
                    if (bean.majors.get(j) == null) {
                        continue;
                    }
                    if (j == bean.majors.size() - 1) {
                        sb.append(bean.majors.get(j).id + ";");
                    } else {
                        sb.append(bean.majors.get(j).id + "_");
                    }
                }
                // An entry ends in '_' when the college has no majors or its last major was null
                // and skipped; turning that '_' into ';' gives every entry the same ';'
                // terminator, e.g. 7_true_ becomes 7_true;.
                if (sb.charAt(sb.length() - 1) == '_') {
                    sb.setCharAt(sb.length() - 1, ';');
                }
            }
        }
        Log.i("report", sb.toString());
        Api.service().saveBatchCollegeApplication(sb.toString())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // After a successful save, other screens are told through a WishChange
                        // event, and App reloads its college list.
                        EventBus.getDefault().post(new WishChange());
                        App.refreshCollegeList();
                    }
                });
    }
}
