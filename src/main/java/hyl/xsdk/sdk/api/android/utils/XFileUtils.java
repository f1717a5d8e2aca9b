/*
 * Static file helpers: two recursive deletes and reading a text file from the app's assets.
 * deleteDirectory accepts only an existing directory, while deleteDirectory2 also deletes a single
 * file. Both work depth first, removing children before their parent.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 文件工具
 */
public class XFileUtils {

    //删除目录下的文件及目录本身
    public static boolean deleteDirectory(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        // listFiles returns null on an I/O error, and then the method goes straight to deleting
        // dir, which fails if dir is not empty.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f.getAbsolutePath());
                } else {
                    // Results of the child deletions are not checked; only the final delete of dir
                    // decides the return value.
                    f.delete();
                }
            }
        }
        // Returns false if any child remained, because a non-empty directory cannot be deleted.
        return dir.delete();
    }

    //删除文件或目录(含子目录)
    public static boolean deleteDirectory2(String path) {
        return path != null && deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        // The same call deletes a plain file or a directory that has just been emptied.
        return file.delete();
    }

    //读取assets下某目录中的文本文件
    public static String getStringWithAssetsFile(Context context, String folder, String fileName, String charset) {
        // A null or empty folder reads the file from the assets root.
        String path = (folder == null || folder.length() == 0) ? fileName : folder + "/" + fileName;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // An unknown charset name throws, and that exception is caught below. Because any
            // failure returns an empty string, an empty file and an error look the same to the
            // caller.
            return new String(out.toByteArray(), charset);
        } catch (Exception e) {
            L.sdk(e);
            return "";
        }
    }
}
