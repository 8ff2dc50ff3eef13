/*
 * Gives subclasses a way to let the user pick one image from a bottom dialog, either with the
 * camera or from the gallery, through the image picker's grid screen. Whichever option is chosen,
 * the result comes back to onActivityResult, and the path of the first chosen image goes to the
 * onGetPicResult hook that subclasses override. The crop setting is copied from isNeedCut into the
 * shared ImagePicker instance once, in onCreate.
 */
package com.prilalio;

import android.content.Intent;
import android.os.Bundle;

import com.prilalio.utils.CaramaUtils;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class PicBaseActivity extends EventBusActivity {
    private static final int IMAGE_PICKER = 100;
    private static final int REQUEST_CODE_SELECT = 101;
    private static final String TAG = PicBaseActivity.class.getName();
    public boolean isNeedCut = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isNeedCut is read only here, so changing it later has no effect until this runs again.
        ImagePicker.getInstance().setCrop(isNeedCut);
    }

    protected void showPhotoDialog() {
        DialogUtil.showBottomDialog(PicBaseActivity.this, null, new String[]{getString(R.string.take_photo), getString(R.string.camera)}, null, new DialogUtil.CallBack() {
            @Override
            public void sure(boolean isChecked, String textStr) {
                // The choice is matched by comparing label text; any label other than take_photo
                // opens the grid without the TAKE extra.
                if (textStr.equals(getString(R.string.take_photo))) {
                    // The camera option needs external storage, so without it the user gets a
                    // toast and nothing opens.
                    if (!CaramaUtils.isExistExternalStore()) {
                        ToastShow.toastShow(getApplicationContext(), "SD card is un_mounted ");
                        return;
                    }
                    Intent intent = new Intent(PicBaseActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); //使用拍照
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    Intent intent = new Intent(PicBaseActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "guanting onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // Result codes other than 1004 are ignored without any message.
        if (resultCode == 1004) {
            // The "no data" toast shows when data is null or the request code isn't IMAGE_PICKER,
            // but not when the image list is empty.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // Only the first selected image is passed on.
                    onGetPicResult(images.get(0).path);
                }
            } else {
                ToastShow.toastShow(this, "没有数据");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing by default; subclasses override it to receive the chosen path.
     */
    protected void onGetPicResult(String filePath) {
    }
}
