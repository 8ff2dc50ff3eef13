/*
 * Chooses the user's high school through a two-level list. A visit without a "code" extra shows
 * the province list from the dictionary API, plus a location row filled by a one-shot AMap fix. A
 * visit with a "code" shows only the children of that dictionary entry. Tapping the location row
 * restarts this activity with a city code built from the fix, and the right toolbar button saves
 * the adapter's chosen position as the "highSchool" field. The "from" extra is carried through
 * each step and decides whether a save returns to GuideActivity or ProfileActivity.
 */
package com.prilalio.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.HighschoolLocationAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.decoration.SimplePaddingDecoration;
import com.prilalio.model.Dict;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.CollectionUtils;
import com.prilalio.utils.StrUtils;
import com.youzan.spiderman.utils.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class HighSchoolLocationActivity extends BaseActivity {
    public static final String TAG = "HighSchoolLocationActivity";

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.text_location)
    TextView textLocation;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.all)
    View all;


    HighschoolLocationAdapter highschoolLocationAdapter;

    AMapLocationClient aMapLocationClient;
    /**
     * Last fix passed to updateLocation. It is null before any fix or after a failed one, and the
     * location row ignores taps while it is null.
     */
    AMapLocation location;

    /**
     * Strips every occurrence of the two suffix characters, so a province "X省" becomes "X". Input
     * that fails the isNotBlank check returns an empty string.
     */
    private String format(String before) {
        if (StrUtils.isNotBlank(before)) {
            return before.replace("省", "").replace("市", "");
        } else {
            return "";
        }
    }

    private void updateLocation(AMapLocation amapLocation) {

        location = amapLocation;
        System.out.println("-------->" + amapLocation);
        if (amapLocation == null) {
            textLocation.setText("定位失败");
        } else {
            String province = amapLocation.getProvince();
            String city = amapLocation.getCity();
            // When province and city are the same string only one is shown; otherwise both are
            // joined by a space.
            if (province.equals(city)) {
                textLocation.setText(province);
            } else {
                textLocation.setText(province + " " + city);
            }
        }
    }

    public void getLocation() {
        String code = getIntent().getStringExtra("code");

        String from = getIntent().getStringExtra("from");
        // Declared with raw types so that either branch, whose responses have different shapes,
        // can be assigned before the single subscribe below.
        Observable observable;
        ProgressObserver observer;
        if (TextUtils.isEmpty(code)) {
            // Top level: the province dictionary type arrives as a map of lists, and only its
            // first list is shown.
            observable = Api.service().getDictTypeInfo("dictType:highSchoolProv")
                    .compose(RxSchedulers.observableIO2Main(HighSchoolLocationActivity.this));
            observer = new ProgressObserver<Map<String, List<Dict>>>(activity) {
                @Override
                public void onSuccess(Response<Map<String, List<Dict>>> response) {
                    List<Dict> dictList = CollectionUtils.first(response.getData());
                    highschoolLocationAdapter = new HighschoolLocationAdapter(dictList, HighSchoolLocationActivity.this, from);
                    recyclerView.setAdapter(highschoolLocationAdapter);
                }
            };
        } else {
            // Second level: the location row, tv and the all view are hidden. The children of the
            // given dictionary code arrive as a map of single entries, and the map's values become
            // the list.
            rl.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            all.setVisibility(View.GONE);
            observer = new ProgressObserver<Map<String, Dict>>(activity) {
                @Override
                public void onSuccess(Response<Map<String, Dict>> response) {
                    List<Dict> dictList = new ArrayList<>(response.getData().values());
                    highschoolLocationAdapter = new HighschoolLocationAdapter(dictList, HighSchoolLocationActivity.this, from);
                    recyclerView.setAdapter(highschoolLocationAdapter);
                }
            };
            observable = Api.service().getDictInfo("dictParent:" + code)
                    .compose(RxSchedulers.observableIO2Main(HighSchoolLocationActivity.this));
        }
        observable.subscribe(observer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.highschoollocation);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.addItemDecoration(new SimplePaddingDecoration(this));

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        getLocation();
        String title = getIntent().getStringExtra("title");
        setTitle(StringUtils.isEmpty(title) ? "设置高中" : title);
        tool_tv_r.setOnClickListener(view -> {
            setUserInfo();

        });
        // Location is requested only on the top-level screen, where the location row is visible.
        if (StrUtils.isBlank(getIntent().getStringExtra("code"))) {
            HighSchoolLocationActivityPermissionsDispatcher.initLocationWithPermissionCheck(this);
        }

        // With a fix, this screen is closed and a new one is opened for the located city. For
        // example, province "X省" and city "Y市" give code "highSchoolCity_X_Y". A non-empty "from"
        // is forwarded so the final save still knows where to return.
        rl.setOnClickListener(view -> {
            if (location != null) {
                finish();
                String s1 = format(location.getProvince());

                String s2 = format(location.getCity());
                Intent intent = new Intent(this, HighSchoolLocationActivity.class);
                intent.putExtra("code", "highSchoolCity_" + s1 + "_" + s2);

                String from = getIntent().getStringExtra("from");
                if (!TextUtils.isEmpty(from)) {
                    intent.putExtra("from", from);
                }
                startActivity(intent);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if initLocation ran, so it is null when permission was refused or
        // on second-level screens. Any error while destroying it is printed and swallowed.
        try {
            if (aMapLocationClient != null) {
                aMapLocationClient.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HighSchoolLocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Invoked only through the dispatcher: directly when both permissions are already held, or
     * after the user grants them.
     */
    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    public void initLocation() {
        aMapLocationClient = new AMapLocationClient(getApplicationContext());
        // Any null result or non-success error code becomes updateLocation(null), which shows the
        // failure text.
        aMapLocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                updateLocation(aMapLocation);
            } else {
                updateLocation(null);
            }

        });

        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // Asks for a single fix in battery-saving mode with address fields included, since
        // updateLocation reads the province and city from it.
        aMapLocationClientOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)//低功耗
                .setOnceLocation(true)
                .setOnceLocationLatest(true)//设置定位更精准
                .setNeedAddress(true);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);

        //启动定位
        aMapLocationClient.startLocation();
    }

    public void setUserInfo() {

        // Nothing happens until the list request has succeeded and created the adapter.
        if (highschoolLocationAdapter == null) {
            return;
        }
        // Reads the selection the adapter keeps in its map under "position"; the cast assumes a
        // String is stored there.
        String position = (String) highschoolLocationAdapter.map.get("position");

        Api.service().setUserInfo("highSchool", position)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<UserInfo>(this) {
                    @Override
                    public void onSuccess(Response<UserInfo> response) {
                        App.clearUserInfo();
                        App.refreshCollegeList();

                        Intent intent = new Intent();
                        // CLEAR_TOP with SINGLE_TOP brings back the existing Guide or Profile
                        // screen and closes every activity above it, including any chain of these
                        // location screens.
                        if ("GuideActivity".equals(getIntent().getStringExtra("from"))) {
                            intent.setClass(HighSchoolLocationActivity.this.activity, GuideActivity.class);
                        } else {
                            intent.setClass(HighSchoolLocationActivity.this.activity, ProfileActivity.class);
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });

    }


}
