// Stand-in for android-image-picker's ImageGridActivity: a grid of the device's pictures (from
// MediaStore), built in code. A tap picks one (cropped to the picker's focus frame and output
// size when crop is on); in multi mode taps toggle and "Done" returns the selection. The result
// is resultCode 1004 with an ArrayList<ImageItem> under "extra_result_items". The camera ("TAKE")
// is a device this stand-in does not have: it answers RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int RESULT_CODE_ITEMS = 1004;
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private final List<String> paths = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getBooleanExtra("TAKE", false)) {
            Toast.makeText(this, "Camera not available", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final ImagePicker picker = ImagePicker.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(48, 48, 48));
        int pad = dp(8);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Pictures");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The shared picker's showCamera setting is never read, so the grid has no camera cell,
        // unlike the library's grid, which puts a camera item first when showCamera is on.
        if (picker.isMultiMode()) {
            done = new Button(this);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.isEmpty()) finishWith(selected);
                }
            });
            bar.addView(done);
            updateDone();
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        loadPaths();
        if (paths.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No pictures");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            final GridView grid = new GridView(this);
            grid.setNumColumns(3);
            grid.setHorizontalSpacing(dp(2));
            grid.setVerticalSpacing(dp(2));
            grid.setAdapter(new Adapter(picker));
            grid.setOnItemClickListener((parent, view, position, id) -> {
                String path = paths.get(position);
                if (!picker.isMultiMode()) {
                    List<String> one = new ArrayList<>();
                    // Cropping happens at once in code, as a centred cut scaled to the output
                    // size. There is no crop screen where the user moves the frame, as the
                    // library's ImageCropActivity gives, and the picker's style and saveRectangle
                    // settings are not read.
                    one.add(picker.isCrop() ? crop(path, picker) : path);
                    finishWith(one);
                } else {
                    // In multi mode a tap toggles the picture's selection here, whereas the
                    // library opens its preview screen on a tap and selects through the cell's
                    // check box.
                    if (selected.contains(path)) selected.remove(path);
                    else if (selected.size() < Math.max(1, picker.getSelectLimit())) selected.add(path);
                    else Toast.makeText(this, "At most " + picker.getSelectLimit() + " pictures", Toast.LENGTH_SHORT).show();
                    updateDone();
                    ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setContentView(root);
    }

    private void updateDone() {
        if (done != null) done.setText("Done (" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
    }

    private void loadPaths() {
        String[] cols = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String p = c.getString(0);
                if (p != null && new File(p).isFile()) paths.add(p);
            }
        } catch (RuntimeException e) {
            // no permission to read the pictures, or no media provider: an empty grid
        }
    }

    private void finishWith(List<String> chosen) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String p : chosen) {
            ImageItem item = new ImageItem();
            item.path = p;
            items.add(item);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, items);
        setResult(RESULT_CODE_ITEMS, data);
        finish();
    }

    /** Cuts the centre to the focus frame's shape, scales it to the output size, saves a JPEG. */
    private String crop(String path, ImagePicker picker) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int outW = Math.max(1, picker.getOutPutX()), outH = Math.max(1, picker.getOutPutY());
            int sample = 1;
            while (o.outWidth / (sample * 2) >= outW && o.outHeight / (sample * 2) >= outH) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap src = BitmapFactory.decodeFile(path, o);
            if (src == null) return path;
            float aspect = Math.max(1, picker.getFocusWidth()) / (float) Math.max(1, picker.getFocusHeight());
            int w = src.getWidth(), h = src.getHeight();
            if (w / (float) h > aspect) w = Math.round(h * aspect);
            else h = Math.round(w / aspect);
            Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
            Bitmap out = Bitmap.createScaledBitmap(cut, outW, outH, true);
            File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "cropTemp");
            if (!dir.isDirectory() && !dir.mkdirs()) return path;
            File f = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(f)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            return f.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return path;
        }
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private class Adapter extends BaseAdapter {
        private final ImagePicker picker;

        Adapter(ImagePicker picker) {
            this.picker = picker;
        }

        @Override public int getCount() { return paths.size(); }
        @Override public Object getItem(int position) { return paths.get(position); }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : dp(120);
            FrameLayout cell = (FrameLayout) convertView;
            ImageView image;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                image = (ImageView) cell.getChildAt(0);
            }
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            String path = paths.get(position);
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImageGridActivity.this, path, image, size, size);
            } else {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                o.inSampleSize = Math.max(1, Math.min(o.outWidth, o.outHeight) / Math.max(1, size));
                o.inJustDecodeBounds = false;
                image.setImageBitmap(BitmapFactory.decodeFile(path, o));
            }
            image.setAlpha(selected.contains(path) ? 0.5f : 1f);
            return cell;
        }
    }
}
