/*
 * Shows the user's generated application papers as images in a ViewPager and lets the user save
 * them to the gallery or send them by email. onCreate posts loadingTask, which calls loadData up
 * to five times, one second apart, until every paper reports status YES; initData then fills the
 * pager. The response message is kept as the text of a QR code shown from the right image of sptv.
 * Saving and emailing share the permission-checked saveToPhoneImpl, and opMode decides what
 * endWishSave does once all images are processed.
 */
package com.prilalio.ui.activity.wish;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.UserInfo;
import com.prilalio.model.WishPaper;
import com.prilalio.rx.Observers.CustomConsumer;
import com.prilalio.rx.Response;
import com.prilalio.utils.Consumer;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.ProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WishPaperActivity extends BaseActivity {
    @BindView(R.id.sptv)
    SuperTextView sptv;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Shown while papers are loading and while images are being saved.
     */
    ProgressDialog progressDialog;

    /**
     * Stays null until a load finishes, which checkPaperState uses to ignore save and email taps
     * made too early.
     */
    List<WishPaper> wishPapers;
    UserInfo userInfo;

    /**
     * Static, so the code is encoded on the first tap and reused by later instances of this
     * screen while qrcode still matches the text it was encoded from.
     */
    private static Bitmap qrBitmap;
    private static String qrBitmapText;
    /**
     * Set from the message of each paper response; the cached QR bitmap is encoded from this text.
     */
    private String qrcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_papter);
        progressDialog = new ProgressDialog(this);
        ButterKnife.bind(this);
        setTitle("");

        sptv.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                View qrView = LayoutInflater.from(imageView.getContext()).inflate(R.layout.v_wish_qrcode, null);
                // Re-encodes only when there is no cached bitmap or the text has changed since it
                // was encoded; the code is 170 dp wide, converted to pixels.
                if (null == qrBitmap || !TextUtils.equals(qrBitmapText, qrcode)) {
                    qrBitmap = QRCodeEncoder.syncEncodeQRCode(qrcode, GeneralUtil.dip2px(170));
                    qrBitmapText = qrcode;
                }
                ImageView image = qrView.findViewById(R.id.image);
                image.setImageBitmap(qrBitmap);
                AlertDialog dialog = new AlertDialog.Builder(imageView.getContext(), R.style.transparent_dialog).setView(qrView).show();
                // Tapping anywhere on the code view closes the dialog.
                qrView.setOnClickListener(v -> dialog.dismiss());
            }
        });

        progressDialog.show();

        handler = new Handler();
        // retryCount lives in the Runnable, so it keeps counting across reposts: runs 1 to 5 call
        // loadData, and a sixth run, reached only when the fifth response still had an unfinished
        // paper, hides the dialog and shows a failure toast.
        loadingTask = new Runnable() {
            int retryCount = 0;

            @Override
            public void run() {
                if (retryCount++ < 5) {
                    loadData();
                } else {
                    progressDialog.hide();
                    ToastUtil.showToast("志愿表加载失败，请稍后重试");
                }
            }
        };
        handler.post(loadingTask);
    }

    Handler handler;
    Runnable loadingTask;
    /**
     * Set in onDestroy so a response that arrives after the screen is gone is ignored instead of
     * touching its views.
     */
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops a retry that is already posted, so no load starts after destruction.
        handler.removeCallbacks(loadingTask);
    }

    /**
     * Routes the result of the storage permission request to PermissionsDispatcher, which runs
     * saveToPhoneImpl only when the permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        WishPaperActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Stores the papers that checkPaperState later hands to saving, builds one page per paper and
     * hides the progress dialog.
     */
    private void initData(List<WishPaper> data) {
        wishPapers = data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return wishPapers.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(WishPaperActivity.this).inflate(R.layout.imageview, null);
                ImageView imageView = view.findViewById(R.id.imageview);
                WishPaper bean = wishPapers.get(position);
                // Each page loads its image from the paper URL after passing it through
                // StrUtils.urlWithTimestamp.
                Glide.with(WishPaperActivity.this).load(StrUtils.urlWithTimestamp(bean.url)).into(imageView);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough to match them.
                return view == object;
            }
        });
        progressDialog.hide();
    }

    /**
     * Fetches papers on the io scheduler and handles them on the main thread; in the code shown,
     * only onSuccess posts loadingTask again.
     */
    private void loadData() {
        Api.service()
                .applicationPaper()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomConsumer<List<WishPaper>>() {
                    @Override
                    public void onSuccess(Response<List<WishPaper>> response) {
                        if (destroyed) {
                            return;
                        }
                        List<WishPaper> data = response.getData();
                        qrcode = response.getMessage();
                        boolean allDone = true;
                        // Example: statuses YES, yes, NO give allDone false and a retry after 1000
                        // ms; equalsIgnoreCase lets yes count as done. A null list counts as done
                        // and becomes an empty list, so the pager is empty and later saves report
                        // that there are no papers.
                        if (data != null) {
                            for (WishPaper bean : data) {
                                if (!"YES".equalsIgnoreCase(bean.status)) {
                                    allDone = false;
                                    break;
                                }
                            }
                        } else {
                            data = new ArrayList<>();
                        }

                        if (allDone) {
                            initData(data);
                        } else {
                            // delay for reload
                            handler.postDelayed(loadingTask, 1000);
                        }
                    }
                });
    }

    /**
     * Gallery URIs from the first save; while this list is non-empty, later saves and emails reuse
     * it without downloading again.
     */
    ArrayList<Uri> wishPaperUris;

    @OnClick(R.id.tvInfo)
    public void saveToPhone() {
        // opMode is set before the permission check because endWishSave reads it after the
        // asynchronous saving.
        opMode = OP_MODE_SAVE;
        WishPaperActivityPermissionsDispatcher.saveToPhoneImplWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void saveToPhoneImpl() {
        checkPaperState(data -> {
            // Downloads only when no URIs are stored yet; otherwise it goes straight to
            // endWishSave with the stored URIs.
            if (wishPaperUris == null || wishPaperUris.size() <= 0) {
                wishPaperUris = new ArrayList<>();
                startWishSave();
                // A one-element array so the anonymous callbacks can decrement a shared counter.
                // It starts at the paper count, which is never zero because checkPaperState passes
                // only non-empty lists. Example: 3 papers, two loaded and one failed: 3→2→1→0, so
                // endWishSave runs once, after the last callback, with 2 URIs.
                final int[] remaining = {data.size()};
                for (int i = 0; i < data.size(); i++) {
                    WishPaper bean = data.get(i);
                    final int index = i;
                    Glide.with(WishPaperActivity.this)
                            .asBitmap()
                            .load(StrUtils.urlWithTimestamp(bean.url))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // A paper whose gallery insert fails gives null and is left
                                    // out of the URIs, but it still counts toward completion.
                                    Uri uri = saveToGallery(bean.name, resource);
                                    if (uri != null) {
                                        wishPaperUris.add(uri);
                                    }
                                    // Completion is signalled once every paper has loaded or
                                    // failed.
                                    if (--remaining[0] == 0) {
                                        endWishSave();
                                    }

                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    if (--remaining[0] == 0) {
                                        endWishSave();
                                    }
                                }
                            });
                }
            } else {
                endWishSave();
            }
        });

    }


    private void startWishSave() {
        progressDialog.show();
    }

    /**
     * Hides the progress dialog. For SAVE it shows a success toast; for EMAIL it sends all
     * collected URIs as EXTRA_STREAM of an ACTION_SEND_MULTIPLE image intent through a chooser.
     * Any other opMode only hides the dialog.
     */
    private void endWishSave() {
        progressDialog.hide();

        if (OP_MODE_SAVE.equalsIgnoreCase(opMode)) {
            ToastUtil.showToast("已成功保存到相册");
        } else if (OP_MODE_EMAIL.equalsIgnoreCase(opMode)) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "附件是您的的志愿表，您可以下载并打印");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "志愿表打印");

            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, wishPaperUris);

            emailIntent.setType("image/*");
            startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
        }
    }


    /**
     * opMode values, compared case-insensitively in endWishSave.
     */
    private static final String OP_MODE_SAVE = "SAVE";
    private static final String OP_MODE_EMAIL = "EMAIL";
    private String opMode;

    /**
     * Same permission and save path as saveToPhone; only opMode differs, so endWishSave opens the
     * email chooser instead of showing a toast.
     */
    @OnClick(R.id.button1)
    public void sendToEmail() {
        opMode = OP_MODE_EMAIL;
        WishPaperActivityPermissionsDispatcher.saveToPhoneImplWithPermissionCheck(this);
    }

    /**
     * Inserts the bitmap into the media store under name plus .png and parses the returned string;
     * any exception while inserting or parsing is printed and null is returned.
     */
    private Uri saveToGallery(String name, Bitmap bitmap) {
        Uri result = null;
        try {
            bitmap = addMark(bitmap);
            String saveImageUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, name + ".png", null);
            result = Uri.parse(saveImageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // returns the bitmap unchanged; no mark is added
    private Bitmap addMark(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Passes the loaded papers to the consumer; does nothing before they are loaded
     * and shows a message when there are none.
     */
    private void checkPaperState(Consumer<List<WishPaper>> consumer) {
        if (wishPapers == null) {
            return;
        }
        if (wishPapers.isEmpty()) {
            ToastUtil.showToast("当前没有志愿表，请先填报志愿");
        } else {
            // The fetched user info is stored in userInfo before the consumer receives the same
            // list that the pager shows.
            App.getUserInfo(userInfo -> {
                this.userInfo = userInfo;
                consumer.accept(wishPapers);
            });
        }
    }
}
