/*
 * Converts images to and from Base64 strings and files, downscales images while decoding, and
 * rotates bitmaps. compressImageFileToBase64 first calls decodeSampledBitmap, which runs a
 * bounds-only decode and then uses calculateInSampleSize to pick a downscale factor. It then
 * lowers JPEG quality in a loop until the output fits a size limit. compressBitmapToBase64 runs a
 * similar loop on a bitmap that is already in memory.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils
{

    /**
     * 描述:Base64编码转换成Bitmap
     *
     * @param imgBase64
     * @return
     */
    public static Bitmap decodeBase64Bitmap(String imgBase64)
    {
        // Empty input returns null before any decoding; BitmapFactory also returns null when the
        // bytes are not a supported image.
        if (StringUtil.isEmpty(imgBase64))
        {
            return null;
        }
        byte[] fileBuff = Base64.decode(imgBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(fileBuff, 0, fileBuff.length);
    }

    /**
     * 描述:读取文件生成base64编码
     *
     * @param path 文件地址
     * @return
     */
    public static String encodeFileToBase64(String path)
    {
        if (TextUtils.isEmpty(path))
        {
            return null;
        }
        InputStream is = null;
        try
        {
            is = new FileInputStream(path);
            // Uses available() as the file size and reads the whole file in one read call.
            byte[] data = new byte[is.available()];
            is.read(data);
            // Flag 0 is the same as Base64.DEFAULT, which inserts line breaks into the output.
            return Base64.encodeToString(data, 0);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 描述：图片压缩到300KB以内并转为Base64编码
     *
     * @param image
     * @return
     */
    public static String compressBitmapToBase64(Bitmap image)
    {
        if (Build.VERSION.SDK_INT >= 24)
        {
            // On API 24 and above, this replaces the whole process's StrictMode VM policy with one
            // that has no checks enabled, which affects the entire app and not only this call.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes once at quality 100, then retries at 90, 80 and so on. For example, 900 KB at
        // quality 100, then 400 KB at 90, then 250 KB at 80 stops the loop.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;           // 每次都减少10%
        // The size is checked in whole kilobytes after integer division, so up to 308,223 bytes
        // still counts as 300 and passes.
        while (baos.toByteArray().length / 1024 > 300)
        {  // 循环判断压缩后图片是否大于300kb,大于继续压缩
            baos.reset();           // 重置baos即清空
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        try
        {
            baos.flush();
            baos.close();
            byte[] imageBytes = baos.toByteArray();
            return Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
       
        return null;
    }

    /**
     * 设置sampleSize缩放图片
     *
     * @param pathName 文件路径
     * @param width    宽或高为0时取 480
     * @param height   宽或高为0时取 800
     * @return
     */
    public static Bitmap decodeSampledBitmap(String pathName, int width, int height)
    {
        // If either target is 0, both are reset to a 480 by 800 target.
        if (width == 0 || height == 0)
        {
            width = 480;
            height = 800;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills in outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs.
        options.inJustDecodeBounds = true;//获取原图片宽高
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        //设置sampleSize为压缩率，
        //该数值表示长宽分别都为原来的1/n,然后占用的内存大小就为原来的1/(n*n)
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 计算图片的压缩率sampleSize
     *
     * @param options
     * @param reqWidth  解码的图片预定宽度
     * @param reqHeight 解码的图片预定高度
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int inSampleSize = 1;
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // For example, a 1920x2560 source with a 480x800 target gives widthRatio 4 and heightRatio
        // round(3.2)=3, so 3 is chosen; the smaller ratio keeps the decoded image from shrinking
        // further than the less-reduced side needs.
        if (height <= reqHeight && width <= reqWidth)
        { // 源图片不超过预设宽高时不压缩
            return inSampleSize;
        }
        // 计算出实际宽度和目标宽度的比率
        final int heightRatio = Math.round((float) height / (float) reqHeight);
        final int widthRatio = Math.round((float) width / (float) reqWidth);
        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;//选择较小的比率作为sampleSize
        return inSampleSize;
    }


    /**
     * 根据文件地址读取压缩图片
     *
     * @param filePath
     * @return
     */
    public static String compressImageFileToBase64(String filePath)
    {
        // Passing 0, 0 selects the default 480 by 800 target.
        Bitmap bitmap = decodeSampledBitmap(filePath, 0, 0);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // The first loop pass repeats quality 100 before lowering it, and the loop stops once the
        // output is at most 100 whole kilobytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100)
        {  // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();           // 重置baos即清空
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        byte[] imageBytes = baos.toByteArray();
        Log.e("d", "压缩后的大小=" + imageBytes.length);
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /***
     * 图片的旋转
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap)
    {
        Matrix matrix = new Matrix();
        Bitmap bitmap1 = null;
        try
        {
            // postRotate turns the image about the origin, and createBitmap resizes the output to
            // hold the rotated image, with filtering turned on.
            matrix.postRotate(angle);
            bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (Exception e)
        {
            // The matrix already holds the first rotation, so this retry rotates by angle plus 90
            // degrees.
            matrix.postRotate(90);
            bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Falls back to the input bitmap when createBitmap returns null.
        return bitmap1 == null ? bitmap : bitmap1;
    }

    
}
