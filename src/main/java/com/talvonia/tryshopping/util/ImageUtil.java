/*
 * Image helpers with no shared state. They cover Base64 decoding through XBitmapUtils, QR
 * rendering with ZXing, downscaling a file to JPEG, Uri and URL list conversions for
 * ImageFullBean, and a grid display. setData2Grid is the main path: parseUrls turns a JSON array
 * or comma-separated string into addresses, and the grid is rebuilt with one fixed-size square
 * ImageView per address, loaded through ImageLoaderUtils. Each tap opens ImageDetailActivity with
 * the full list and its index.
 */
package com.talvonia.tryshopping.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvonia.tryshopping.entity.model.ImageFullBean;
import com.talvonia.tryshopping.ui.find.common.ImageDetailActivity;

import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片工具: Base64/二维码转图片、压缩图片、九宫格显示图片
 */
public class ImageUtil {

    /**
     * Base64 文本转为图片, 无法解码时为 null
     */
    public static Bitmap String2Bitmap(String base64) {
        return XBitmapUtils.getBitmapFromBase64(base64);
    }

    /**
     * 生成边长 500px 的黑白二维码
     */
    public static Bitmap generateQRCode(String content) {
        int size = 500;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 1 keeps a one-module quiet zone instead of ZXing's larger default, so
            // the code fills more of the 500 px square.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major array: pixel (x, y) sits at y * 500 + x, the layout createBitmap expects
            // when the stride equals the width.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 has no alpha and uses two bytes per pixel, which is enough for pure black
            // and white.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // Encoding failures give null, so callers have to handle a missing bitmap.
            return null;
        }
    }

    /**
     * 把图片缩小到不超过 maxW x maxH (保持比例), 以 JPEG 写入 newPath
     */
    public static void resize(String path, int maxW, int maxH, String newPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels, to choose a sample
        // size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the power-of-two sample while the result stays at least maxW by maxH. For
        // 4000x3000 into 1000x1000, sample 2 passes (2000 and 1500), but 3000/4 = 750 fails, so
        // decoding stops at 2000x1500, never below the target.
        while (options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image file decodes to null and is reported as an IOException.
        if (bitmap == null) throw new IOException("cannot decode " + path);
        // Exact fit: 2000x1500 into 1000x1000 gives min(0.5, 0.667) = 0.5, so 1000x750. A scale of
        // 1 means the sampled bitmap already fits and is written as is.
        float scale = Math.min(1f, Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
            // The large sampled bitmap is released so that only the scaled copy is held.
            bitmap.recycle();
            bitmap = scaled;
        }
        // try-with-resources closes the stream, and finally frees the bitmap even when compress or
        // the stream fails; JPEG quality is 85.
        try (FileOutputStream out = new FileOutputStream(newPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * 本地图片Uri转为图片对象, Uri 同时作为完整地址
     */
    public static List<ImageFullBean> getImageFullBean3(List<Uri> uris) {
        List<ImageFullBean> list = new ArrayList<>();
        for (Uri uri : uris) {
            list.add(new ImageFullBean(uri.toString(), uri.toString()));
        }
        return list;
    }

    /**
     * 图片的完整地址列表
     */
    public static ArrayList<String> getUrlList(List<ImageFullBean> list) {
        ArrayList<String> urls = new ArrayList<>();
        for (ImageFullBean bean : list) {
            urls.add(bean.getImageUrlFull());
        }
        return urls;
    }

    /**
     * 在 GridLayout 中每行3张显示图片, 点击打开大图浏览; 没有图片时隐藏.
     * images 为图片JSON数组(含 imageUrlFull 或 imageUrl), 或以逗号分隔的地址
     */
    public static void setData2Grid(GridLayout gridLayout, String images, final Activity activity) {
        // Old views are cleared first, so repeated calls replace the images instead of appending
        // to them.
        gridLayout.removeAllViews();
        final ArrayList<String> urls = parseUrls(images);
        if (urls.isEmpty()) {
            gridLayout.setVisibility(android.view.View.GONE);
            return;
        }
        gridLayout.setVisibility(android.view.View.VISIBLE);
        gridLayout.setColumnCount(3);
        int margin = DisplayUtil.dip2px(2);
        // Cell side, e.g. a 1080 px screen at density 3: (1080 - 120) / 3 - 2 * 6 = 308 px.
        int size = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(40)) / 3 - margin * 2;
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            gridLayout.addView(imageView, lp);
            ImageLoaderUtils.loader(urls.get(i), imageView);
            // A final copy of i is captured so that each listener opens the viewer at its own
            // index.
            final int position = i;
            // Every tap passes the same urls list, so the viewer can page through all images
            // starting at position.
            imageView.setOnClickListener(v -> activity.startActivity(ImageDetailActivity.createIntent(activity, urls, position)));
        }
    }

    private static ArrayList<String> parseUrls(String images) {
        ArrayList<String> urls = new ArrayList<>();
        // Empty or null input yields an empty list, which hides the grid.
        if (TextUtils.isEmpty(images)) return urls;
        String text = images.trim();
        // A leading "[" selects JSON parsing; anything else is treated as comma-separated text.
        if (text.startsWith("[")) {
            try {
                List<ImageFullBean> list = new Gson().fromJson(text, new TypeToken<List<ImageFullBean>>() {
                }.getType());
                if (list != null) {
                    for (ImageFullBean bean : list) {
                        // imageUrlFull is preferred, with imageUrl as the fallback; entries with
                        // neither are dropped.
                        String url = !TextUtils.isEmpty(bean.getImageUrlFull()) ? bean.getImageUrlFull() : bean.getImageUrl();
                        if (!TextUtils.isEmpty(url)) urls.add(url);
                    }
                }
                return urls;
            } catch (Exception e) {
                // Malformed JSON yields no URLs instead of an exception, so the grid is hidden.
                return urls;
            }
        }
        // Example: "a.jpg, ,b.jpg" yields ["a.jpg", "b.jpg"]; each entry is trimmed and blanks are
        // skipped.
        for (String url : text.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) urls.add(url.trim());
        }
        return urls;
    }
}
