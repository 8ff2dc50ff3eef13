/*
 * Shows the home screen: a vertical list, plus a search box and a location label above it, all
 * report taps as an action string to one dispatcher. onItemClick compares that string first with
 * three fixed constants and then with several string resources, and opens the matching screen,
 * most of them only after checkVIP() passes. initView makes this fragment the adapter's click
 * listener, so list taps and header taps take the same path. setLocation lets the host change the
 * location label once the view exists.
 */
package com.prilalio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.IntelligentRecommendActivity;
import com.prilalio.LastGoActivity;
import com.prilalio.NoviceGuidanceActivity;
import com.prilalio.OneToOneActivity;
import com.prilalio.PlanFilterActivity;
import com.prilalio.R;
import com.prilalio.RankingActivity;
import com.prilalio.SearchInputActivity;
import com.prilalio.SelectPlanBatchActivity;
import com.prilalio.ShakeActivity;
import com.prilalio.UiActivity;
import com.prilalio.VipWebActivity;
import com.prilalio.adapter.HomeAdapter;

public class HomeFragment extends BaseFragment implements HomeAdapter.OnItemClickLitener{

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private HomeAdapter adapter;
    /**
     * ACTION_SEARCH and ACTION_LOCATION are sent by onViewClicked; all three constants are matched
     * in onItemClick before any string resource is compared.
     */
    public static final String ACTION_SEARCH = "search";
    public static final String ACTION_LOCATION = "location";
    public static final String ACTION_VIP = "vip";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected View initView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before the recycler is touched, because recycler stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new HomeAdapter(context);
        recycler.setAdapter(adapter);
        // The listener is this fragment, so every row tap from the adapter arrives in onItemClick
        // as an action string.
        adapter.setOnItemClickLitener(this);
        return view;
    }
    public void setLocation(String location){
        // tvLocation is null until initView has bound the views, so a call made earlier is dropped
        // and not kept; the caller has to call again once the view exists.
        if (tvLocation!=null){
            tvLocation.setText(location);
        }
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }

    /**
     * Branches are checked in order, and a branch that starts a screen returns at once. Example:
     * an action equal to the leaderboard resource text matches none of the earlier comparisons,
     * and if checkVIP() is true RankingActivity opens.
     */
    @Override
    public void onItemClick(String action) {
        if(ACTION_SEARCH.equals(action)){
            if(checkVIP()) {
                startActivity(new Intent(context, SearchInputActivity.class));
            }
            return;
        }
        if(ACTION_LOCATION.equals(action)){
            // Location taps are accepted but start nothing.
            return;
        }
        if(ACTION_VIP.equals(action)){
            startActivity(new Intent(getActivity(), VipWebActivity.class));
            return;
        }
        // Resource strings are read on each call, so matching follows the text each resource has
        // for the current configuration.
        if (getValueRes(R.string.zhaosheng_plan).equals(action)){
            if (checkVIP()){
                startActivity(new Intent(context, SelectPlanBatchActivity.class));
                return;
            }
        }
        if (getValueRes(R.string.one_key).equals(action) ){
            // The host activity is cast to UiActivity, so this branch needs the fragment to sit in
            // a UiActivity; both the VIP check and checkUser() must pass before the plan filter
            // opens.
            if (checkVIP() && ((UiActivity)getActivity()).checkUser()){
                startActivity(new Intent(context, PlanFilterActivity.class));
            }
        }

        if (getValueRes(R.string.one_to_one).equals(action)){
            if (checkVIP()) {
                startActivity(new Intent(context, OneToOneActivity.class));
                return;
            }
        }

        if (getValueRes(R.string.leaderboard).equals(action)){
            if (checkVIP()) {
                startActivity(new Intent(context, RankingActivity.class));
                return;
            }
        }
        if (getValueRes(R.string.vip_special).equals(action)){
            startActivity(new Intent(getActivity(), VipWebActivity.class));
            return;
        }
        if (getValueRes(R.string.banner_new_guide).equals(action)){
            startActivity(new Intent(getActivity(), NoviceGuidanceActivity.class));
            return;
        }
        if (getValueRes(R.string.banner_intelligent_rocommend).equals(action)){
            if (checkVIP()) {
                startActivity(new Intent(context, IntelligentRecommendActivity.class));
                return;
            }
        }
        if (getValueRes(R.string.banner_admitted).equals(action)){
            if (checkVIP()) {
                startIntentClass(LastGoActivity.class);
                return;
            }
        }
        if (getValueRes(R.string.banner_expect_live).equals(action)){
            if (checkVIP()) {
                return;
            }
        }
        if (getValueRes(R.string.banner_test).equals(action)){
            if (checkVIP()) {
                return;
            }
        }
        if (getValueRes(R.string.banner_shake).equals(action)){
            if (checkVIP()) {
                startActivity(new Intent(context, ShakeActivity.class));
                return;
            }
        }
    }

    /**
     * Reads a string resource through the context field inherited from BaseFragment.
     */
    private String getValueRes(int id) {
        return context.getResources().getString(id);
    }

    /**
     * The header views forward fixed constants to onItemClick, so they share its dispatch with the
     * list rows.
     */
    @OnClick({R.id.tv_search, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                onItemClick(ACTION_SEARCH);
                break;
            case R.id.tv_location:
                onItemClick(ACTION_LOCATION);
                break;
            default:
                break;
        }
    }

}
