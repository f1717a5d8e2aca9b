/*
 * Provides static helpers for short sound effects through SoundPool and for file, URI and network
 * playback through MediaPlayer. Sound effects are used in a fixed order: create a pool, load clips
 * to get sound ids, pass an id to playBySoundPool to get a stream id for stopBySoundPool, then
 * release the pool. The MediaPlayer helpers either prepare and start a caller's player in place or
 * build their own. The two instance methods download a URL to a temp file on a background thread,
 * then prepare and start playback there. Nothing is shared between calls; every player and pool is
 * owned by the caller or by the thread that made it.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class XMediaPlayUtils
{
    /**
     * @param MAX_STREAMS
     *            最大同时播放的音频数
     */
    public static SoundPool createSoundPool(int MAX_STREAMS)
    {
        // The builder is given only a stream limit; when more than MAX_STREAMS clips play at once,
        // SoundPool stops one of them to start the new one.
        SoundPool soundPool = null;
        {
            // bulid.setMaxStreams可以设置最大音频流以控制最大同时播放的音频数（个数）
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(MAX_STREAMS);
            soundPool = builder.build();
        }
        return soundPool;
    }

    /**
     * Loads the raw resources in array order. Each entry in the returned list is the sound id that
     * SoundPool.load gave back, and that id is what playBySoundPool expects. A null pool or array
     * gives an empty list.
     */
    public static List<Integer> loadBySoundPool_Raw(Context context, SoundPool soundPool, int[] rawIds)
    {
        List<Integer> streamIds = new ArrayList<>();
        if(soundPool != null && rawIds != null)
        {
            for (int i = 0; i < rawIds.length; i++)
                streamIds.add(soundPool.load(context, rawIds[i], 1));
        }
        return streamIds;
    }

    /**
     * Each asset is opened as a file descriptor, handed to the pool and closed in finally, even
     * when load throws. The first failing path ends the whole loop; ids loaded before it stay in
     * the returned list.
     */
    public static List<Integer> loadBySoundPool_Asset(Context context, SoundPool soundPool, String[] assetsRelativePaths)
    {
        List<Integer> streamIds = new ArrayList<>();
        if(soundPool != null && assetsRelativePaths != null)
            try
            {
                for (int i = 0; i < assetsRelativePaths.length; i++)
                {
                    AssetFileDescriptor afd = context.getAssets().openFd(assetsRelativePaths[i]);
                    try
                    {
                        streamIds.add(soundPool.load(afd, 1));
                    }
                    finally
                    {
                        afd.close();
                    }
                }
            }
            catch (Exception e)
            {
                L.sdk(e);
            }
        return streamIds;
    }

    /**
     * Same as the raw variant, but it loads files by absolute path; a missing file is not checked
     * for here.
     */
    public static List<Integer> loadBySoundPool_Path(SoundPool soundPool, String[] absolutePaths)
    {
        List<Integer> streamIds = new ArrayList<>();
        if(soundPool != null && absolutePaths != null)
            for (int i = 0; i < absolutePaths.length; i++)
                streamIds.add(soundPool.load(absolutePaths[i], 1));
        return streamIds;
    }

    /**
     * 释放资源：soundpool.release();
     */
    public static void releaseSoundPool(SoundPool soundPool)
    {
        // After release the pool and every id obtained from it must not be used again.
        if(soundPool != null) soundPool.release();
    }

    /**
     * Closes and swallows any exception. It is used on cleanup paths where a close failure must
     * not hide the original error.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c == null) return;
        try
        {
            c.close();
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * 播放音效
     */
    /**
     * @param soundPool
     * @param soundId id returned by load
     * @param loop 播放次数-1为循环播放 (-1 loop forever)
     *             Params——left–左声道音量
     *                     right–右声道音量
     *                     priority—优先级
     *                     loop–播放次数-1为循环播放
     *                     rate–设置播放速度 (0.5-2)
     * @return the stream id that stopBySoundPool takes, 0 when nothing plays
     */
    public static int playBySoundPool(SoundPool soundPool, int soundId, int loop)
    {
        // Both channels play at full volume, at priority 1 and normal rate. A null pool gives 0,
        // the same value SoundPool uses when a sound could not be played.
        return soundPool != null ? soundPool.play(soundId, 1, 1, 1, loop, 1) : 0;
    }

    /**
     * streamId is the value returned by playBySoundPool, not the sound id from loading.
     */
    public static void stopBySoundPool(SoundPool soundPool, int streamId)
    {
        if (soundPool != null) soundPool.stop(streamId);
    }

    /**
     * reset comes first so a player in any state, including one already playing, can take the new
     * source. prepare is synchronous, so this blocks until the media can play; any MediaPlayer
     * error propagates to the caller.
     */
    public static void play(MediaPlayer mp, String path)
            throws Exception
    {
        mp.reset();
        mp.setDataSource(path);
        mp.prepare();
        mp.start();
    }

    /**
     * Same sequence as the path variant, with the source given as a content or file Uri resolved
     * through the context.
     */
    public static void play(Context context, MediaPlayer mp, Uri uri)
            throws Exception
    {
        mp.reset();
        mp.setDataSource(context, uri);
        mp.prepare();
        mp.start();
    }

    /**
     * 绑定多媒体的信息并发广播，后期要使用的时候方便去取出多媒体相关属性数据
     * @param context
     * @param mediaPlayer
     * @param key 广播的 action
     */
    public static void sendBroadcastWidthMediaOfDurationAndCurrentPosition(Context context, MediaPlayer mediaPlayer, String key)
    {
        // Sends nothing unless playback is running. The extras "total" and "current" carry the
        // duration and position in milliseconds as longs, under the given action.
        if(mediaPlayer.isPlaying())
        {
            long duration = mediaPlayer.getDuration();
            long currentPosition=mediaPlayer.getCurrentPosition();
            Intent intent = new Intent();// 已播放的时长--//进度条进度计算--
            intent.setAction(key);
            intent.putExtra("total", duration);
            intent.putExtra("current", currentPosition);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 播放声音
     *
     * @param context
     * @param player
     */
    public static void playBeepSound(Context context, MediaPlayer player)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        // The beep plays only in normal ringer mode; silent and vibrate modes skip it. The player
        // must already be prepared, for example by setBeepSound.
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) player.start();
    }

    /**
     * 加载声音
     *
     * @param context
     * @param ringerModel raw 资源 id
     * @return 加载失败时返回 null
     */
    public static MediaPlayer setBeepSound(Context context, int ringerModel)
    {
        ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The context must be an Activity, or the cast above throws ClassCastException. The volume
        // keys are tied to the music stream, and the player is put on that same stream.
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer player)
            {
                // Rewinding on completion lets playBeepSound call start again and replay from the
                // beginning.
                player.seekTo(0);
            }
        });
        // extracting the contents of Raw directory
        // 这里我们正式从Resources中读取这个资源文件并且载入到player中。
        AssetFileDescriptor file = context.getResources().openRawResourceFd(ringerModel);
        try
        {
            // The raw resource is a slice of the APK, so offset and length select just this sound.
            // The descriptor can be closed once the data source is set.
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            // 设置音量，这里的音量的值是两个，播放左声道和有声道的音量，我们需要设置他们。
            player.setVolume(0.5f, 0.5f);
            player.prepare();
        }
        catch (Exception e)
        {
            // On any failure the descriptor and the player are both released and null is returned,
            // so callers must check before using the result.
            closeQuietly(file);
            player.release();
            player = null;
        }
        return player;
    }

    /**
     * @param url_music
     *            歌曲地址
     */
    public void playNetMusic(final Context context, final String url_music)
    {
        // The caller gets no handle to the player. It is created and released inside the thread,
        // either on completion or after a failed download or prepare.
        new Thread()
        {
            @Override
            public void run()
            {
                MediaPlayer player = new MediaPlayer();
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try
                {
                    // 下载到临时文件后再播放
                    URL url = new URL(url_music);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    inputStream = connection.getInputStream();
                    // The download is written fully to a temp file ending in .mp3 before playback
                    // starts. prepare needs a local source here, and prepare runs on the worker
                    // thread.
                    File tempFile = File.createTempFile("temp", ".mp3");
                    fileOutputStream = new FileOutputStream(tempFile);
                    byte[] b = new byte[1024 * 8];
                    int charb;
                    while ((charb = inputStream.read(b)) != -1)
                        fileOutputStream.write(b, 0, charb);

                    // Streams are closed explicitly before the file is handed to the player. The
                    // closeQuietly calls in finally cover only the case where an exception struck
                    // before this point.
                    inputStream.close();
                    fileOutputStream.close();
                    player.setDataSource(tempFile.getAbsolutePath());
                    // 前期准备
                    player.prepare();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {
                        @Override
                        public void onCompletion(MediaPlayer mp)
                        {
                            // The player releases itself when the track ends, so it must not be
                            // touched afterwards.
                            mp.release();
                        }
                    });
                    player.start();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    player.release();
                }
                finally
                {
                    closeQuietly(inputStream);
                    closeQuietly(fileOutputStream);
                }
            }
        }.start();
    }

    /**
     * @param url_videa
     *            视频地址
     */

    public void playVideoBySurfaceView(Context context, String url_videa, SurfaceView surfaceView)
    {
        // The context must be an Activity, because its window format is changed. The player is set
        // up on the calling thread; only the download, prepare and start happen on the worker
        // thread.
        Activity activity = (Activity) context;
        activity.getWindow().setFormat(PixelFormat.TRANSPARENT);// 设置成最高透明
        SurfaceHolder holder = surfaceView.getHolder();
        // 分辨率(参数:宽，高);
        // 分辨率越高清晰度越高
        // 但是能改善的前提是该视频源本身就是高清的
        // 如果要全屏 分辨率的 w,h参数 刚好等完整窗口的 w，h的地址
        holder.setFixedSize(200, 150);
        // Push-buffer type is the legacy setting that lets MediaPlayer render into this surface on
        // older Android versions.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(new SurfaceHolder.Callback()
        {
            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {}

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
            {}

            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {}
        });
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // 音源的类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDisplay(holder);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener below runs and releases the player.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mp.release();
            }
        });
        // 下载到临时文件后再播放
        new Thread()
        {
            @Override
            public void run()
            {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try
                {
                    URL url = new URL(url_videa);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    inputStream = connection.getInputStream();
                    if (inputStream == null) throw new RuntimeException("stream is null");
                    // The suffix is the text from the last dot of the last path segment of the URL.
                    // Without a dot there the default temp file suffix is used.
                    String name = url.getPath();
                    // For the path "/media/clip.mp4" the name becomes "clip.mp4" and the temp
                    // suffix becomes ".mp4"; for "/media/clip" there is no dot and the suffix
                    // argument is null.
                    name = name.substring(name.lastIndexOf('/') + 1);
                    File tempFile = File.createTempFile("tempFile", name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : null);
                    String absolutePath = tempFile.getAbsolutePath();
                    fileOutputStream = new FileOutputStream(tempFile);
                    byte[] buffer = new byte[1024 * 8];
                    int index = 0;
                    while ((index = inputStream.read(buffer)) > 0)
                        fileOutputStream.write(buffer, 0, index);

                    inputStream.close();
                    fileOutputStream.close();
                    mediaPlayer.setDataSource(absolutePath);
                    // 前期准备
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // A failed download or prepare releases the player, leaving the surface with
                    // nothing attached.
                    mediaPlayer.release();
                }
                finally
                {
                    closeQuietly(inputStream);
                    closeQuietly(fileOutputStream);
                }
            }
        }.start();
    }
}
