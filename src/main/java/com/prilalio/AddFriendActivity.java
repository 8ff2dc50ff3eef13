/*
 * Lets the user add a friend in three ways: typing into the search box and pressing send or Enter,
 * opening their own QR code or invite screens, or starting a scanner whose result comes back to
 * this activity. ButterKnife must bind in initView before the editor listener is attached, since
 * tvSearch stays null until then. The scan path starts in onViewClicked and ends in
 * onActivityResult under request code 1002.
 */
package com.prilalio;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.skateboard.zxinglib.CaptureActivity;

public class AddFriendActivity extends UiActivity {

    @BindView(R.id.tv_search)
    EditText tvSearch;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or a hardware Enter key; any other action
                // returns false so the view handles it normally.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // soft keyboard actions arrive without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // Only the key-up half of a hardware Enter press shows the toast, so one
                        // press does not show it twice; the key-down half is still consumed by the
                        // return true below.
                        String s = tvSearch.getText().toString().trim();
                        ToastShow.toastShow(AddFriendActivity.this,s);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.layout_qrcode, R.id.layout_scan, R.id.layout_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_qrcode:
                startIntentClass(MyQrcodeActivity.class);
                break;
            case R.id.layout_invite:
                startIntentClass(InviteActivity.class);
                break;
            case R.id.layout_scan:
                Intent intent0 = new Intent(this, CaptureActivity.class);
                // The request code 1002 must match the check in onActivityResult, or the scan
                // result is never read.
                startActivityForResult(intent0, 1002);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other request is ignored; only a successful return for this
        // request is read.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            String result = data.getStringExtra(CaptureActivity.KEY_DATA);
            LogUtil.d("qrcode result is "+ result);
            ToastShow.toastShow(this, "qrcode result is "+result);
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.ac_add_friend;
    }
}
