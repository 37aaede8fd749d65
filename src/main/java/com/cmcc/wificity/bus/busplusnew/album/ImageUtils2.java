/*
 * Handles photo files for the album. createImageUri builds a file Uri for a new camera shot, named
 * by timestamp inside an app directory on external storage. compressImage decodes an existing
 * image at reduced size and calls readRotationDegrees on the original. It then bakes that EXIF
 * rotation into the pixels and writes the result as a JPEG. Both public methods return null on
 * failure instead of throwing.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageUtils2 {

    private static String imageDirectory = "wificity/images/buscygc";
    /**
     * Maps the EXIF orientation tag to a clockwise angle. Only the three pure rotations give 90,
     * 180 or 270, while flipped orientations, a missing tag or an IOException give 0.
     */
    private static int readRotationDegrees(String photoPath) {

        int rotationInDegrees = 0;//照片的旋转角度
        try {
            //构造ExifInterface对象，会读取JPEG和RAF（RAW Format，常见的一种图片格式）文件中的元数据信息
            ExifInterface exifInterface = new ExifInterface(photoPath);
            //读取照片的方向信息，两个参数分别是：要读取的标签、当读取不到图片信息时的默认值
            int rotation =
                    exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

            //根据方向信息，判断图片旋转的角度
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationInDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationInDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationInDegrees = 270;
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return rotationInDegrees;
    }

    /**
     * 创建一条图片地址uri,用于保存拍照后的照片
     * @return 图片的uri
     */
    public static Uri createImageUri() {
        Uri imageUri = null;
        try {

            File pathFile = new File(Environment.getExternalStorageDirectory(),imageDirectory);
            File f = null;
            // When the directory is missing and cannot be created, f stays null, Uri.fromFile
            // throws on it, the empty catch swallows that, and null is returned.
            if (!pathFile.exists() && !pathFile.mkdirs()) {
              f = null;
            }else{
                // Names resolve to the second, so two captures within the same second get the same
                // file name.
                SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String name = s.format(new Date())+".jpg";
                f = new File(pathFile.getPath() + File.separator + "IMG_" + name);
            }
            imageUri = Uri.fromFile(f);

        }catch (Exception ex){

        }
        return imageUri;
    }

    public static File compressImage(String oldPath, String newPath) {
        int degree = 0;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This decode only fills outWidth and outHeight, without allocating pixels, so the sample
        // size can be chosen first.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldPath, opts);
        // The width divided by 800 is truncated. A 3200-pixel width gives 4, 1500 gives 1, and
        // anything under 800 gives 0, which is then raised to 1.
        int o = (int) ((float) opts.outWidth / 800.0f);
        opts.inSampleSize = o > 0 ? o : 1;
        opts.inJustDecodeBounds =false;
        Bitmap bm = BitmapFactory.decodeFile(oldPath, opts);
        // The rotation comes from the original file because Bitmap.compress writes no EXIF data,
        // so the rotation must be applied to the pixels.
        degree = readRotationDegrees(oldPath);
        File file = new File(newPath);
        FileOutputStream out = null;
        try {

            if (file.exists()) {
                //如果目标位置的文件已经存在，删除旧的
                file.delete();
            }
            out = new FileOutputStream(file.getPath());
            Matrix m = new Matrix();
            m.postRotate((float) degree);
            // The matrix rotates the whole decoded bitmap with filtering, and width and height
            // swap for 90 or 270 degrees.
            Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            //将Bitmap压缩成JPEG编码，质量为75%存储
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // Any failure, including a null bitmap from an undecodable source, makes the method
            // return null instead of the file.
            file = null;
            e.printStackTrace();
        } finally {
            // This close also covers the case where an exception skipped the close inside the try.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}
