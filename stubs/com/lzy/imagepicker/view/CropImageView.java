// Stand-in for android-image-picker's CropImageView; only its crop-frame Style is used.
package com.lzy.imagepicker.view;

public final class CropImageView {
    public enum Style { RECTANGLE }

    private CropImageView() {
    }
}
