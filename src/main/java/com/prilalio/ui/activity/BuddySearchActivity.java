/*
 * Lets the user find another user by phone number, typed into searchKey and submitted with the
 * Enter key, or open a QR scan screen. A search hides the previous result and asks the server for
 * a match. On success it fills the result card and stores the user's id in the card's tag. Tapping
 * the card opens BuddyProfileActivity with that id, and a scan result returned to onActivityResult
 * is handed to QrcodeParser.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.BuddyInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.QrcodeParser;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BuddySearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.searchKey)
    EditText searchKey;

    @BindView(R.id.buddy)
    View buddy;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.avatar)
    ImageView avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_search);
        ButterKnife.bind(this);
        setTitle("添加好友");

        // Returning true consumes Enter so it does not reach the field. The ACTION_DOWN check
        // stops the matching key-up from starting a second search.
        searchKey.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {// 注意！仅监听按下-动作发生时
                search(searchKey.getText().toString());
                return true;
            }
            return false;
        });
    }

    /**
     * The id passed to the profile screen is the tag that showData set on the card.
     */
    @OnClick({R.id.buddy, R.id.scan})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.buddy:
                BuddyProfileActivity.start(this, (String) view.getTag());
                break;

            case R.id.scan:
                QRScanActivity.start(this);
                break;
        }
    }

    private void search(String key) {
        // Blank input does nothing and leaves the old result visible.
        if (StrUtils.isBlank(key)) return;
        // The card is hidden first, so a failed or empty search leaves no stale result on screen.
        buddy.setVisibility(View.GONE);

        Api.service().queryByPhone(key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BuddyInfo>(this) {
            @Override
            public void onSuccess(Response<BuddyInfo> response) {
                showData(response.getData());
            }
        });
    }

    private void showData(BuddyInfo buddyInfo) {
        // A null payload means no user has that phone number; the toast says so and the card stays
        // hidden.
        if (buddyInfo == null) {
            ToastUtil.showToast("未查找到该手机号");
            return;
        }
        buddy.setVisibility(View.VISIBLE);
        buddy.setTag(buddyInfo.getId());
        name.setText(buddyInfo.getName());
        region.setText(buddyInfo.getRegion());
        GeneralUtil.gender(gender, buddyInfo.getGender());
        vip.setVisibility(buddyInfo.isVip() ? View.VISIBLE : View.GONE);

        // Only vipType 0 and 1 set an icon. Any other value keeps the image already in the view,
        // which may be from a previous result.
        if (buddyInfo.vipType == 0) {
            vip.setImageResource(R.mipmap.vip);
        } else if (buddyInfo.vipType == 1) {
            vip.setImageResource(R.mipmap.vip_blue);
        }

        Glide.with(this)
                .load(buddyInfo.getAvatar())
                .apply(RequestOptions.errorOf(R.mipmap.mine_icon)
                        .placeholder(R.mipmap.mine_icon))
                .into(avatar);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BuddySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are parsed. requestCode is not checked, so any successful result
        // delivered here goes to the parser.
        if (resultCode == RESULT_OK) {
            QrcodeParser.parseCode(this, data);
        }
    }
}
