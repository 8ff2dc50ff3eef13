/*
 * Builds a college screen in which each header row opens another activity and the list rows come
 * from two separate loads. loadData resets both lists and starts the goal load and the batch load,
 * each on an IO thread, each reading ManualCache first and falling back to the API. Whichever load
 * finishes second calls showData, which joins the lists and updates the adapter and footer on the
 * main thread. Favorite and wish events, and a refresh flag checked in onResume, clear the cache
 * and reload, while score events only rewrite the score row's subtitle.
 */
package com.prilalio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.CollegeBatchAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseFragment;
import com.prilalio.event.CollegeFavorChange;
import com.prilalio.event.ScoreEvent;
import com.prilalio.event.WishChange;
import com.prilalio.model.College;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.rx.Observers.CustomConsumer;
import com.prilalio.rx.Response;
import com.prilalio.ui.activity.FavoriteActivity;
import com.prilalio.ui.activity.FilterActivity;
import com.prilalio.ui.activity.RankingActivity;
import com.prilalio.ui.activity.ScoreSettingActivity;
import com.prilalio.ui.activity.SearchActivity;
import com.prilalio.ui.activity.TagActivity;
import com.prilalio.utils.ManualCache;
import com.prilalio.view.ProgressDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the goal colleges first and then the batch list, under six header rows and above a footer
 * with the college count.
 */
public class CollegesFragment extends BaseFragment {

  @BindView(R.id.listView)
  public ListView listView;

  public View rootView;
  CollegeBatchAdapter adapter;
  View footer;
  ProgressDialog progressDialog;

