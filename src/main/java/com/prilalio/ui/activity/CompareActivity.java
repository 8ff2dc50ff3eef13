/*
 * Compares several colleges side by side in a grid. The grid has a fixed corner cell, a header row
 * of colleges, a header column of attribute names and a body of values. initData sends the college
 * ids from the Intent to the server, formatServerData turns the reply into a GridData of CellData
 * objects, and showData(GridData) inflates each cell into three LinearLayouts. The header row and
 * the body share horizontal scrolling, the header column and the body share vertical scrolling,
 * and bindScroll keeps each pair in step. The toolbar's right text switches between the full grid
 * and a cached copy that leaves out rows whose values all match.
 */
package com.prilalio.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.CollegeCompareInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompareActivity extends BaseActivity {


    //屏幕上定义了一个网格（一个二维数组），如果最左侧最上边有一个空白的格子。第一排除去第一个格子，用于横向滚动，所有内容放在一个水平滚动容器里。第一列除去第一个格子，用于纵向滚动，所有内容放在一个垂直滚动容器里。

    @BindView(R.id.head_row)
    LinearLayout head_row;
    @BindView(R.id.head_col)
    LinearLayout head_col;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.scroll_h_head)
    HorizontalScrollView scroll_h_head;
    @BindView(R.id.scroll_v_head)
    ScrollView scroll_v_head;
    @BindView(R.id.scroll_h_content)
    HorizontalScrollView scroll_h_content;
    @BindView(R.id.scroll_v_content)
    ScrollView scroll_v_content;

    //处理同时滚动的逻辑

    @SuppressLint("NewApi")
    private void bindScroll() {

        // API 23 added View.setOnScrollChangeListener, and each listener copies its view's offset
        // into its partner. The echo stops because a scrollTo to an unchanged offset reports no
        // change.
        if (Build.VERSION.SDK_INT >= 23) {

            scroll_h_head.setOnScrollChangeListener(((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                scroll_h_content.scrollTo(scrollX, scrollY);
            }));

            scroll_h_content.setOnScrollChangeListener(((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                scroll_h_head.scrollTo(scrollX, scrollY);
            }));

            scroll_v_head.setOnScrollChangeListener(((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                scroll_v_content.scrollTo(scrollX, scrollY);
            }));

            scroll_v_content.setOnScrollChangeListener(((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                scroll_v_head.scrollTo(scrollX, scrollY);
            }));


        } else {


            // Older versions only offer ViewTreeObserver listeners, so scl1 to scl4 guard against
            // echoes themselves.
            scroll_h_head.getViewTreeObserver().addOnScrollChangedListener(scl1);
            scroll_h_content.getViewTreeObserver().addOnScrollChangedListener(scl2);

            scroll_v_head.getViewTreeObserver().addOnScrollChangedListener(scl3);
            scroll_v_content.getViewTreeObserver().addOnScrollChangedListener(scl4);

        }


    }

    // Last offsets seen by the listeners below. The shared observer calls every listener on any
    // scroll, so each listener only acts when its own view has moved.
    private int lastHHeadX, lastHContentX, lastVHeadY, lastVContentY;

    /**
     * Copies the horizontal header's offset into the body. scl2 is removed around the scrollTo so
     * the body's move is not sent back, and both last offsets are recorded so the next dispatch
     * sees no change in either view.
     */
    private ViewTreeObserver.OnScrollChangedListener scl1 = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scroll_h_head.getScrollX() == lastHHeadX) {
                return;
            }
            scroll_h_content.getViewTreeObserver().removeOnScrollChangedListener(scl2);
            scroll_h_content.scrollTo(scroll_h_head.getScrollX(), scroll_h_head.getScrollY());
            lastHHeadX = scroll_h_head.getScrollX();
            lastHContentX = scroll_h_content.getScrollX();
            scroll_h_content.getViewTreeObserver().addOnScrollChangedListener(scl2);
        }
    };

    /**
     * Counterpart of scl1 for when the body is scrolled by hand: copies its offset into the header
     * and records both offsets.
     */
    private ViewTreeObserver.OnScrollChangedListener scl2 = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scroll_h_content.getScrollX() == lastHContentX) {
                return;
            }
            scroll_h_head.getViewTreeObserver().removeOnScrollChangedListener(scl1);
            scroll_h_head.scrollTo(scroll_h_content.getScrollX(), scroll_h_content.getScrollY());
            lastHContentX = scroll_h_content.getScrollX();
            lastHHeadX = scroll_h_head.getScrollX();
            scroll_h_head.getViewTreeObserver().addOnScrollChangedListener(scl1);
        }
    };

    /**
     * Same pattern for the vertical header column driving the body's vertical scroll view.
     */
    private ViewTreeObserver.OnScrollChangedListener scl3 = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scroll_v_head.getScrollY() == lastVHeadY) {
                return;
            }
            scroll_v_content.getViewTreeObserver().removeOnScrollChangedListener(scl4);
            scroll_v_content.scrollTo(scroll_v_head.getScrollX(), scroll_v_head.getScrollY());
            lastVHeadY = scroll_v_head.getScrollY();
            lastVContentY = scroll_v_content.getScrollY();
            scroll_v_content.getViewTreeObserver().addOnScrollChangedListener(scl4);
        }
    };

    /**
     * The vertical body driving the header column; it records both Y offsets before adding scl3
     * back.
     */
    private ViewTreeObserver.OnScrollChangedListener scl4 = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scroll_v_content.getScrollY() == lastVContentY) {
                return;
            }
            scroll_v_head.getViewTreeObserver().removeOnScrollChangedListener(scl3);
            scroll_v_head.scrollTo(scroll_v_content.getScrollX(), scroll_v_content.getScrollY());
            lastVContentY = scroll_v_content.getScrollY();
            lastVHeadY = scroll_v_head.getScrollY();
            scroll_v_head.getViewTreeObserver().addOnScrollChangedListener(scl3);
        }
    };

    /*****************
     * 网格项
     *************/

    // 网格项基类
    class CellData {
        /**
         * Base cell that inflates an empty layout; subclasses inflate their own layouts and set
         * text. Views are inflated without a parent, and showData supplies the layout params when
         * it adds them.
         */
        public View toView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.item_compare_cell_empty, null);
        }

    }

    //横向头的项
    class CellDataHHead extends CellData {
        public String name;
        public String id;
        public String pic;
        CellDataHHead(String name,String id,String pic){
            this.name = name;
            this.id = id;
            this.pic = pic;
        }

        @Override
        public View toView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_compare_cell_header, null);
            ImageView icon = view.findViewById(R.id.icon);

            // Glide loads the picture into the icon asynchronously.
            Glide.with(context).load(pic).into(icon);

            TextView name = view.findViewById(R.id.name);
            name.setText(this.name);
            return view;
        }
    }

    //横向属性的项
    class CellDataVHead extends CellData {
        String name;
        CellDataVHead(String name){
            this.name = name;
        }

        @Override
        public View toView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_compare_cell_attribute, null);
            TextView name = view.findViewById(R.id.name);
            name.setText(this.name);
            return view;
        }

    }

    //横向属性分组
    class CellDataSplit extends CellData {
        String name;
        CellDataSplit(String name){
            this.name = name;
        }

        @Override
        public View toView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_compare_cell_split, null);
            TextView name = view.findViewById(R.id.name);
            name.setText(this.name);
            return view;
        }

    }

    //属性的值
    class CellDataAttribute extends CellData {

        String value;
        CellDataAttribute(String value){
            this.value = value;
        }

        /**
         * Two value cells match when their text is equal ignoring case. A null value matches
         * nothing, not even itself, so hiddenSame always keeps a row that contains one.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CellDataAttribute) {
                CellDataAttribute other = (CellDataAttribute) obj;
                return value != null && value.equalsIgnoreCase(other.value);
            }
            return false;
        }

        @Override
        public View toView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_compare_cell_value, null);
            TextView name = view.findViewById(R.id.name);
            name.setText(value);
            return view;
        }
    }

    /*****************
     * 网格数据
     *************/


    class GridData {
        /**
         * v_head and content hold one entry per grid row at the same index, and each content row
         * has one cell per h_head entry.
         */
        List<CellData> h_head = new ArrayList<>();
        List<CellData> v_head = new ArrayList<>();
        List<List<CellData>> content = new ArrayList<>();

        /**
         * Compares every cell with the first using equals. Split cells keep Object's identity
         * equals and getAttribute makes a new one per college, so a split row counts as same only
         * when there is one college. A row is never empty here, because showData(List) returns
         * early on an empty reply.
         */
        private boolean isSameRow(List<CellData> row) {
            CellData first = row.get(0);
            for (CellData item : row) {
                if (!first.equals(item)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Builds a new grid with the same header row, copying v_head and content entries together
         * so their indices stay aligned. Example: rows [Basics split, rank 1|2, city X|x] keep the
         * split and rank rows and drop city, because "X" equals "x" ignoring case.
         */
        public GridData hiddenSame() {
            GridData data = new GridData();
            data.h_head.addAll(h_head);
            for (int i = 0; i < content.size(); i++) {
                if (!isSameRow(content.get(i))) {
                    data.content.add(content.get(i));
                    data.v_head.add(v_head.get(i));
                }
            }
            return data;
        }
    }

    // 数据转换
    private GridData formatServerData(List<CollegeCompareInfo> datas) {
        // Builds the grid in three passes: one header cell per college, then a merged key list per
        // category title, then one value row per v_head entry.
        GridData data = new GridData();
        for (CollegeCompareInfo college : datas) {
            data.h_head.add(new CellDataHHead(college.name,college.id,college.pic));
        }

        //做一个映射表
        Map<String, List<String>> attris = new LinkedHashMap<>();
        // LinkedHashMap keeps categories in first-seen order, and contains removes duplicate keys.
        // Example: college A has Basics [rank, city] and B has Basics [city, fee], which gives
        // Basics -> [rank, city, fee].
        for (CollegeCompareInfo college : datas) {
            for (CollegeCompareInfo.Category _category : college.info) {
                List<String> list = attris.get(_category.title);
                if (list == null) {
                    list = new ArrayList<>();
                    attris.put(_category.title, list);
                }

                for (CollegeCompareInfo.Category.Attribute attr : _category.attribute) {
                    if (!list.contains(attr.key)) {
                        list.add(attr.key);
                    }
                }
            }
        }


        //组数据
        for (Map.Entry<String, List<String>> item : attris.entrySet()) {
            // Each category adds a split row before its names, so v_head for the example is
            // Basics, rank, city, fee.
            data.v_head.add(new CellDataSplit(item.getKey()));
            for (String name : item.getValue()) {
                data.v_head.add(new CellDataVHead(name));
            }
        }

        //格式化内容
        for (CellData key : data.v_head) {
            // One cell per college in reply order, which matches the column order of h_head.
            List<CellData> row = new ArrayList<>();
            for (CollegeCompareInfo college : datas) {
                row.add(getAttribute(college, key));
            }
            data.content.add(row);
        }


        return data;
    }


    /**
     * Split rows get blank split cells. Name rows look up the value by key name alone, so equal
     * keys under different categories get the same value. The final return covers any other cell
     * type, which the v_head built here never holds.
     */
    private CellData getAttribute(CollegeCompareInfo college, CellData key) {

        if (key instanceof CellDataSplit) {
            return new CellDataSplit("");
        } else if (key instanceof CellDataVHead) {
            String name = ((CellDataVHead) key).name;
            return new CellDataAttribute(college.attribute(name));
        }
        return new CellDataAttribute("");
    }


    /*****************
     * 加载数据,初始化视图
     *************/

    private void initData() {
        // start stores an ArrayList<String>, which is read back here as a Serializable.
        List<String> ids = (List<String>) getIntent().getSerializableExtra("collegeIds");

        // The request runs on the IO scheduler, and the reply is handled on the main thread
        // because showData builds views.
        Api.service().collegeCompare(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<CollegeCompareInfo>>(this) {

                    @Override
                    public void onSuccess(Response<List<CollegeCompareInfo>> response) {

                        List<CollegeCompareInfo> listData = response.getData();

                        showData(listData);

                    }

                });

    }


    private void showData(GridData gridData) {

        head_row.removeAllViews();
        head_col.removeAllViews();
        content.removeAllViews();
        // At most four columns share the screen width, counting the name column. Example: 2
        // colleges give 3 columns, each a third of the screen width; 6 colleges give 4, and the
        // rest are reached by scrolling.
        int columns = gridData.h_head.size() < 4 ? gridData.h_head.size() + 1 : 4;
        LinearLayout.LayoutParams cellCommonParams = new LinearLayout.LayoutParams(GeneralUtil.screenWidth() / columns, GeneralUtil.dip2px(136f));
        // The corner cell takes the header cell size so it lines up with the header row and
        // column.
        findViewById(R.id.head_empty).setVisibility(View.VISIBLE);
        findViewById(R.id.head_empty).setLayoutParams(cellCommonParams);

        for (CellData cell : gridData.h_head) {
            head_row.addView(cell.toView(this), cellCommonParams);
        }


        // Header-column and body cells share this 40 dp height and the column width, which keeps
        // each body row level with its name.
        LinearLayout.LayoutParams cellLV_Params = new LinearLayout.LayoutParams(GeneralUtil.screenWidth() / columns, GeneralUtil.dip2px(40f));
        for (CellData cell : gridData.v_head) {
            head_col.addView(cell.toView(this), cellLV_Params);
        }

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (List<CellData> row : gridData.content) {
            // Each grid row is its own horizontal LinearLayout, stacked inside content.
            LinearLayout row_lv = new LinearLayout(this);
            content.addView(row_lv, rowParams);

            for (CellData cell : row) {
                row_lv.addView(cell.toView(this), cellLV_Params);
            }
        }
    }

    /**
     * The full grid from the last reply; it stays null until the reply arrives, and until then
     * toggleHideSame does nothing.
     */
    GridData dataAll;
    /**
     * Filtered copy that toggleHideSame builds the first time it is needed and then reuses.
     */
    GridData dataHideSame;


    /**
     * True while the filtered grid is shown; it also picks the toolbar label.
     */
    boolean hiddenSame;

    private void showData(List<CollegeCompareInfo> listData) {
        // A missing or empty reply leaves the grid as it was.
        if (null == listData || listData.isEmpty())
            return;
        dataAll = formatServerData(listData);
        hiddenSame = false;
        showData(dataAll);
    }


    /*****************
     * 页面加载,Activity默认方法
     *************/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        ButterKnife.bind(this);

        setTextRightCanOnClick();
        // The label always names what the next tap will do: hide matching rows, or show all of
        // them.
        tool_tv_r.setOnClickListener(v -> {
            toggleHideSame();
        });
        tool_tv_r.setText("隐藏相同");

        // Listeners are attached before loading, so the grid scrolls in step as soon as it
        // appears.
        bindScroll();
        initData();
    }

    /**
     * Switches between dataAll and dataHideSame and redraws the whole grid through showData.
     */
    private void toggleHideSame() {
        if (null == dataAll)
            return;
        GridData data;
        if (hiddenSame) {
            hiddenSame = false;
            tool_tv_r.setText("隐藏相同");
            data = dataAll;
        } else {
            hiddenSame = true;
            tool_tv_r.setText("显示全部");
            if (dataHideSame == null) {
                dataHideSame = dataAll.hiddenSame();
            }
            data = dataHideSame;
        }
        showData(data);
    }

    // 启动页面
    public static void start(Context context, ArrayList<String> collegeIds) {
        Intent intent = new Intent(context, CompareActivity.class);
        // Stored under "collegeIds", the key initData reads.
        intent.putStringArrayListExtra("collegeIds", collegeIds);
        intent.putExtra("title", "比一比");
        context.startActivity(intent);
    }
}
