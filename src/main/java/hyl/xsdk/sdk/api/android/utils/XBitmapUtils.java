/*
 * Static helpers for Android bitmaps: decoding from resources and Base64, compressing to bytes,
 * down-sampling to a target size, saving to files, wrapping as drawables, rendering views into
 * bitmaps and sizing an ImageView to a bitmap's aspect ratio. The Base64 helper and the Bitmap
 * overload of compressBitmap both build on toByteFromBitmap. That overload re-encodes losslessly
 * to PNG and then reuses the byte-array path.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具
 */
public class XBitmapUtils {

    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static byte[] toByteFromBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality affects only lossy formats such as JPEG; PNG ignores it.
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    public static String getBase64FromBitmap(Bitmap bitmap, int quality) {
        // JPEG drops any alpha channel, and Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(toByteFromBitmap(bitmap, Bitmap.CompressFormat.JPEG, quality), Base64.DEFAULT);
    }

    //解码失败返回null
    public static Bitmap getBitmapFromBase64(String base64) {
        try {
            // Bad Base64 throws IllegalArgumentException, which is caught below, and
            // decodeByteArray returns null for bytes that are not an image, so callers get null in
            // both cases.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            L.sdk(e);
            return null;
        }
    }

    //按宽高采样压缩
    public static Bitmap compressBitmap(byte[] data, int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int inSampleSize = 1;
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        // Doubles the sample size while the halved image still meets both requested sizes. For
        // example, 4000x3000 requested at 1000x750 has halves of 2000x1500, so the size goes 1 to
        // 2 to 4 and stops when 2000/4 is below 1000. The decode then gives 1000x750, never
        // smaller than the request.
        while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // A smaller config such as RGB_565 uses half the memory of ARGB_8888, at the cost of alpha
        // and color depth.
        options.inPreferredConfig = config;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int reqWidth, int reqHeight, Bitmap.Config config) {
        // Encoding to PNG at 100 keeps the pixels exact, at the cost of one extra encode and
        // decode.
        return compressBitmap(toByteFromBitmap(bitmap, Bitmap.CompressFormat.PNG, 100), reqWidth, reqHeight, config);
    }

    public static File saveBitmap(Bitmap bitmap, String dirPath, String fileName, Bitmap.CompressFormat format, int quality) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // If mkdirs fails, opening the stream below throws and the method returns null.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false when encoding fails, which also leads to a null result.
            saved = bitmap.compress(format, quality, out);
            out.flush();
        } catch (Exception e) {
            L.sdk(e);
            saved = false;
        }
        // An existing file with the same name is overwritten, and the file is returned only when
        // the write succeeded.
        return saved ? file : null;
    }

    public static Drawable bitmapToDrawble(Context context, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The bounds are set to the bitmap's pixel size, so the drawable can be drawn without
        // another setBounds call.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    //已显示的view转图片
    public static Bitmap viewOfShow2Bitmap(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    //未显示(未加入界面)的view转图片
    public static Bitmap viewOfHide2Bitmap(View view) {
        // UNSPECIFIED lets the view measure to its full wanted size, and layout at the origin then
        // gives draw valid bounds.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    //图片按ImageView宽度等比铺满
    public static void setImageViewFillWidth(final ImageView imageView, final Bitmap bitmap) {
        // Posting defers the work until after the view's pending layout, so getWidth reads the
        // real width.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                int width = imageView.getWidth();
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // The height changes only when both widths are positive, which avoids dividing by
                // zero. For example, a view width of 1080 with an 800x600 bitmap gives a height of
                // 1080*600/800 = 810.
                if (width > 0 && bitmap.getWidth() > 0 && lp != null) {
                    lp.height = width * bitmap.getHeight() / bitmap.getWidth();
                    imageView.setLayoutParams(lp);
                }
                // FIT_XY stretches the bitmap to the view, which keeps its proportions once the
                // height has been matched above.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
