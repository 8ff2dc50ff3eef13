/*
 * Message screen fragment whose action bar opens a drop-down menu with two actions: open the
 * add-friend screen or start a QR code scan. The menu rows are built from two parallel arrays. A
 * click on a row is routed by comparing the row's text with those labels. A scan is started with
 * request code 1002, and onActivityResult reads the decoded text back and shows it in a log entry
 * and a toast.
 */
package com.prilalio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.AddFriendActivity;
import com.prilalio.R;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.CustomActionBar;
import com.skateboard.zxinglib.CaptureActivity;

public class MsgFragment extends BaseFragment {

    /**
     * Menu labels; the click handler in showTopDialog switches on these exact strings, so a label
     * changed here must also change there.
     */
    private final static String[] MENT_ITEM_CONTENT = {"添加朋友", "扫一扫"};
    /**
     * Icons matched to the labels by index, so this array must be at least as long as the label
     * array.
     */
    private final static int[] MENT_ITEM_ICON = {R.mipmap.ic_time, R.mipmap.ic_time};

    @BindView(R.id.actionbar)
    CustomActionBar actionbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater infater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned view.
        View view = infater.inflate(R.layout.fragment_msg, null);
        ButterKnife.bind(this, view);
        actionbar.setActionbarEvent(new CustomActionBar.IActionbarEvent() {
            @Override
            public void onActionbarClick(int viewType) {
                // Only view type 1, the right-hand area, is handled; other action-bar clicks do
                // nothing.
                switch (viewType) {
                    // right-hand area of the action bar
                    case 1: {
                        showTopDialog();
                        break;
                    }
                }
            }
        });
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setFragmentTag() {
        return null;
    }

    /**
     * Builds a new popup each time it is called; rows are added to its content after it is shown,
     * and they still appear because they become part of its content view.
     */
    private void showTopDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.pop_menu, null);
        final PopupWindow popFilter = new PopupWindow(getActivity());
        popFilter.setContentView(view);// 设置View
        popFilter.setWidth(getResources().getDimensionPixelOffset(R.dimen.pop_width));// 宽
        popFilter.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);// 高
        // An empty drawable is still a background, and the popup needs one so that outside touches
        // and the back key can dismiss it.
        popFilter.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));// 设置空的背景
        popFilter.setFocusable(true);// 设置touch
        popFilter.setOutsideTouchable(true);// 设置点击外部
        popFilter.showAsDropDown(actionbar.getLayoutRight());// 相对于布局显示
        LinearLayout layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);
        for (int i = 0; i < MENT_ITEM_CONTENT.length; i++) {
            final View viewItem = layoutInflater.inflate(R.layout.pop_menu_item, null);
            final TextView tv = (TextView) viewItem.findViewById(R.id.menu_item);
            View v = viewItem.findViewById(R.id.menu_line);
            tv.setText(MENT_ITEM_CONTENT[i]);
            tv.setCompoundDrawablesWithIntrinsicBounds(MENT_ITEM_ICON[i], 0, 0, 0);
            // The divider under the last row is hidden, so with two labels only the first row
            // shows a line.
            if (i == MENT_ITEM_CONTENT.length - 1) {
                v.setVisibility(View.GONE);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before either action starts.
                    popFilter.dismiss();
                    switch (tv.getText().toString()) {
                        case "添加朋友": {
                            startIntentClass(AddFriendActivity.class);
                            break;
                        }
                        case "扫一扫": {
                            Intent intent = new Intent(context, CaptureActivity.class);
                            // 1002 must match the request code checked in onActivityResult.
                            startActivityForResult(intent, 1002);
                            break;
                        }
                    }
                }
            });
            layoutContent.addView(viewItem);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with this request code is read; a cancelled scan is ignored.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            String qrcode = data.getStringExtra(CaptureActivity.KEY_DATA);
            LogUtil.d("qrcode result is " + qrcode);
            ToastShow.toastShow(context, "qrcode result is " + qrcode);
        }
    }
}
