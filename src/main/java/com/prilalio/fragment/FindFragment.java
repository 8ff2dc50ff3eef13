/*
 * Builds a tabbed screen with an image carousel and an article list. initView binds the views,
 * then sets up the tab styling, the carousel and the list in that order. Tabs switch between a
 * selected and an unselected text style as the selection changes, and mCurrentTabIndex records the
 * selected position. Tapping a carousel image shows a toast with its position, and tapping any
 * list row opens WebActivity with no extras.
 */
package com.prilalio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.support.design.widget.TabLayout;
import com.hacknife.carouselbanner.CoolCarouselBanner;
import com.hacknife.carouselbanner.interfaces.OnCarouselItemClickListener;
import com.prilalio.R;
import com.prilalio.WebActivity;
import com.prilalio.adapter.ArticleAdapter;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    CoolCarouselBanner banner;
    @BindView(R.id.listView)
    ListView listView;
    private ArticleAdapter adapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        ButterKnife.bind(this, view);
        // These steps read the bound fields, so they must follow ButterKnife.bind.
        initTabView();
        initBanner();
        initList();
        return view;
    }


    /**
     * Position of the tab most recently selected; starts at 0 to match the first tab.
     */
    private int mCurrentTabIndex = 0;

    /**
     * 初始化 tabview
     */
    private void initTabView() {
        // Requires the layout to declare at least one tab, since getTabAt(0) is used without a
        // null check. Tab 0 is styled here because the listener is added afterwards and sees no
        // event for its initial selection.
        if (tabLayout.getTabAt(0).getCustomView() == null) {
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_layout_text);
        }
        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1)).setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentTabIndex = tab.getPosition();
                // Custom views are created lazily, so tabs declared without one can still be
                // styled.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(getActivity(), R.style.TabLayoutTextStyle_nor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initBanner() {
        List<String> list = new ArrayList<>();
        list.add("https://img1.bitautoimg.com/autoalbum/files/20181218/379/0523013795_8.png");
        list.add("http://img4.imgtn.bdimg.com/it/u=2853553659,1775735885&fm=26&gp=0.jpg");
        list.add("http://img1.imgtn.bdimg.com/it/u=1141259048,554497535&fm=26&gp=0.jpg");
        // The click position is the index into this three-item list.
        banner.initBanner(list);
        banner.setOnCarouselItemClickListener(new OnCarouselItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                ToastShow.toastShow(context, "banner " + position);
            }
        });
    }

    private void initList() {
        // Created with null data, and this class never gives the adapter other data.
        adapter = new ArticleAdapter(context, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setFragmentTag() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same screen; position and id are not passed on.
        startActivity(new Intent(context, WebActivity.class));
    }
}
