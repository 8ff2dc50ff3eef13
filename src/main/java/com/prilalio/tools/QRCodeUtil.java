package com.prilalio.tools;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/************************************************************************
 * Purpose:TODO(二维码辅助类)
 * Description:二维码辅助类
 **********************************************************************/
public class QRCodeUtil {

	/**
	 * 生成对应的图片二维码
	 * @param content 输入的地址
	 * @param width 输入的二维码宽
	 * @param height 输入的二维码高
	 * @param charset 输入的CHARACTER_SET
	 * @param level 输入的错误修正值   "H" "L" "M" "Q"
	 * @param clientSize 输入的客户端提供的边距
	 * @param colorBlack 输入的BLACK
	 * @param colorWhite 输入的WHITE
	 */
	public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            String charset, String level, String clientSize, int colorBlack, int colorWhite) {

		// 字符串内容判空
		if (TextUtils.isEmpty(content))
			return null;

		// 宽和高 >= 0
		if (width < 0 || height < 0)
			return null;

		// Only WriterException is caught here; other runtime exceptions from the encoder or from
		// Bitmap reach the caller.
		try {

			// 用于设置QR二维码参数
			Hashtable<EncodeHintType, String> qrParam = new Hashtable<EncodeHintType, String>();

			// 设置编码方式
			if (!TextUtils.isEmpty(charset)) {
				// Hint values are passed as Strings, so charset must be a charset name the encoder
				// accepts.
				qrParam.put(EncodeHintType.CHARACTER_SET, charset);
			}

			// 设置错误修正值
			if (!TextUtils.isEmpty(level)) {
				// The level must be one of "L", "M", "Q" or "H"; these letters map to the
				// encoder's error-correction levels.
				qrParam.put(EncodeHintType.ERROR_CORRECTION, level);
			}

			// 设置边距
			if (!TextUtils.isEmpty(clientSize)) {
				// The margin is given in modules as a numeric String, not in pixels.
				qrParam.put(EncodeHintType.MARGIN, clientSize);
			}

			// The encoder returns a matrix of at least width by height, so the loops below can
			// read every cell they index.
			QRCodeWriter qrCodeWriter = new QRCodeWriter();

			// 设置二维码的宽和高
			BitMatrix qrBitmatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, qrParam);

			// 用于保存转换颜色后的二维码参数
			int[] qrPixels = new int[width * height];

			// i:表示圆点的Y轴坐标 j:表示圆点的X轴坐标
			for (int i = 0; i < height; i++) {
				// qrPixels最后值就是width * height,循环条件也是相同的
				for (int j = 0; j < width; j++) {

					// 循环判断value对应的二维码参数进行生成
					if (qrBitmatrix.get(j, i)) {
						// Pixels are stored row by row, and BitMatrix.get takes (x, y). With width
						// 200, the cell at x=5, y=2 goes to index 2*200+5 = 405. setPixels below
						// uses the same width as its stride.
						qrPixels[i * width + j] = colorBlack;
					} else {
						qrPixels[i * width + j] = colorWhite;
					}
				}
			}

			// 生成二维码图片
			Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			//调用对应的API设置二维码图片的像素
			outputBitmap.setPixels(qrPixels, 0, width, 0, 0, width, height);

			// 返回值就是二维码
			return outputBitmap;

		} catch (WriterException e) {
			e.printStackTrace();
		}

		return null;
	}
}
