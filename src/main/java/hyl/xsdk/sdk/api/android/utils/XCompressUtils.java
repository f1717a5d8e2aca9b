/*
 * Compresses and extracts data with Apache Commons Compress. Gzip and LZ4 turn one file into one
 * compressed file and back, while zip and tar pack a folder tree into an archive and unpack it
 * into a folder. The methods are static and share no state; each opens its streams in
 * try-with-resources, copies the data through, and rethrows failures wrapped in RuntimeException.
 * The java.nio.file work runs only on Android API 26 (O) or later; on older devices the gzip, LZ4
 * and extract methods only report the elapsed time.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Objects;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream;
import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;

public class XCompressUtils {

    /**
     * gzip压缩
     * @param sourcePath：待压缩文件 路径+文件名
     * @param targetPath：压缩生成文件 路径+文件名
     */
    public static void compress_gzip(String sourcePath, String targetPath) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Resources close in reverse order of declaration: the gzip stream first, writing its
            // trailer into the buffered stream, then the buffer flushes into the file, so the
            // trailer reaches the file before it is closed.
            try (InputStream is = Files.newInputStream(Paths.get(sourcePath));
                 OutputStream os = Files.newOutputStream(Paths.get(targetPath));
                 BufferedOutputStream bos = new BufferedOutputStream(os);
                 GzipCompressorOutputStream cos = new GzipCompressorOutputStream(bos)) {
                // Copies in 10240-byte chunks; read may return fewer bytes than the buffer holds,
                // so only the first n are written, and -1 marks the end of the source.
                final byte[] buffer = new byte[1024 * 10];
                int n;
                while (-1 != (n = is.read(buffer))) {
                    cos.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Failures are logged and passed on to the caller, as in compress_zip; a partly
                // written target file may remain.
                L.sdk(e);
                throw new RuntimeException(e);
            }
        }
        // The time is logged even when the copy was skipped.
        L.sdk("压缩完毕，耗时："+(System.currentTimeMillis()-start)+" ms");
    }

    /**
     * gzip解压
     * @param sourcePath：待解压文件 路径+文件名
     * @param targetPath：解压生成文件 路径+文件名
     */
    public static void uncompress_gzip(String sourcePath, String targetPath) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Decompresses from the buffered source into the target; Files.newOutputStream creates
            // the target or truncates an existing one.
            try (InputStream is = Files.newInputStream(Paths.get(sourcePath));
                 BufferedInputStream bis = new BufferedInputStream(is);
                 OutputStream os = Files.newOutputStream(Paths.get(targetPath));
                 GzipCompressorInputStream cis = new GzipCompressorInputStream(bis)) {
                final byte[] buffer = new byte[1024 * 10];
                int n;
                while (-1 != (n = cis.read(buffer))) {
                    os.write(buffer, 0, n);
                }
            } catch (Exception e) {
                L.sdk(e);
                throw new RuntimeException(e);
            }
        }
        L.sdk("解压完毕，耗时："+(System.currentTimeMillis() - start)+" ms");
    }

    /**
     * lz4压缩
     * @param sourcePath：待压缩文件 路径+文件名
     * @param targetPath：压缩生成文件 路径+文件名
     */
    public static void compress_LZ4(String sourcePath, String targetPath) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Writes the framed LZ4 format, which is the format uncompress_LZ4 reads back with
            // FramedLZ4CompressorInputStream.
            try (InputStream is = Files.newInputStream(Paths.get(sourcePath));
                 OutputStream os = Files.newOutputStream(Paths.get(targetPath));
                 BufferedOutputStream bos = new BufferedOutputStream(os);
                 FramedLZ4CompressorOutputStream cos = new FramedLZ4CompressorOutputStream(bos)) {
                final byte[] buffer = new byte[1024 * 10];
                int n;
                while (-1 != (n = is.read(buffer))) {
                    cos.write(buffer, 0, n);
                }
            } catch (Exception e) {
                L.sdk(e);
                throw new RuntimeException(e);
            }
        }
        L.sdk("压缩完毕，耗时："+(System.currentTimeMillis()-start)+" ms");
    }

    /**
     * lz4解压
     * @param sourcePath：待解压文件 路径+文件名
     * @param targetPath：解压生成文件 路径+文件名
     */
    public static void uncompress_LZ4(String sourcePath, String targetPath) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try (InputStream is = Files.newInputStream(Paths.get(sourcePath));
                 BufferedInputStream bis = new BufferedInputStream(is);
                 OutputStream os = Files.newOutputStream(Paths.get(targetPath));
                 FramedLZ4CompressorInputStream cis = new FramedLZ4CompressorInputStream(bis)) {
                final byte[] buffer = new byte[1024 * 10];
                int n;
                while (-1 != (n = cis.read(buffer))) {
                    os.write(buffer, 0, n);
                }
            } catch (Exception e) {
                L.sdk(e);
                throw new RuntimeException(e);
            }
        }
        L.sdk("解压完毕，耗时："+(System.currentTimeMillis()-start)+" ms");
    }

    /**
     * zip压缩
     * @param sourcePath 待压缩的文件夹 路径+文件夹名
     * @param targetPath 压缩生成文件 路径+文件名
     */
    public static void compress_zip(String sourcePath, String targetPath) {
        long start = System.currentTimeMillis();
        // The target is opened before the version check, so on older devices the file is still
        // created or truncated, and closing the zip stream finishes it with no entries.
        try(final OutputStream fos = new FileOutputStream(targetPath);
            final BufferedOutputStream bos = new BufferedOutputStream(fos);
            final ArchiveOutputStream aos = new ZipArchiveOutputStream(bos)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                final Path dirPath = Paths.get(sourcePath);
                // walkFileTree calls preVisitDirectory for a folder before visiting its contents,
                // so each directory entry is written ahead of the files inside it.
                Files.walkFileTree(dirPath, new SimpleFileVisitor<Path>(){
                    @Override
                    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                        // Entry names are relative to the source folder: with sourcePath
                        // /sdcard/logs, the file /sdcard/logs/a/b.txt is stored as a/b.txt.
                        final ZipArchiveEntry entry = new ZipArchiveEntry(file.toFile(), dirPath.relativize(file).toString());
                        aos.putArchiveEntry(entry);
                        // Data may be copied only between putArchiveEntry and closeArchiveEntry;
                        // each file's stream is closed before the next file is opened.
                        try (InputStream fis = new FileInputStream(file.toFile())) {
                            IOUtils.copy(fis, aos);
                        }
                        aos.closeArchiveEntry();
                        return super.visitFile(file, attrs);
                    }

                    @Override
                    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                        // Directory entries carry no data, so each is opened and closed at once;
                        // this keeps empty folders in the archive.
                        final ZipArchiveEntry entry = new ZipArchiveEntry(dir.toFile(), dirPath.relativize(dir).toString());
                        aos.putArchiveEntry(entry);
                        aos.closeArchiveEntry();
                        return super.preVisitDirectory(dir, attrs);
                    }
                });
            }
        }catch (Exception e){
            // The message is printed and the failure is passed on to the caller.
            System.out.println("压缩失败，原因："+e.getMessage());
            throw new RuntimeException(e);
        }
        System.out.println("压缩完毕，耗时："+(System.currentTimeMillis()-start)+" ms");
    }

    /**
     * zip解压
     * @param sourcePath 待解压文件 路径+文件名
     * @param targetPath 解压生成文件夹全路径：路径+文件名
     */
    public static void uncompress_zip(String sourcePath, String targetPath) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try (final InputStream is = Files.newInputStream(Paths.get(sourcePath));
                 final BufferedInputStream bis = new BufferedInputStream(is);
                 final ArchiveInputStream ais = new ZipArchiveInputStream(bis)) {
                // The canonical form resolves ".", ".." and symbolic links, so it can be compared
                // with each entry's canonical path below.
                final String targetRoot = new File(targetPath).getCanonicalPath();
                ArchiveEntry entry;
                // getNextEntry returns null after the last entry, which ends the loop; a malformed
                // archive throws IOException instead.
                while (Objects.nonNull(entry = ais.getNextEntry())) {
                    // Entries the stream cannot decode, such as zip entries with an unsupported
                    // compression method or encryption, are skipped without error.
                    if (!ais.canReadEntryData(entry)) {
                        continue;
                    }
                    final String name = targetPath + File.separator + entry.getName();
                    final File f = new File(name);
                    // skip entries that would land outside the target folder
                    final String entryPath = f.getCanonicalPath();
                    // Example: with targetPath /data/out, the entry ../x resolves to /data/x and
                    // is skipped; /data/out2/y is also skipped, because the prefix carries a
                    // trailing separator and a plain startsWith("/data/out") would have accepted
                    // it.
                    if (!entryPath.equals(targetRoot) && !entryPath.startsWith(targetRoot + File.separator)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        if (!f.isDirectory() && !f.mkdirs()) {
                            f.mkdirs();
                        }
                    } else {
                        // The parent is never null because name always has a separator after
                        // targetPath; parents are created here even when the archive has no
                        // directory entries or lists them after the files.
                        final File parent = f.getParentFile();
                        if (!parent.isDirectory() && !parent.mkdirs()) {
                            throw new IOException("failed to create directory " + parent);
                        }
                        // IOUtils.copy reads until the archive stream returns -1 at the end of the
                        // current entry, so only this entry's bytes are written; an existing file
                        // is overwritten.
                        try (OutputStream o = Files.newOutputStream(f.toPath())) {
                            IOUtils.copy(ais, o);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("解压失败，原因："+e.getMessage());
                throw new RuntimeException(e);
            }
        }
        System.out.println("解压完毕，耗时："+(System.currentTimeMillis()-start)+" ms");
    }

    /**
     * tar压缩
     * @param sourcePath 待压缩的文件夹 路径+文件夹名
     * @param targetPath 压缩生成文件 路径+文件名
     */
    public static void compress_tar(String sourcePath, String targetPath) {
        long start = System.currentTimeMillis();
        // As in compress_zip, the target file is created or truncated even when the version check
        // skips the walk.
        try(final OutputStream fos = new FileOutputStream(targetPath);
            final BufferedOutputStream bos = new BufferedOutputStream(fos);
            final TarArchiveOutputStream aos = new TarArchiveOutputStream(bos)
        ) {
            // A tar header's name field holds 100 characters; POSIX mode stores longer relative
            // paths in PAX headers rather than throwing, which the library's default mode would
            // do.
            aos.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                final Path dirPath = Paths.get(sourcePath);
                Files.walkFileTree(dirPath, new SimpleFileVisitor<Path>(){
                    @Override
                    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                        // The same relative naming as in compress_zip applies: the path under
                        // sourcePath becomes the entry name.
                        final TarArchiveEntry entry = new TarArchiveEntry(file.toFile(), dirPath.relativize(file).toString());
                        aos.putArchiveEntry(entry);
                        try (InputStream fis = new FileInputStream(file.toFile())) {
                            IOUtils.copy(fis, aos);
                        }
                        aos.closeArchiveEntry();
                        return super.visitFile(file, attrs);
                    }

                    @Override
                    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                        // Directory entries are written without data, so empty folders survive
                        // extraction.
                        final TarArchiveEntry entry = new TarArchiveEntry(dir.toFile(), dirPath.relativize(dir).toString());
                        aos.putArchiveEntry(entry);
                        aos.closeArchiveEntry();
                        return super.preVisitDirectory(dir, attrs);
                    }
                });
            }
        }catch (IOException e){
            System.out.println("压缩失败，原因："+e.getMessage());
            throw new RuntimeException(e);
        }
        System.out.println("压缩完毕，耗时："+(System.currentTimeMillis()-start)+" ms");
    }

    /**
     * tar解压
     * @param sourcePath 待解压文件 路径+文件名
     * @param targetPath 解压生成文件夹全路径：路径+文件名
     */
    public static void uncompress_tar(String sourcePath, String targetPath) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try (final InputStream is = Files.newInputStream(Paths.get(sourcePath));
                 final BufferedInputStream bis = new BufferedInputStream(is);
                 final ArchiveInputStream ais = new TarArchiveInputStream(bis)) {
                // Extraction follows uncompress_zip step for step; only the archive format
                // differs.
                final String targetRoot = new File(targetPath).getCanonicalPath();
                ArchiveEntry entry;
                while (Objects.nonNull(entry = ais.getNextEntry())) {
                    // Entries whose data TarArchiveInputStream cannot read are skipped rather than
                    // failing the extraction.
                    if (!ais.canReadEntryData(entry)) {
                        continue;
                    }
                    final String name = targetPath + File.separator + entry.getName();
                    final File f = new File(name);
                    // skip entries that would land outside the target folder
                    final String entryPath = f.getCanonicalPath();
                    // Entry names that resolve outside the canonical target root are dropped, with
                    // the same trailing-separator prefix test as for zip.
                    if (!entryPath.equals(targetRoot) && !entryPath.startsWith(targetRoot + File.separator)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        if (!f.isDirectory() && !f.mkdirs()) {
                            f.mkdirs();
                        }
                    } else {
                        final File parent = f.getParentFile();
                        // Missing parent folders are created here, since a tar may list files
                        // before, or without, their directory entries.
                        if (!parent.isDirectory() && !parent.mkdirs()) {
                            throw new IOException("failed to create directory " + parent);
                        }
                        try (OutputStream o = Files.newOutputStream(f.toPath())) {
                            // The copy stops at the end of the current entry's data, leaving the
                            // stream positioned for the next getNextEntry call.
                            IOUtils.copy(ais, o);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("解压失败，原因："+e.getMessage());
                throw new RuntimeException(e);
            }
        }
        System.out.println("解压完毕，耗时："+(System.currentTimeMillis()-start)+" ms");
    }

}
