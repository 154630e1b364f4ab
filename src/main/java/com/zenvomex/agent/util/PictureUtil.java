/*
 * Decodes, downsamples, re-encodes and stores pictures on external storage, and converts them to
 * and from Base64 text. Size is reduced in two steps: an inSampleSize chosen from the bounds that
 * a first, bounds-only decode reads, then a Matrix rescale or a JPEG quality loop on the decoded
 * Bitmap. The file writers catch their exceptions and signal failure by a null or empty result
 * where they return one. Temporary camera and crop files are named from a timestamp under the
 * external storage root, and are returned only while that storage is mounted.
 */
package com.zenvomex.agent.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * 图片工具人
 */

public class PictureUtil {
    // 压缩图片,并编码
    public static String bitmapToString(String filePath) {
        // Returns null if the file cannot be decoded, and so does this method.
        Bitmap bm = getSmallBitmap(filePath);
        if (bm == null) {
            return null;
        }
        // Example: a 3000x4000 photo is decoded at sample size 5, re-encoded as JPEG at quality
        // 40, and the bytes are returned as Base64 with DEFAULT flags, which insert line breaks;
        // getLoacalBitmap reverses this.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 根据路径获得图片并压缩返回bitmap用于显示
     */
    public static Bitmap getSmallBitmap(String filePath) {
        // The bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode reads the same file.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算压缩的size
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 (full size) unless a side exceeds its target. Example with getSmallBitmap's
        // 480x800 target and a 3000x4000 image: heightRatio = round(4000/800) = 5 and widthRatio =
        // round(3000/480) = round(6.25) = 6, so 5 is returned; a 400x700 image returns 1.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static void deleteTempFile(String filePath) {
        // 清除临时文件
        File file = new File(filePath);
        // A missing path does nothing, and the delete result is ignored, so a file that cannot be
        // removed stays without notice.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Asks the media scanner, through a broadcast with a file URI built from the path, to index
     * that file so gallery apps can list it.
     */
    public static void galleryAddPic(Context context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Builds the public Pictures directory plus getAlbumName(), creating any missing parents; the
     * mkdirs result is ignored, so the returned directory may still not exist.
     */
    public static File getAlbumDir() {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                , getAlbumName());
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir;
    }

    public static String getAlbumName() {
        return "sheguantong";
    }

    /**
     * Writes a re-encoded copy of imagePath to savePath and returns savePath, or an empty string
     * on failure. Both branches decode at a fixed inSampleSize of 3, a third of each side; files
     * of at most 100 KB get JPEG quality 100, larger ones quality 30. The format follows the
     * extension: .jpg and .jpeg give JPEG, any other gives lossless PNG. Being static
     * synchronized, calls from different threads run one at a time.
     */
    public static synchronized String compressImage(String imagePath, String savePath) {
        String 
        strFilePath = "";
        Log.d("压缩前", new File(imagePath).length() + "");
        // 100 * 1024 = 102400 bytes; a missing file has length 0, takes this branch and then fails
        // at the decode, giving an empty result.
        if (new File(imagePath).length() <= (100 * 1024)) {
            Log.d("压缩前", "小店");
            try {
                // Throws if the path is null; that is caught below, leaving an empty string as the
                // result. So does a picture that cannot be decoded or written.
                String type = getImageType(imagePath).toLowerCase();
                FileOutputStream os = new FileOutputStream(savePath);
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                op.inSampleSize = 3;
                Bitmap pic = BitmapFactory.decodeFile(imagePath, op);
                op.inJustDecodeBounds = false;
                pic = BitmapFactory.decodeFile(imagePath, op);
                try {
                    if (type.equals(".jpg") || type.equals(".jpeg")) {
                        System.out.println("compress jpg: ");
                        pic.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    } else {
                        System.out.println("compress png: ");
                        pic.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    os.close();
                } catch (Exception e) {
                    Log.d("异常了", e.toString());
                    os.close();
                    throw e;
                }
                System.out.println("压缩后： " + new File(savePath).length());
                strFilePath = savePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String type = getImageType(imagePath).toLowerCase();
                FileOutputStream os = new FileOutputStream(savePath);
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                op.inSampleSize = 3;
                Bitmap pic = BitmapFactory.decodeFile(imagePath, op);
                op.inJustDecodeBounds = false;
                pic = BitmapFactory.decodeFile(imagePath, op);
                try {
                    if (type.equals(".jpg") || type.equals(".jpeg")) {
                        System.out.println("compress jpg: ");
                        // Only this quality differs from the small-file branch: 30 instead of 100
                        // for JPEG; PNG output is the same.
                        pic.compress(Bitmap.CompressFormat.JPEG, 30, os);
                    } else {
                        System.out.println("compress png: ");
                        pic.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    os.close();
                } catch (Exception e) {
                    Log.d("异常了", e.toString());
                    os.close();
                    throw e;
                }
                System.out.println("压缩后： " + new File(savePath).length());
                strFilePath = savePath;
            } catch (Exception e) {
                // As in the small-file branch, an empty string is returned when the file could not
                // be opened or written.
                e.printStackTrace();
            }
        }

        return strFilePath;
    }

    /**
     * 描述：获取图片后缀名
     *
     */
    private synchronized static String getImageType(String filename) {
        // Splits on literal dots and keeps the last piece: "/a/b.JPG" gives ".jpg". A name with no
        // dot yields "." plus the whole path, which compressImage then writes as PNG.
        String[] strings = filename.split("\\.");
        return "." + strings[strings.length - 1].toLowerCase();
    }


    public static Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * 描述：创建图片文件,用于保存拍照后的照片
     *
     */
    private static File getTempFile() {
        // The name is the current time as yyyyMMdd_hhmmss, with hh the 12-hour hour, plus
        // "_android.jpg". Two calls in the same second get the same name, and createNewFile then
        // leaves the existing file, which is returned as it is.
        if (isSDCARDMounted()) {
            DateFormat formatter = new DateFormat();
            String timestamp = formatter.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + "";
            // 创建临时文件
            File tempFile = new File(Environment.getExternalStorageDirectory() + CommonUtils.YLDIR, timestamp + "_android.jpg");
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
            }
            return tempFile;
        } else {
            return null;
        }
    }

    /**
     * 描述：创建图片地址uri,用于保存照片剪切后的照片
     *
     */
    public static Uri getCropTempUri() {
        return Uri.fromFile(getCropTempFile());
    }

    /**
     * 描述：创建图片文件,用于保存照片剪切后的照片
     *
     */
    private static File getCropTempFile() {
        // Same naming as getTempFile but with "_crop_android.jpg", so a photo and its crop made in
        // the same second differ only by suffix.
        if (isSDCARDMounted()) {
            DateFormat formatter = new DateFormat();
            String timestamp = formatter.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + "";
            // 创建临时文件
            File tempFile = new File(Environment.getExternalStorageDirectory() + CommonUtils.YLDIR, timestamp + "_crop_android.jpg");
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
            }
            return tempFile;
        } else {
            return null;
        }
    }

    /**
     * SD卡是否可用
     *
     */
    private static boolean isSDCARDMounted() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED))
            return true;
        return false;
    }

    /**
     * 保存Bitmap到本地文件
     */
    public static void saveBitmap(Bitmap bm, String filePath) {
        // Writes PNG whatever the path's extension; the quality of 90 has no effect on lossless
        // PNG. Failures are only logged, so the caller cannot tell whether the file was written.
        FileOutputStream outputStream = null;
        try {
            File mediaFile = new File(filePath);
            if (!mediaFile.exists()) {
                mediaFile.createNewFile();
            }
            outputStream = new FileOutputStream(mediaFile);
            bm.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            Log.d("heheheheh", "sucesss_save");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("heheheheh", "faiuld_save");
        } finally {
            closeQuietly(outputStream);
        }
    }

    public static Bitmap getLoacalBitmap(String picContent) {
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, caught here, and bytes
            // that are not an image make decodeByteArray return null, so both cases give null.
            byte[] buff = Base64.decode(picContent, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(buff, 0, buff.length);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 压缩并保存图片到指定文件夹
     *
     * @param imgPath   图片路径
     * @param targePath 保存的目标路径,为空就保存到原图时的路径
     * @param recycled  未使用
     * @param isLimit   是否限制大小
     * @param maxSize   最大值 单位：字节
     * @param maxWidth  最大宽度 单位：像素
     * @param maxHeight 最大高度 单位：像素
     * @return 压缩后的图片路径
     */
    public static String compress(String imgPath, String targePath,
                                  boolean recycled, boolean isLimit, long maxSize, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        options.inJustDecodeBounds = false;

        // Raised until the integer-divided width fits maxWidth, then further until the height
        // fits. Example: 4000x3000 with limits 1080x1920: widths 4000, 2000, 1333 and 1000 give
        // sampleSize 4, and 3000/4 = 750 already fits. If the bounds decode failed, both sizes are
        // -1, the loops are skipped and the later decode returns null.
        int sampleSize = 1;
        while (outWidth / sampleSize > maxWidth) {
            sampleSize++;
        }
        while (outHeight / sampleSize > maxHeight) {
            sampleSize++;
        }
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;


        Bitmap bmp = BitmapFactory.decodeFile(imgPath, options);
        if (bmp != null) {
            // The decoded bitmap is then scaled down to fit within maxWidth x maxHeight, keeping its
            // aspect ratio; smaller images keep their size.
            Bitmap result = compressBitmap(bmp, false, maxWidth, maxHeight);
            // The size loop keeps the pixel dimensions and only adds JPEG loss; saveBitmaps then
            // encodes again at quality 100, so the file on disk has that encode's size, not the
            // size measured in the loop.
            if (isLimit) {
                result = compressBitmap(result, true, maxSize);
            }

            // Without a target path the file at imgPath is overwritten with the JPEG result,
            // whatever its original format.
            String destPath = !isEmpty(targePath) ? targePath : imgPath;
            return saveBitmaps(result, new File(destPath));
        }
        return null;

    }

    public static boolean isEmpty(String str) {
        // True only for null or a zero-length string, because the isBlank term adds nothing beyond
        // that; "  " counts as not empty and compress uses it as a path.
        return (str == null || str.length() == 0) && isBlank(str);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static Bitmap compressBitmap(Bitmap source, boolean recycled,
                                        int maxWidth, int maxHeight) {
        // Example: a 2000x1000 bitmap with limits 1080x1920 gives widthScale 0.54 and heightScale
        // 1.92, so scale 0.54 and a 1080x540 result, filtered while scaling.
        float w = source.getWidth();
        float h = source.getHeight();
        Matrix m = new Matrix();
        float widthScale = maxWidth / w;// 向上或者向下 取决于图片大小 和参数
        float heightScale = maxHeight / h;// 向上或者向下 取决于图片大小 和参数
        // One scale for both sides, at most 1, so the output fits within maxWidth x maxHeight
        // without distortion or upscaling; an empty source gives a division by zero and infinite
        // scales.
        float scale = Math.min(1, Math.min(widthScale, heightScale));
        m.postScale(scale, scale);

        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), m, true);
        // The source is recycled only on request; callers that still use it must pass false, as
        // compress does for its decoded bitmap.
        if (recycled) {
            source.recycle();
        }
        return bitmap;

    }

    public static Bitmap compressBitmap(Bitmap source, boolean recycled,
                                        long maxSize) {
        // Example: with maxSize 200 KB and encodes of 500 KB at quality 100, 300 KB at 90 and 180
        // KB at 80, the loop stops after the quality 80 encode, leaving options at 70.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int options = 100;
        source.compress(Bitmap.CompressFormat.JPEG, options, output);
        // The first pass compresses at quality 100 twice; from then on quality drops by 10 each
        // time, down to 0, so a maxSize too small to reach ends with the quality 0 result.
        while (output.toByteArray().length > maxSize && options >= 0) { // 循环判断压缩后图片是否大于maxSize,大于继续压缩
            output.reset();// 重置output即清空output
            source.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }

        InputStream isBm = new ByteArrayInputStream(output.toByteArray());// 把output中存放的压缩图片数据放到isBm中

        Bitmap result = BitmapFactory.decodeStream(isBm, null, null);
        if (recycled) {
            source.recycle();
        }
        return result;

    }

    public static String compressBitmap(Bitmap source, boolean recycled,
                                        long maxSize, String filePath, String destPath) {
        // Same quality loop as the Bitmap overload; the decoded result is then written by
        // saveBitmaps to destPath, and that path, or null on failure, is returned.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int options = 100;
        source.compress(Bitmap.CompressFormat.JPEG, options, output);
        while (output.toByteArray().length > maxSize && options >= 0) { // 循环判断压缩后图片是否大于maxSize,大于继续压缩
            output.reset();// 重置output即清空output
            source.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }

        InputStream isBm = new ByteArrayInputStream(output.toByteArray());// 把output中存放的压缩图片数据放到isBm中

        Bitmap result = BitmapFactory.decodeStream(isBm, null, null);
        if (recycled) {
            source.recycle();
        }
        return saveBitmaps(result, new File(destPath));

    }

    public static String saveBitmaps(Bitmap bitmap, File outputFile) {
        String fileName = null;
        // The delete result is ignored; opening the stream below creates or truncates the file in
        // any case.
        if (outputFile.exists()) {

            outputFile.delete();


        }
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Closed here on success and again by closeQuietly; fileName is set only after a
            // complete write, so any failure returns null.
            out.close();
            fileName = outputFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return fileName;
    }

    public static void createPath(String path) {

        // mkdir creates only the last directory, so nothing is made when a parent is missing, and
        // its result is ignored.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    /**
     * Same write as saveBitmaps but with no path returned, so a failed write is only printed.
     */
    public static void saveBitmap(Bitmap bitmap, File outputFile) {


        if (outputFile.exists()) {

            outputFile.delete();


        }
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Closes a stream that an exception may have left open; closing twice does no harm.
     */
    private static void closeQuietly(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getBitmap(File tempFile) {
        Bitmap bitmap = null;
        try {
            // Full-size decode with no sampling; a missing or undecodable file gives null, and any
            // exception is printed and also leaves null.
            bitmap = BitmapFactory.decodeFile(tempFile.getPath());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
