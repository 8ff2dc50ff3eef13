/*
 * Lets the user replace their avatar. It shows the current avatar from App's user info, and it
 * opens the system picker or camera only after a runtime permission check. The result becomes a
 * scaled JPEG, which is uploaded, and the returned url is stored as the avatar. Control runs from
 * a button through PhotoSettingActivityPermissionsDispatcher to choosePhoto or takePhoto, then
 * onActivityResult, decode (picker only), saveAvatar and upload. The picture work is wrapped in
 * Observable.fromCallable, so decoding and writing happen only when upload's chain subscribes, on
 * whatever threads that chain uses.
 */
package com.prilalio.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.FileEntity;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 头像. Shows the current avatar full size; "拍照" and "从相册选择" replace it. The new picture is
 * scaled down, uploaded (fileStorage/upload) and its url saved as the user's avatar
 * (setUserInfo avatar). Callers reload the user info when they resume, so nothing is returned.
 * Both actions pass through PhotoSettingActivityPermissionsDispatcher first.
 */
@RuntimePermissions
public class PhotoSettingActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a picker result from a camera result, so
     * the two values must stay different.
     */
    static final int REQUEST_CHOOSE_PHOTO = 11;
    static final int REQUEST_TAKE_PHOTO = 12;
    /** The longest side of an uploaded avatar, in pixels. */
    private static final int MAX_SIDE = 800;

    /**
     * Filled by ButterKnife.bind in onCreate, and showAvatar draws into it.
     */
    @BindView(R.id.photoview)
    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_setting);
        // Binding looks the views up in the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this);
        setTitle("头像");
        // Both buttons go through the dispatcher, which asks for any missing permissions and calls
        // takePhoto or choosePhoto only once they are granted.
        findViewById(R.id.take_photo).setOnClickListener(v ->
                PhotoSettingActivityPermissionsDispatcher.takePhotoWithPermissionCheck(this));
        findViewById(R.id.choose_photo).setOnClickListener(v ->
                PhotoSettingActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(this));
        App.getUserInfo(userInfo -> showAvatar(userInfo.info.avatar));
    }

    private void showAvatar(String url) {
        // The same mine_icon is used as the placeholder while loading and as the error image, so a
        // url that fails to load still shows an icon.
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.errorOf(R.mipmap.mine_icon).placeholder(R.mipmap.mine_icon))
                .into(photoView);
    }

    /**
     * Tries the media-store picker first, and if no app resolves ACTION_PICK it falls back to a
     * GET_CONTENT request for openable images. The fallback is not resolved beforehand, so the
     * catch turns a device with neither into a toast instead of a crash.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可用的相册");
        }
    }

    /**
     * The camera app returns its picture as the "data" bitmap of the result, so no file has to be
     * shared with it.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void takePhoto() {
        // A device without a camera app makes startActivityForResult throw
        // ActivityNotFoundException, which becomes a toast here.
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可用的相机");
        }
    }

    /**
     * Runs when a storage permission needed by choosePhoto is refused; the dispatcher pairs it
     * with choosePhoto because the two permission lists are identical.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForStorage() {
        ToastUtil.showToast("没有存储权限，无法选择照片");
    }

    /**
     * Paired with takePhoto by the same identical permission list; it runs when any of the three
     * is refused.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        ToastUtil.showToast("没有相机权限，无法拍照");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches requestCode against its own codes and then runs the pending
        // action or its denied handler; without this forwarding a grant from the system dialog
        // starts nothing.
        PhotoSettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or camera, or a result with no intent, is dropped silently.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A picker result must carry a content uri; the uri is captured in the callable, so the
        // picture is opened and decoded only when upload subscribes.
        if (requestCode == REQUEST_CHOOSE_PHOTO && data.getData() != null) {
            Uri uri = data.getData();
            upload(Observable.fromCallable(() -> saveAvatar(decode(uri))));
        } else if (requestCode == REQUEST_TAKE_PHOTO && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // The camera branch runs only when "data" really holds a Bitmap; any other result,
            // including an unknown request code, falls through and nothing is uploaded.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            upload(Observable.fromCallable(() -> saveAvatar(bitmap)));
        }
    }

    /**
     * Reads the chosen picture twice: once for its size, then decoded at a power-of-two sample
     * that keeps it at least MAX_SIDE on its longest side.
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Doubles the sample while halving once more still leaves the longest side at least
        // MAX_SIDE. For 4000×3000: 4000/2=2000 and 4000/4=1000 pass, then 4000/8=500 stops, so
        // sample is 4 and the decode is about 1000×750.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        // The stream is opened a second time because the bounds pass has already read and closed
        // the first one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream returns null for data it cannot read; throwing here makes the Rx chain end
        // in onError instead of uploading nothing.
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return bitmap;
    }

    /** Scales the picture to at most MAX_SIDE and writes it as a JPEG into the cache dir. */
    private File saveAvatar(Bitmap bitmap) throws IOException {
        // Continuing the example, 1000×750 gives scale 0.8 and so 800×600; a picture whose longest
        // side is already 800 or less is written unscaled.
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = MAX_SIDE / (float) side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        // The millisecond timestamp gives each save its own file name in the cache dir.
        File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90, matching the image/jpeg media type that upload
            // declares for the part.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Uploads the file, then saves the returned url as the avatar. A failed upload is passed on as
     * its own envelope, so the observer shows the server's message.
     */
    private void upload(Observable<File> avatarFile) {
        avatarFile
                .flatMap(file -> {
                    // The file is sent as the multipart field "file" under its cache name, with
                    // "avatar" as the first argument of uploadFile.
                    RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                    return Api.service().uploadFile("avatar", part);
                })
                .flatMap((Response<FileEntity> uploaded) -> {
                    // A body without a url cannot be saved, so instead of calling setUserInfo a
                    // Response<UserInfo> is built by hand. It keeps the upload's status on failure
                    // and uses 0 when the upload reported success; the message falls back to 上传失败
                    // when the server's is blank.
                    if (!uploaded.success() || uploaded.getData() == null || StrUtils.isBlank(uploaded.getData().url)) {
                        return Observable.just(new Response<UserInfo>().setStatus(uploaded.success() ? 0 : uploaded.status)
                                .setMessage(StrUtils.isBlank(uploaded.message) ? "上传失败" : uploaded.message));
                    }
                    // Reached only with a non-blank url; setUserInfo's response is what the
                    // observer receives.
                    return Api.service().setUserInfo("avatar", uploaded.getData().url);
                })
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<UserInfo>(this, "上传中") {
                    @Override
                    public void onSuccess(Response<UserInfo> response) {
                        // App's user info is cleared before the new avatar is shown; showAvatar
                        // runs only when the returned UserInfo has an info block.
                        App.clearUserInfo();
                        ToastUtil.showToast("头像已更新");
                        UserInfo userInfo = response.getData();
                        if (userInfo != null && userInfo.info != null) {
                            showAvatar(userInfo.info.avatar);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps ProgressObserver's own error handling, and the toast
                        // is added after it.
                        super.onError(e);
                        ToastUtil.showToast("头像上传失败");
                    }
                });
    }
}
