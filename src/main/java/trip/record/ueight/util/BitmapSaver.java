/*
 * Writes a bitmap as a file and returns its absolute path. saveBitmap uses the app's pictures
 * path, saveBitmapToDir picks JPEG at quality 100 with a generated name, and saveBitmapToFile does
 * the write.
 */
package trip.record.ueight.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.quexin.pickmedialib.k_2;

import java.io.File;
import java.io.FileOutputStream;

import trip.record.ueight.App;

public class BitmapSaver {
    public static String defaultImageName() {
        // Gives names of the form IMG_<date>_<time>_<five digits>.jpg via FileNames.
        return "IMG_" + FileNames.generateDefaultName() + ".jpg";
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String saveDir, String saveName, int quality) {
        // saveDir must already exist, since FileOutputStream does not create parent directories.
        File file = new File(saveDir, saveName);
        try (FileOutputStream fio = new FileOutputStream(file)) {
            bitmap.compress(format, quality, fio);
            fio.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String absolutePath = file.getAbsolutePath();
        k_2.l(context, absolutePath);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + absolutePath);
        return absolutePath;
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmapToDir(context, bitmap, App.getInstance().getPicturesPath());
    }

    public static String saveBitmapToDir(Context context, Bitmap bitmap, String saveDir) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String saveName = defaultImageName();

        int quality = 100;// 输出文件的质量(0-100)

        return saveBitmapToFile(context, bitmap, format, saveDir, saveName, quality);
    }
}
