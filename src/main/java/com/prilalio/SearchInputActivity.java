/*
 * Provides a college and major search screen with a search history kept per user. A keyboard
 * search or a tap on a history tag records the keyword in mNames and saves it to preferences.
 * Depending on the comeFrom extra, it then either queries the server or filters college lists that
 * sticky EventBus events handed over earlier. Both paths end in setSearchData, which turns the
 * result into typed rows for SearchCollegeAdapter and switches visibility through setViewState.
 * The netWork flag blocks a second keyboard search until the current one has produced data or
 * finished, and tapping a row either returns the chosen college to the caller or opens another
 * screen.
 */
package com.prilalio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilalio.adapter.SearchCollegeAdapter;
import com.prilalio.beans.EventObject;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.bean.SearchCollege;
import com.prilalio.model.response.ModelCollegeSearchResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.JSONUtils;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.XCFlowLayout;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for clicks on history tags (onClick) and for taps on result rows from the adapter
 * (onContentClick).
 */
public class SearchInputActivity extends EventBusActivity implements View.OnClickListener, SearchCollegeAdapter.OnContentClick {

    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.layout_key_tip)
    RelativeLayout layoutKeyTip;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.flowlayout)
    XCFlowLayout mFlowLayout;
    /**
     * Search history, oldest first; each new keyword is appended last, and initChildViews shows it
     * first. It is stored as a JSON string array under "SEARCH_KEY" plus the user's phone, so each
     * user keeps a separate list.
     */
    private ArrayList<String> mNames = new ArrayList<>();
    private SearchCollegeAdapter searchCollegeAdapter;
    /**
     * Rows behind searchCollegeAdapter; onContentClick reads them back by adapter position, so
     * they must stay in the order setSearchData built them.
     */
    private ArrayList<SearchCollege> searchColleges = new ArrayList<>();
    private HttpUtilsHelp httpUtilHelp;
    /**
     * True while a keyboard-triggered search is in progress; cleared by setSearchData and by the
     * network callback's onFinish.
     */
    private boolean netWork = false;
    private DialogService dialogService;
    private PreferensesUtil util;

    /**
     * View states for setViewState; TYPE_INIT_WORK, TYPE_HAVE_SEARCH_DATA_WORK and
     * TYPE_HAVE_LIST_DATA all show only the result list.
     */
    private final int TYPE_INIT = 0; //初始状态
    private final int TYPE_INIT_WORK = 1;
    private final int TYPE_HAVE_SEARCH_DATA = 2; //显示最近搜索数据
    private final int TYPE_HAVE_SEARCH_DATA_WORK = 3;
    private final int TYPE_HAVE_LIST_DATA = 4;
    /**
     * Filled by sticky events 1003 and 1004; while null, local college searches find nothing.
     */
    private ArrayList<Colleges> schoolsList;
    private ArrayList<Colleges> favoriteCollegesList;
    /**
     * Matches of the last local college search, in match order; findSearchListCollege maps a
     * tapped row back to one of these.
     */
    private ArrayList<Colleges> searchList = new ArrayList<>();
	private PlansBatches mPb;

    /**
     * Caller tag from the intent; null, empty or unrecognised values send keyboard searches to the
     * server, while the three known values select a local search.
     */
    private String comeFrom = "";

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {

        // Views must be bound before initSearchData, which already changes their visibility.
        ButterKnife.bind(this);

        // util has to exist before initSearchData reads the saved history.
        util = new PreferensesUtil(this);
        //用sharedPreferense 来存储历史搜索 键值对
        initSearchData();

        initActionBar();
        // Runs after initSearchData so the tags are built from the loaded history.
        initChildViews();
        dialogService = new DialogService(this);
        comeFrom = getIntent().getStringExtra("INTENT_KEY_COMEFROM");
		mPb=(PlansBatches) getIntent().getSerializableExtra("INTENT_KEY_PLANSbATCHES");
		
        searchCollegeAdapter = new SearchCollegeAdapter(this, searchColleges);
        searchCollegeAdapter.setOnContentClick(this);
        listview.setAdapter(searchCollegeAdapter);
        httpUtilHelp = new HttpUtilsHelp();

        showInput(tvSearch);  //自动弹出输入法

        // When the field is emptied, the result list gives way to the history tags, or to the
        // initial hint if there is no history; non-empty text changes nothing here.
        tvSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                if (StringUtil.isEmpty(key)) {
                    if (mNames != null && mNames.size() > 0) {
                        setViewState(TYPE_HAVE_SEARCH_DATA);  //显示历史搜索数据和热点搜索
                    } else {
                        setViewState(TYPE_INIT);//初始状态
                    }
                }
            }
        });

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to a hardware Enter key.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware key arrives as a DOWN and then an UP event; DOWN is consumed
                    // without searching, so one press runs only one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    String keyword = tvSearch.getText().toString().trim();
                    // Ignored while a search is running or when the trimmed text is empty; the
                    // flag is set before searching so a quick repeat is dropped.
                    if (!netWork && !StringUtils.isStringEmpty(keyword)) {
                        netWork = true;
                        // The three known callers search data held by this screen; any other
                        // comeFrom queries the server.
                        if(!TextUtils.isEmpty(comeFrom) && comeFrom.equals("INTENT_KEY_COMEFROM_SELECTSCHOOLACTIVITY")){     
                            searchByLocal(keyword, false);
                        }else if(!TextUtils.isEmpty(comeFrom) && comeFrom.equals("INTENT_KEY_COMEFROM_FAVORITE_MYCOLLECTACTIVITY")){
                            searchByLocal(keyword, false);
                        }else if(!TextUtils.isEmpty(comeFrom) && comeFrom.equals("INTENT_KEY_COMEFROM_RECRUITPLANACTIVITY")){
                            searchByLocal(keyword, false);
                        }else{                                                                                                          
                            searchByNetWork(keyword, false);
                        }
                    }
                    // Returning true consumes the action so the keyboard does not process it
                    // further.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Loads this user's history and picks the first view state; a missing or empty saved value
     * leaves mNames as the empty list it was created with.
     */
    private void initSearchData() {
        String keyValue = util.getString("SEARCH_KEY" + BaseApplication.getInstance().getUserInfo().getPhone());
        if (!TextUtils.isEmpty(keyValue)) {
            Gson gson = new Gson();
            mNames = gson.fromJson(keyValue, new TypeToken<ArrayList<String>>() {
            }.getType());
        }

        if (mNames != null && mNames.size() > 0) {
            setViewState(TYPE_HAVE_SEARCH_DATA);  //显示历史搜索数据和热点搜索
        } else {
            setViewState(TYPE_INIT);//初始状态
        }
    }

    private void initChildViews() {
        // Rebuilds every tag from scratch, so it is called again after each history change.
        mFlowLayout.removeAllViews();
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.leftMargin = 5;
        margin.rightMargin = 30;
        margin.topMargin = 24;
        margin.bottomMargin = 5;
        // Walks backwards so the most recent keyword appears first.
        for (int i = mNames.size() - 1; i >= 0; i--) {
            TextView textView = new TextView(this);
            textView.setText(mNames.get(i));
            textView.setTextColor(0xff333333);
            textView.setTextSize(13);
            textView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.textview_bg));
            // Each tag routes to onClick, which uses the tag text as the keyword.
            textView.setOnClickListener(this);
            mFlowLayout.addView(textView, margin);
        }
    }

    /**
     * Reruns a history keyword with focu set, so the field shows it. When comeFrom is non-empty,
     * only the three known caller tags lead to a search; an empty comeFrom queries the server.
     */
    @Override
    public void onClick(View view) {
        String key = ((TextView) view).getText().toString();
        if(!TextUtils.isEmpty(comeFrom)){
            if(!TextUtils.isEmpty(comeFrom) && comeFrom.equals("INTENT_KEY_COMEFROM_SELECTSCHOOLACTIVITY")){     
                searchByLocal(key, true);
            }else if(!TextUtils.isEmpty(comeFrom) && comeFrom.equals("INTENT_KEY_COMEFROM_FAVORITE_MYCOLLECTACTIVITY")){
                searchByLocal(key, true);
            }else if(!TextUtils.isEmpty(comeFrom) && comeFrom.equals("INTENT_KEY_COMEFROM_RECRUITPLANACTIVITY")){
                searchByLocal(key, true);
            }
        }else{                                                                                                          
            searchByNetWork(key, true);
        }
    }

    /**
     * Focuses the field and asks the input method to show the soft keyboard as an implicit
     * request.
     */
    public void showInput(EditText editText) {

        editText.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard using the decor view's window token; does nothing if the decor view has
     * not been created yet.
     */
    protected void hideInput() {
        //隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Queries the server with a progress dialog shown. On success it feeds setSearchData with type
     * 0, a logout reply calls isLogout, and an error shows a network toast.
     */
    private void collegeSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastShow.toastShow(this, "请输入搜索内容");
            return;
        }

        dialogService.showDialog();

        httpUtilHelp.collegeSearch(keyword, new HttpCallback<MsgBean<ModelCollegeSearchResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelCollegeSearchResp> t) {
                if (t.isSuccess()) {
                    setSearchData(t.getData(), 0);
                } else if (t.isLogout()) {
                    isLogout();
                }
            }

            @Override
            public void onError(String errCode, Throwable ex) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                // Clears the search guard and closes the dialog opened above.
                netWork = false;
                dialogService.dismissDialog();
            }
        });
    }

    /**
     * Turns a search response into adapter rows, colleges first with dataType 1, then majors with
     * dataType 2. Type 0 adds a blank placeholder row for an empty side, type 1 adds none for
     * missing majors, and type 2 adds none for missing colleges. Example: type 0 with no colleges
     * and two majors gives [blank college, major, major] and shows tvEmpty; type 1 with three
     * colleges, each with a non-empty selected value, gives three college rows.
     */
    private void setSearchData(ModelCollegeSearchResp data, int type) {
        searchColleges.clear();
        ArrayList<Colleges> colleges = data.getColleges();
        // filterData always returns a list, so an empty list here means no majors.
        ArrayList<Majors> majors = filterData(data.getMajors());
        // With nothing to show, returns to the history view and tells the user nothing matched;
        // the dialog's confirm does nothing extra.
        if ((colleges == null || colleges.size() == 0)//
                && (majors == null || majors.size() == 0)) {
            setViewState(TYPE_HAVE_SEARCH_DATA);

            DialogUtil.showNormalDialog(this, "温馨提示", "很抱歉，按您的筛选条件，未能找到相关院校，请扩大筛选范围", getString(R.string.ok), "", new DialogUtil.OnClickConfirm() {
                @Override
                public void onDialogConfirm(boolean isLastDialog, String phone) {

                }
            });
        } else {
            setViewState(TYPE_HAVE_LIST_DATA);
            tvEmpty.setVisibility(View.GONE);
            if (colleges != null && colleges.size() > 0) {
                for (Colleges college : colleges) {
                    // Only colleges with a non-empty selected value become rows;
                    // findSearchListCollege applies the same filter to stay aligned with these
                    // positions.
                    if (!TextUtils.isEmpty(college.getSelected())) {
                        SearchCollege searchCollege = new SearchCollege();
                        searchCollege.setCollege_name(college.getCollege_name());
                        // Falls back to the college code when there is no group code.
                        if (TextUtils.isEmpty(college.getGroup_code())) {
                            searchCollege.setGroup_code(college.getCode());
                        } else {
                            searchCollege.setGroup_code(college.getGroup_code());
                        }

                        searchCollege.setSelected(college.getSelected());
                        searchCollege.setDataType(1);
                        searchColleges.add(searchCollege);
                    }
                }
            } else if(type != 2){
                tvEmpty.setVisibility(View.VISIBLE);
                SearchCollege searchCollege = new SearchCollege();
                searchCollege.setDataType(1);
                searchColleges.add(searchCollege);
            }

            if (majors != null && majors.size() > 0) {
                for (Majors major : majors) {
                    SearchCollege searchCollege = new SearchCollege();
                    searchCollege.setMajor_name(major.getMajor_name());
                    searchCollege.setSubject(major.getSubject());
                    searchCollege.setSub_subject(major.getSub_subject());
                    searchCollege.setDataType(2);
                    searchColleges.add(searchCollege);
                }
            } else if(type != 1){
                SearchCollege searchCollege = new SearchCollege();
                searchCollege.setDataType(2);
                searchColleges.add(searchCollege);
            }

        }
        // Refreshes the list and clears the guard in both branches, including the local searches
        // that never go through collegeSearch.
        searchCollegeAdapter.notifyDataSetChanged();
        netWork = false;
    }

    /**
     * position indexes searchColleges. For college rows, the school-selection caller gets the
     * matching Colleges object back with result code 102 and this screen closes; other callers
     * open the detail screen with the row's name, group code and selected value. Major rows open
     * the college chooser for that major.
     */
    @Override
    public void onContentClick(int position) {
        SearchCollege searchCollege = searchColleges.get(position);

        if (searchCollege.getDataType() == 1) {
            if (!TextUtils.isEmpty(comeFrom) && comeFrom.equals("INTENT_KEY_COMEFROM_SELECTSCHOOLACTIVITY")) {
                Intent intent = new Intent(this, SelectSchoolActivity.class);
                // Looks up the college in searchList by its row among the colleges that have a
                // selected value; the placeholder row has no college.
                Colleges college = findSearchListCollege(position);
                if (college == null) {
                    return;
                }
                intent.putExtra("INTENT_KEY_COLLEGE_NEW", college);
                intent.putExtra("INTENT_KEY_COLLEGE_COME_FROM", AppConfig.INTENT_KEY_COLLEGE_COME_FROM_SEARCHINPUTACTIVITY);
                setResult(102, intent);
                finish();
            } else {
                Intent intent = new Intent(this, SchoolDesActivity.class);
                intent.putExtra("name", searchCollege.getCollege_name());
                intent.putExtra("group_code", searchCollege.getGroup_code());
                intent.putExtra("college_name_id", searchCollege.getCollege_name());
                intent.putExtra("selected", searchCollege.getSelected());
                startActivity(intent);
            }
            
        } else if (searchCollege.getDataType() == 2) {
            Intent intent = new Intent(this, ChoseSchoolActivity.class);
            intent.putExtra("subject", searchCollege.getSubject());
            intent.putExtra("sub_subject", searchCollege.getSub_subject());
            intent.putExtra("major_name", searchCollege.getMajor_name());
            startActivity(intent);
        }
    }

    /**
     * Returns the college at the given row index among searchList entries that have a non-empty
     * selected value, or null. Example: for searchList [A with empty selected, B "x", C "y"],
     * position 0 gives B, 1 gives C and 2 gives null. This matches because in the local-college
     * path the college rows come first and follow searchList's order.
     */
    private Colleges findSearchListCollege(int position) {
        int row = 0;
        for (Colleges college : searchList) {
            if (!TextUtils.isEmpty(college.getSelected())) {
                if (row == position) {
                    return college;
                }
                row++;
            }
        }
        return null;
    }

    /**
     * Moves the keyword to the end of the history, capped at ten entries, saves it, then queries
     * the server. Example: with ten saved keywords and a new one, the oldest is dropped (nine
     * left) and the new one is added (ten). A keyword already present is only moved to the end,
     * and nothing else is dropped.
     */
    private void searchByNetWork(String keyword, boolean focu) {
        mNames.remove(keyword);
        if (mNames.size() >= 10) { //超过十个删除第一个，然后添加新搜索到的
            mNames.remove(0);
        }

        // When called from a history tag, puts the keyword in the field with the cursor at its
        // end.
        if (focu) {
            tvSearch.setText(keyword);
            tvSearch.setFocusableInTouchMode(true);
            tvSearch.requestFocus();
            tvSearch.setSelection(keyword.length());
        }
        // Stores the trimmed keyword, matching the entry removed above.
        mNames.add(keyword);
        initChildViews();

        if (mNames != null && mNames.size() > 0) {
            setViewState(TYPE_HAVE_SEARCH_DATA);  //显示历史搜索数据和热点搜索
        } else {
            setViewState(TYPE_INIT);//初始状态
        }

        // Saves before searching, so the history is stored whatever the search returns.
        util.saveString("SEARCH_KEY" + BaseApplication.getInstance().getUserInfo().getPhone(), JSONUtils.toJson(mNames));
        collegeSearch(keyword);

    }

    /**
     * Same history update as searchByNetWork, followed by a local search chosen by comeFrom.
     * comeFrom must be non-null here because it is compared directly; both callers check that it
     * is non-empty.
     */
    private void searchByLocal(String keyword, boolean focu) {
        mNames.remove(keyword);
        if (mNames.size() >= 10) { //超过十个删除第一个，然后添加新搜索到的
            mNames.remove(0);
        }

        if (focu) {
            tvSearch.setText(keyword);
            tvSearch.setFocusableInTouchMode(true);
            tvSearch.requestFocus();
            tvSearch.setSelection(keyword.length());
        }
        mNames.add(keyword);
        initChildViews();

        if (mNames != null && mNames.size() > 0) {
            setViewState(TYPE_HAVE_SEARCH_DATA);  //显示历史搜索数据和热点搜索
        } else {
            setViewState(TYPE_INIT);//初始状态
        }

        util.saveString("SEARCH_KEY" + BaseApplication.getInstance().getUserInfo().getPhone(), JSONUtils.toJson(mNames));
        // School-selection and recruit-plan callers search the lists from the sticky events; the
        // favorites caller searches the application's saved favorites.
        if(comeFrom.equals("INTENT_KEY_COMEFROM_SELECTSCHOOLACTIVITY") || comeFrom.equals("INTENT_KEY_COMEFROM_RECRUITPLANACTIVITY")){
            localCollegesSearch(keyword);
        }else if(comeFrom.equals("INTENT_KEY_COMEFROM_FAVORITE_MYCOLLECTACTIVITY")){
            localFavoriteSearch(keyword);
        }

    }

    /**
     * Case-sensitive substring match of the keyword on college names, over schoolsList and then
     * favoriteCollegesList. A college held in both lists is added once per list. Results use type
     * 1, so no major placeholder row is added.
     */
    private void localCollegesSearch(String keyword){
        ModelCollegeSearchResp searchResp = new ModelCollegeSearchResp();

        searchList.clear();
        if(schoolsList != null && schoolsList.size() > 0){
            for (Colleges colleges : schoolsList) {
                if((colleges.getCollege_name()).indexOf(keyword) >= 0){
                    searchList.add(colleges);
                }
            }
        }

        if(favoriteCollegesList != null && favoriteCollegesList.size() > 0){
            for (Colleges colleges : favoriteCollegesList) {
                if((colleges.getCollege_name()).indexOf(keyword) >= 0){
                    searchList.add(colleges);
                }
            }
        }

        searchResp.setColleges(searchList);
        setSearchData(searchResp,1);
    }
    
    /**
     * Matches the keyword against the names of the application's favorite colleges and majors and
     * shows both with type 0. searchList is emptied and not refilled; the results go only into the
     * response.
     */
    private void localFavoriteSearch(String keyword){
        ModelCollegeSearchResp searchResp = new ModelCollegeSearchResp();

        searchList.clear();
        ArrayList<Colleges> resultCollegeList = new ArrayList<>();
        
        ArrayList<Colleges> favoriteColleges = BaseApplication.getInstance().getFavoriteColleges();
        if(favoriteColleges != null && favoriteColleges.size() > 0){
            for (Colleges colleges : favoriteColleges) {
                if((colleges.getCollege_name()).indexOf(keyword) >= 0){
                    resultCollegeList.add(colleges);
                }
            }
        }
        
        ArrayList<Majors> favoriteMajors = BaseApplication.getInstance().getFavoriteMajors();
        ArrayList<Majors> resultMajorsList = new ArrayList<>();
        if(favoriteMajors != null && favoriteMajors.size() > 0){
            for (Majors majors : favoriteMajors) {
                if((majors.getMajor_name()).indexOf(keyword) >= 0){
                    resultMajorsList.add(majors);
                }
            }
        }

        searchResp.setColleges(resultCollegeList);
        searchResp.setMajors(resultMajorsList);
        setSearchData(searchResp,0);
    }

    /**
     * Sets the visibility of the hint, hot label, tag layout and list for a state; tvEmpty is
     * handled in setSearchData instead, and an unknown state changes nothing.
     */
    private void setViewState(int state) {
        switch (state) {
            case TYPE_INIT:
                layoutKeyTip.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.GONE);
                listview.setVisibility(View.GONE);
                break;
            case TYPE_HAVE_SEARCH_DATA_WORK:
                layoutKeyTip.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                break;
            case TYPE_HAVE_SEARCH_DATA:
                layoutKeyTip.setVisibility(View.GONE);
                tvHot.setVisibility(View.VISIBLE);
                mFlowLayout.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                break;
            case TYPE_INIT_WORK:
                layoutKeyTip.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                break;
            case TYPE_HAVE_LIST_DATA:
                layoutKeyTip.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.search_input_layout;
    }

    /**
     * Cuts each major name before its first ASCII or full-width opening parenthesis, then drops an
     * entry whose cut name equals the one just before it. The ASCII parenthesis wins whenever it
     * appears after the first character, and a parenthesis at position 0 is ignored. Example:
     * "Law(A)", "Law（B）", "Art" gives "Law", "Art". Only adjacent repeats merge, so "Law(A)",
     * "Art", "Law(B)" keeps both Law entries.
     */
    private ArrayList<Majors> filterData(ArrayList<Majors> majors) {
        ArrayList<Majors> result = new ArrayList<>();
        String last_name = "";
        if (majors != null && majors.size() != 0) {
            for (Majors major : majors) {
                String name = major.getMajor_name();
                int start = name.indexOf("(");
                int start2 = name.indexOf("（");
                if (start > 0 || start2 > 0) {
                    if (start <= 0) {
                        start = start2;
                    }
                    name = name.substring(0, start);
                }

                if (TextUtils.isEmpty(last_name) || !name.equals(last_name)) {
                    // The cut name is set on the object returned by clone(), not on the element of
                    // the input list.
                    Majors major_make = (Majors) major.clone();
                    major_make.setMajor_name(name);
                    result.add(major_make);
                }
                last_name = name;
            }
        }

        return result;
    }

    /**
     * Receives the college lists from the screen that opened this one. Type 1003 sets both lists,
     * while type 1004 sets only schoolsList and leaves favoriteCollegesList unchanged. Each event
     * is removed once handled so it is not delivered again.
     */
    @Override
    public void onMoonStickyEvent(EventObject eventObject) {
        super.onMoonStickyEvent(eventObject);
        switch (eventObject.getType()) {
        case 1003:
            this.schoolsList = (ArrayList<Colleges>)eventObject.getObject();
            this.favoriteCollegesList = (ArrayList<Colleges>)eventObject.getObject2();
            EventBus.getDefault().removeStickyEvent(eventObject);
            break;
        case 1004:
            this.schoolsList = (ArrayList<Colleges>)eventObject.getObject();
            EventBus.getDefault().removeStickyEvent(eventObject);
            break;
        }
    }
}
