// Stand-in for android-image-picker's ImagePicker: the shared picker settings (loader, single or
// multi pick, limit, crop frame and output size) read by ImageGridActivity.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    private static ImagePicker instance;
    private ImageLoader imageLoader;
    private boolean showCamera = true, multiMode = true, saveRectangle, crop = true;
    private int selectLimit = 9, focusWidth = 280, focusHeight = 280, outPutX = 800, outPutY = 800;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public void setImageLoader(ImageLoader l) { imageLoader = l; }
    public void setShowCamera(boolean v) { showCamera = v; }
    public void setMultiMode(boolean v) { multiMode = v; }
    public void setSaveRectangle(boolean v) { saveRectangle = v; }
    public void setSelectLimit(int v) { selectLimit = v; }
    public void setStyle(CropImageView.Style s) { style = s; }
    public void setFocusWidth(int v) { focusWidth = v; }
    public void setFocusHeight(int v) { focusHeight = v; }
    public void setOutPutX(int v) { outPutX = v; }
    public void setOutPutY(int v) { outPutY = v; }
    public void setCrop(boolean v) { crop = v; }

    // ---- read by ImageGridActivity ----
    public ImageLoader getImageLoader() { return imageLoader; }
    public boolean isShowCamera() { return showCamera; }
    public boolean isMultiMode() { return multiMode; }
    public boolean isSaveRectangle() { return saveRectangle; }
    public int getSelectLimit() { return selectLimit; }
    public CropImageView.Style getStyle() { return style; }
    public int getFocusWidth() { return focusWidth; }
    public int getFocusHeight() { return focusHeight; }
    public int getOutPutX() { return outPutX; }
    public int getOutPutY() { return outPutY; }
    public boolean isCrop() { return crop; }
}
