/*
 * Checks QRCodeUtil.createQRCodeBitmap from both sides: a 300 by 300 code made from a URL must
 * decode back to the same text, and an empty content or a negative width must give null instead of
 * a bitmap.
 */
package com.prilalio.tools;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeUtilTest {

    @Test
    public void theCardBitmapDecodesBackToItsContent() throws Exception {
        String content = "http://app.company.example/page/public/user/42";
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(content, 300, 300, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);

        // The pixels are copied out as ARGB ints; RGBLuminanceSource turns them into luminance,
        // and HybridBinarizer thresholds that into the black and white grid QRCodeReader decodes.
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(content, new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void emptyContentOrNegativeSizeGivesNoBitmap() {
        assertNull(QRCodeUtil.createQRCodeBitmap("", 300, 300, "UTF-8", "H", "2", Color.BLACK, Color.WHITE));
        assertNull(QRCodeUtil.createQRCodeBitmap("x", -1, 300, "UTF-8", "H", "2", Color.BLACK, Color.WHITE));
    }
}