  /**
   * Null means not yet loaded for the current round; showData draws nothing until both this and
   * goals are non-null.
   */
  private List<College> colleges;
  private List<College> goals;
  /**
   * Subtitle of the score header row, written by scoreHeaderView and again by onScoreEvent.
   */
  TextView subName;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_colleges, null);
    ButterKnife.bind(this, rootView);
    // initView must run first, because showData later uses the adapter and the footer that it
    // creates.
    initView();
    loadData();
    return rootView;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(CollegeFavorChange event) {
    // Same clear-reload-acknowledge sequence as onResume, run at once on the main thread so both
    // lists come fresh from the API.
    ManualCache.clearAllCache();
    loadData();
    App.collegeListRefreshed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(WishChange event){
    ManualCache.clearAllCache();
    loadData();
    App.collegeListRefreshed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onScoreEvent(ScoreEvent event) {
    // Drops the stored user info before asking for it again, then fills the score subtitle with
    // the same HTML format that scoreHeaderView uses.
    App.clearUserInfo();
    App.getUserInfo(info -> {
      String str = "超过 <font color=\"#4A90E2\">" + info.info.scoreRate
          + "%</font>的同类考生";
      subName.setText(Html.fromHtml(str));
    });
  }

  private void initView() {
    // onCreateView can run again for the same fragment instance, and EventBus throws when a
    // subscriber is registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    adapter = new CollegeBatchAdapter(new ArrayList<>());
    // Headers are shown in the order they are added, and they are added before setAdapter, as
    // older Android versions require.
    listView.addHeaderView(searchHeaderView());
    listView.addHeaderView(scoreHeaderView());
    listView.addHeaderView(filterHeaderView());
    listView.addHeaderView(labelHeaderView());
    listView.addHeaderView(rankHeaderView());
    listView.addHeaderView(favorHeaderView());
    listView.addFooterView(collegeCountFooterView());
    listView.setDividerHeight(0);
    listView.setVerticalScrollBarEnabled(false);
    listView.setAdapter(adapter);
  }

  public void loadData() {
    // Clearing both lists makes showData wait for both new results instead of joining a fresh list
    // with a stale one.
    goals = null;
    colleges = null;
    // The dialog is created once and reused; showData hides it once both lists have arrived.
    if(progressDialog == null)
      progressDialog = new ProgressDialog(getActivity());
    progressDialog.show();
    loadGoals();
    loadColleges();
  }

  private void loadGoals() {
    String key = "request_goalList";
    // Emitting the key through the IO scheduler moves the cache read off the main thread.
    Flowable.just(key)
        .observeOn(Schedulers.io())
        .subscribe(s -> {
          List<College> data = (List<College>) ManualCache.getCache(key, new TypeToken<List<College>>() {
          }.getType());
          if (data != null) {
            showGoals(data);
          } else {
            Api.service()
                .goalColleges()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomConsumer<List<College>>() {
                  @Override
                  public void onSuccess(Response<List<College>> response) {
                    List<College> data = response.getData();
                    // A null response becomes an empty list, so goals is still set and the batch
                    // list can be shown; the empty list is cached as well.
                    if (data == null) data = new ArrayList<>();
                    showGoals(data);
                    ManualCache.putCache(key, data);
                  }
                });
          }
        }, Throwable::printStackTrace);
  }

  /**
   * Synchronized with showColleges, so setting a list and checking the other one happens as one
   * step; when both loads finish, the later call is the one that finds both lists set.
   */
  private synchronized void showGoals(List<College> collegesR) {
    for (College college : collegesR) {
      // Changes each goal object in place; on the network path this happens before the same list
      // is cached.
      college.letter = "☆目标院校";
      college.word = "☆";
    }
    goals = collegesR;
    showData(goals, colleges);
  }

  private void loadColleges() {
    String key = "request_collegeList";
    Flowable.just(key)
        .observeOn(Schedulers.io())
        .subscribe(s -> {
          List<College> data = (List<College>) ManualCache.getCache(key, new TypeToken<List<College>>() {
          }.getType());
          if (data != null) {
            showColleges(data);
          } else {
            CollegeListRequest request = new CollegeListRequest();
            Api.service()
                .collegeBatchList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomConsumer<List<College>>() {
                  @Override
                  public void onSuccess(Response<List<College>> response) {
                    List<College> data = response.getData();
                    // Only a non-empty result is cached; an empty or null one shows an empty list
                    // and leaves the key uncached, so the next load asks the API again.
                    if (data != null && data.size() > 0) {
                      ManualCache.putCache(key, data);
                      showColleges(data);
                    } else {
                      showColleges(Collections.emptyList());
                    }
                  }
                });
          }
        }, Throwable::printStackTrace);
  }

  private synchronized void showColleges(List<College> collegesR) {
    colleges = collegesR;
    showData(goals, colleges);
  }

  /**
   * @param targets     目标院校
   * @param collegesR   院校列表
   */
  private void showData(final List<College> targets, final List<College> collegesR) {
    // The first of the two loads to finish returns here; the second one finds both lists set and
    // builds the rows.
    if (targets == null || collegesR == null) return;
    final List<College> list = new ArrayList<>(targets.size() + collegesR.size());
    // Counts only the batch list: with 3 goals and 120 colleges the adapter gets 123 rows, but the
    // footer shows 120.
    final int collegeCount = collegesR.size();
    list.addAll(targets);
    list.addAll(collegesR);
    // The joined list is built on the calling IO thread, and only the UI updates are moved to the
    // main thread.
    Flowable.just(list)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(l -> {
          progressDialog.hide();
          adapter.setDatas(l);
          adapter.notifyDataSetChanged();
          // The footer was inflated in collegeCountFooterView and added to the list in initView.
          TextView footerText = footer.findViewById(R.id.footer);
          footerText.setText(String.format("共 %d 所院校", collegeCount));
        }, Throwable::printStackTrace);
  }

  private View collegeCountFooterView() {
    footer = LayoutInflater.from(getActivity())
        .inflate(R.layout.item_count_footer, null);
    return footer;
  }

  private View searchHeaderView() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search, null);
    // Each header click calls mStartA with the target activity class and the row's label.
    view.setOnClickListener(v -> mStartA(SearchActivity.class, "搜一搜"));
    return view;
  }

  private View scoreHeaderView() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_college, null);
    ImageView icon = view.findViewById(R.id.icon);
    icon.setBackgroundResource(R.mipmap.score);
    TextView name = view.findViewById(R.id.name);
    name.setText("成绩");
    // Kept in a field so onScoreEvent can rewrite it later.
    subName = view.findViewById(R.id.sub_name);
    subName.setVisibility(View.VISIBLE);
    view.setOnClickListener(v -> mStartA(ScoreSettingActivity.class, "成绩"));
    // The subtitle is filled in later, when the user info callback runs, so the row first appears
    // without it.
    App.getUserInfo(info -> {
      String str = "超过 <font color=\"#4A90E2\">" + info.info.scoreRate
          + "%</font>的同类考生";
      subName.setText(Html.fromHtml(str));
    });
    return view;
  }

  private View filterHeaderView() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_college, null);
    ImageView icon = view.findViewById(R.id.icon);
    icon.setBackgroundResource(R.mipmap.fiter);
    TextView name = view.findViewById(R.id.name);
    name.setText("筛选");
    view.setOnClickListener(v -> mStartA(FilterActivity.class, "筛选"));

    return view;
  }

  private View labelHeaderView() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_college, null);
    ImageView icon = view.findViewById(R.id.icon);
    icon.setBackgroundResource(R.mipmap.tag);
    TextView name = view.findViewById(R.id.name);
    name.setText("标签");
    view.setOnClickListener(v -> mStartA(TagActivity.class, "标签"));

    return view;
  }

  private View rankHeaderView() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_college, null);
    ImageView icon = view.findViewById(R.id.icon);
    icon.setBackgroundResource(R.mipmap.ranking);
    TextView name = view.findViewById(R.id.name);
    name.setText("排行榜");
    view.setOnClickListener(v -> mStartA(RankingActivity.class, "排行榜"));
    return view;
  }

  private View favorHeaderView() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_college, null);
    ImageView icon = view.findViewById(R.id.icon);
    icon.setBackgroundResource(R.mipmap.collection);
    TextView name = view.findViewById(R.id.name);
    name.setText("收藏夹");
    view.setOnClickListener(v -> mStartA(FavoriteActivity.class, "收藏夹"));

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the registration in initView; the dialog is hidden in case a load is still in
    // progress.
    EventBus.getDefault().unregister(this);
    if (progressDialog != null) progressDialog.hide();
  }

  @Override
  public void onResume() {
    super.onResume();
    // When App reports that the list needs refreshing, the cache is dropped, both lists are
    // reloaded, and collegeListRefreshed is called after the reload starts.
    if (App.isRefreshCollegeList()) {
      ManualCache.clearAllCache();
      loadData();
      App.collegeListRefreshed();
    }
  }
}
