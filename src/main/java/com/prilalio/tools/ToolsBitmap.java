/*
 * Static helpers that move images between Bitmap objects, files, byte arrays, raw resources,
 * assets, HTTP responses and the media store. Most failures are caught and become a null or false
 * result instead of being thrown, including out-of-memory errors while decoding, so callers must
 * check every return. The saving helpers join directory and name by plain string concatenation, so
 * the directory string has to end with a separator. obtainHtmlByteArray feeds its HTTP stream into
 * convertInputStreamToByte, and readLocalBitmap and scaleBitmap both bound an image by a single
 * maximum side length.
 */
package com.prilalio.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/************************************************************************
 * Purpose:ToolsBitmap Class(这里是处理图片的类)
 * Description:这里主要用于处理图片的所有方法
 **********************************************************************/
public final class ToolsBitmap {

    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 480;

    /**
     * saveBitmapToFile(保存Bitmap到指定路径)
     *
     * @param bmp     图片
     * @param atDir   路径
     * @param atName  命名
     */
    public static String saveBitmapToFile(Bitmap bmp, String atDir, String atName) {

        // Creates any missing parent folders so that the output stream below can open the file.
        File dir = new File(atDir);
        if (!dir.exists())
            dir.mkdirs();

        // Any older file at the target path is removed before writing.
        File atDirFile = new File(atDir + atName);
        if (atDirFile.exists())
            atDirFile.delete();

        BufferedOutputStream fos = null;
        try {
            fos = new BufferedOutputStream(new FileOutputStream(atDirFile));
            // JPEG at quality 85 drops any alpha channel. The path is returned only when compress
            // reports success; compress failures and stream errors fall through to the null
            // return.
            boolean res = bmp.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            fos.flush();

            if (res)
                return atDir + atName;

        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {

            // Closing in finally releases the file handle on both the success path and the error
            // paths.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        return null;
    }

    /**
     * obtainBitmapByResourceID()(通过资源ID获取图片)
     *
     * @param resId     资源ID
     */
    public static Bitmap obtainBitmapByResourceID(Context ctx, int resId) {

        InputStream is = null;

        try {
            is = ctx.getResources().openRawResource(resId);
            BitmapFactory.Options opt = new BitmapFactory.Options();

            // Default options decode the resource at full size; an OutOfMemoryError from a large
            // image is caught and reported as null.
            return BitmapFactory.decodeStream(is, null, opt);
        } catch (OutOfMemoryError oe) {
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * readBitmapByPath(通过路径读取图片,文件不存在时返回null)
     *
     * @param atPath     路径
     */
    public static Bitmap readBitmapByPath(String atPath) {

        File f = new File(atPath);
        // A missing file short-circuits to null; decode failures, including out-of-memory, also
        // give null.
        if (f.exists()) {

            try {
                return BitmapFactory.decodeFile(atPath);
            } catch (OutOfMemoryError e) {

            } catch (Exception e) {

            }
        }

        return null;
    }

    /**
     * saveByteWithBitmap()(字节转图片输出本地)
     *
     * @param out       图片字节
     * @param cachePath 图片路径
     * @param tempName  图片名字
     */
    public static boolean saveByteWithBitmap(byte[] out, String cachePath, String tempName) {

        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File atDirFile = new File(cachePath + tempName);

        // A file that already has this name is treated as already cached: nothing is decoded or
        // written, and true is returned.
        if (!atDirFile.exists()) {

            BufferedOutputStream fos = null;

            try {
                // The bytes are decoded before the file is opened, so undecodable bytes return
                // false without creating any file.
                Bitmap bitmap = BitmapFactory.decodeByteArray(out, 0, out.length);
                if (bitmap == null)
                    return false;
                fos = new BufferedOutputStream(new FileOutputStream(atDirFile));
                // Re-encoded as JPEG at quality 95, so the stored file is not byte-identical to
                // the input even when the input was already a JPEG.
                boolean res = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                fos.flush();

                if (res)
                    return true;

            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            } finally {

                if (fos != null) {

                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            // Reached only when compression failed or an exception occurred. Removing the partial
            // file stops the exists-check above from treating it as a valid cached copy on the
            // next call.
            atDirFile.delete();
            return false;

        } else {
            return true;
        }
    }

    /**
     * convertBitmapToByteArray()(将Bitmap转换成byte[])
     *
     * @param bm        图片
     * @param isRecycle 是否回收
     */
    public static byte[] convertBitmapToByteArray(Bitmap bm, boolean isRecycle) {

        byte[] outByte = null;

        if (bm == null)
            return null;

        // 实例化ByteArrayOutputStream对象
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so the quality argument of 100 has no effect. Compression has to finish
        // before the optional recycle below, because a recycled bitmap can no longer be
        // compressed.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

        if (isRecycle) {

            if (!bm.isRecycled()) {
                bm.recycle();
            }
        }

        outByte = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
        }

        return outByte;

    }

    /**
     * obtainHtmlByteArray()(直接获取网络byte[])
     *
     * @param url url
     */
    public static byte[] obtainHtmlByteArray(String url) {

        URL uri = null;
        InputStream in = null;
        HttpURLConnection con = null;

        try {
            uri = new URL(url);

            con = (HttpURLConnection) uri.openConnection();

            // Only an HTTP 200 response yields a stream; any other status, or an exception while
            // connecting, leaves in as null.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK)
                in = con.getInputStream();

        } catch (Exception e) {
            in = null;
        }

        // This runs even when in is null: the read then throws inside convertInputStreamToByte,
        // and its catch turns that into a null return.
        byte[] bytes = convertInputStreamToByte(in);

        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        // Disconnecting after the read releases the connection whether or not a body was obtained.
        if (con != null)
            con.disconnect();

        return bytes;
    }

    /**
     * convertInputStreamToByte()(Inputstream转byte[])
     *
     * @param ins 输入流
     */
    public static byte[] convertInputStreamToByte(InputStream ins) {

        byte[] bytes = null;
        ByteArrayOutputStream bos = null;

        try {

            bos = new ByteArrayOutputStream();

            int ch;

            // Copies one byte per read call until end of stream (-1), so the whole body is held in
            // memory.
            while ((ch = ins.read()) != -1) {
                bos.write(ch);
            }

            bytes = bos.toByteArray();

            // If a read throws partway through, the catch falls through to the null return, so
            // callers never receive truncated data.
            return bytes;
        } catch (Exception e) {
        } finally {

            try {

                if (bos != null)
                    bos.close();

            } catch (Exception e) {
            }

        }

        return null;
    }

    /**
     * readFromFile()(文件转byte[])
     *
     * @param fileName 文件路径
     */
    public static byte[] readFromFile(String fileName, int offset, int len) {

        byte[] returnVal = null;

        if (fileName == null) {
            return null;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }

        // A len of -1 means read from offset to the end of the file; for a 100-byte file with
        // offset 20, len becomes 80.
        if (len == -1) {
            len = (int) file.length() - offset;
        }

        // test length parameter
        if (offset < 0) {
            return null;
        } else if (len <= 0) {
            return null;
        } else if (offset + len > (int) file.length()) {
            // Rejects any range that runs past the end of the file: offset 90 with len 20 on a
            // 100-byte file gives 110 > 100, so null is returned.
            return null;
        }

        RandomAccessFile randomAccessFile = null;

        try {

            randomAccessFile = new RandomAccessFile(fileName, "r");
            returnVal = new byte[len];

            // readFully either fills the whole buffer or throws, so a short read becomes null
            // instead of a partly filled array.
            randomAccessFile.seek(offset);
            randomAccessFile.readFully(returnVal);

        } catch (Exception e) {
            // 读取失败时返回null
            returnVal = null;
        } finally {

            try {

                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }

            } catch (IOException e) {
            }

        }

        return returnVal;
    }

    /**
     * extractThumbNail()(未实现,始终返回null)
     */
    public static Bitmap extractThumbNail(final String path, final int height, final int width,
                                          final boolean crop) {

        return null;
    }

    /**
     * obtainImageFromAssetsFile()(从assets读取图片)
     *
     * @param picName 图片名
     */
    public static Bitmap obtainImageFromAssetsFile(Context ctx, String picName) {

        Bitmap image = null;
        AssetManager am = ctx.getResources().getAssets();
        InputStream is = null;

        try {
            is = am.open(picName);
            // Decodes the asset at full size; a missing asset or an out-of-memory error leaves
            // image null.
            image = BitmapFactory.decodeStream(is);
        } catch (OutOfMemoryError e) {

        } catch (IOException e) {

        } finally {

            try {

                if (is != null)
                    is.close();

            } catch (IOException e) {
            }
        }

        return image;
    }

    /**
     * readLocalBitmap()(按尺寸采样读取本地图片)
     *
     * @param atPath 路径
     * @param size   尺寸
     */
    public static Bitmap readLocalBitmap(String atPath, int size) {

        BitmapFactory.Options atOpts = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight without allocating any pixels.
        atOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(atPath, atOpts);

        int outH = atOpts.outHeight;
        int outW = atOpts.outWidth;
        int inSampleSize = 1;

        // When either side exceeds size, each side's ratio is rounded and the smaller ratio is
        // used. For example, a 4000x3000 image with size 1000 gives ratios 4 and 3, so the sample
        // size is 3. The shorter side then lands near size, while the longer side can stay above
        // it.
        if (outH > size || outW > size) {
            int inSampleSizeH = Math.round((float) outH / (float) size);
            int inSampleSizeW = Math.round((float) outW / (float) size);
            inSampleSize = inSampleSizeH < inSampleSizeW ? inSampleSizeH : inSampleSizeW;
        }

        Log.e("paxz", "头像缩放比例=" + inSampleSize);

        atOpts.inSampleSize = inSampleSize;
        atOpts.inJustDecodeBounds = false;
        Bitmap scaleBitmap = null;

        try {
            scaleBitmap = BitmapFactory.decodeFile(atPath, atOpts);
        } catch (OutOfMemoryError e) {

            return null;
        } catch (Exception e) {

            return null;
        } finally {
            // A garbage collection is requested after every decode attempt, whether it succeeded
            // or failed.
            System.gc();
        }

        return scaleBitmap;
    }

    /**
     * scaleBitmap()(缩放图片)
     *
     * @param bitmap 图片
     * @param size   尺寸
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {

        if (bitmap == null)
            return null;

        int outH = bitmap.getHeight();
        int outW = bitmap.getWidth();

        // A bitmap that already fits is returned unchanged and is not recycled.
        if (outH <= size && outW <= size)
            return bitmap;

        float scaleH = 1.0f * size / outH;
        float scaleW = 1.0f * size / outW;
        // Taking the smaller factor keeps the aspect ratio and fits both sides within size:
        // 2000x1000 with size 500 gives factors 0.5 and 0.25, so 0.25 yields a 500x250 bitmap.
        float scaleTo = scaleH < scaleW ? scaleH : scaleW;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleTo, scaleTo);

        Bitmap scaleBitmap = null;
        try {
            scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);

        } catch (Exception e) {

        } finally {
            // The source bitmap is recycled here even when createBitmap threw and null is
            // returned, so a caller must not use an oversized bitmap after passing it in.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        return scaleBitmap;
    }

    /**
     * readSystemAlbumBitmapPath(系统相册获取图片路径)
     *
     * @param intent 输入Intent
     */
    public static String readSystemAlbumBitmapPath(Context ctx, Intent intent) {

        Cursor cursor = null;
        try {

            Uri uri = intent.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            // Queries the picked content URI for the DATA column, which holds a file path. A null
            // cursor or a missing column throws, and the catch turns that into null.
            cursor = ctx.getContentResolver().query(uri, proj, null, null, null);

            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            // Only the first row is read; an empty result gives null.
            if (cursor.moveToFirst()) {
                String atPath = cursor.getString(columnIndex);
                return atPath;
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * readSystemAlbumBitmap(系统相册获取Bitmap)
     *
     * @param intent 输入Intent
     */
    public static Bitmap readSystemAlbumBitmap(Context ctx, Intent intent) {

        Bitmap bm = null;
        try {
            ContentResolver resolver = ctx.getContentResolver();
            Uri originalUri = intent.getData();
            // Decodes the whole image at full resolution. Exceptions give null, but
            // OutOfMemoryError is an Error and is not caught by this handler.
            bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);

        } catch (Exception e) {

            return null;
        }

        return bm;
    }




}
