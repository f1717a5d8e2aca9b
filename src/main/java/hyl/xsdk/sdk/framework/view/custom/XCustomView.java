/*
 * Base Android View that gives subclasses drawing helpers: paint factories, dp/px conversion,
 * bitmap creation and decoding, rendering a detached view into a bitmap, and text drawn one
 * character per line or wrapped at a given width. onDraw refreshes the public size and center
 * fields, so a subclass that calls super.onDraw first can read them during its own drawing. The
 * screen size is read once per instance in a field initializer, and it switches to the full
 * display size when a global full-screen gesture setting is on. drawTextAutoNewLine splits the
 * text into fixed-length rows through the recursive setTextToMoreLines, then draws each row one
 * glyph-height lower.
 */
package hyl.xsdk.sdk.framework.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义View的顶级基类
 */
public class XCustomView extends View {
    public Context xContext;
    /**
     * These stay 0 until the first onDraw. For example, a width of 301 gives a center X of 150.5,
     * because the division in onDraw is done in float.
     */
    public int xViewWidth, xViewHeight;
    public float xViewCenterX, xViewCenterY;
    /**
     * Field initializers run after the super constructor returns, so getContext() is already set
     * here. Each entry calls getDeviceScreenSizeX separately, so the display and the setting are
     * queried twice per instance.
     */
    public int xDeviceScreenWidth = getDeviceScreenSizeX()[0], xDeviceScreenHeight = getDeviceScreenSizeX()[1];

    public XCustomView(Context context) {
        super(context);
        L.sdk("---设备屏幕尺寸,xDeviceScreenWidth="+xDeviceScreenWidth+",xDeviceScreenHeight="+xDeviceScreenHeight);
        this.xContext = context;
    }

    public XCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        L.sdk("---设备屏幕尺寸,xDeviceScreenWidth="+xDeviceScreenWidth+",xDeviceScreenHeight="+xDeviceScreenHeight);
        this.xContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super is not called and nothing is stored here; the size fields are refreshed in onDraw.
        L.sdk("---onSizeChanged");
    }

    @Override
    public void onDraw(Canvas canvas) {
       super.onDraw(canvas);
        xViewWidth = getWidth();
        xViewHeight = getHeight();
        xViewCenterX = xViewWidth / 2.0F;
        xViewCenterY = xViewHeight / 2.0F;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * 加载布局文件为View
     * <p>
     * @param layoutId  .xml
     * @return 加载得到的View
     */
    public View getView(int layoutId) {
        // With a null root, the view is inflated without a parent, so the layout_* attributes on
        // the layout's root element have no parent to apply to.
        View view = View.inflate(getContext(), layoutId, null);
        return view;
    }

    /**
     * 对View进行measure和layout，然后将View渲染成Bitmap图片返回
     * <p>
     * @param view 要渲染的View
     * @return bitmap
     */
    public Bitmap view2Bitmap(View view){
        // UNSPECIFIED with size 0 puts no limit on the view, so it takes its own desired size;
        // layout then places it at the origin with exactly that size, ready for the drawing cache.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0,0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(); //生成绘制缓存，之后才能取到getDrawingCache()
        return view.getDrawingCache();
    }

    /**
     * 获取画笔，然后对这个画笔设置各种参数，外面才能使用设置好的画笔在Canvas上绘图
     * <p>
     * 简单说明一下吧：
     * 假设Canvas画布是黑板，画笔Paint的作用就是用来在黑板上写字。
     * 一块黑板上可以有好几支笔，有的写白字，有的写中号字，有的写大号字。
     *
     * @param color     画笔颜色
     * @param strokeWidth 线宽，单位：像素
     * @param style     画笔风格，只绘制边框，绘制边框加内容，只绘制内容。
     * @param join      线交汇处风格
     * @param cap       线端风格
     */
    public Paint createPaint(String color, int strokeWidth, Paint.Style style, Paint.Join join, Paint.Cap cap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true); //防止锯齿
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color, and throws
        // IllegalArgumentException for any other string.
        paint.setColor(Color.parseColor(color));  //设置画笔颜色
        paint.setStyle(style); //线风格
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(join); //线交汇处风格：尖，圆边，平
        paint.setStrokeCap(cap);// 线笔风格：出头，圆
        return paint;
    }

    public Paint createPaint_Text(float textSize, String color, Paint.Align textAlign){
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(Color.parseColor(color));
        paint.setTextAlign(textAlign);
        paint.setTextSize(textSize);
        return paint;
    }

    /**
     * 线性渐变色shader
     * <p>
     * paint.setShader(Shader shader);
     *
     * @param x0        x0,y0→x1,y1组成线段，色彩分布就会按此线段组成的方向来分布
     * @param tileMode 值：Shader.TileMode.XXX
     */
    public Paint createPaint_shadeColor_LinearGradient(float x0, float y0, float x1, float y1, String color0, String color1, Shader.TileMode tileMode) {
        // Only the shader is set. Its colors replace the paint color, and x0,y0 to x1,y1 are in
        // the coordinates of the canvas the paint is drawn on.
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(x0, y0, x1, y1, Color.parseColor(color0), Color.parseColor(color1), tileMode));//线性渐变色
        return paint;
    }

    /*************************************视图单位换算**************************************/
    public int dp2px(float dpValue) {
        // applyDimension multiplies by the screen density, and the cast truncates: 10dp at density
        // 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }
    public float px2dp(float pxValue) {
        // This is the inverse division with no rounding: 27px at density 2.75 gives about 9.82dp,
        // so a round trip through dp2px does not restore 10.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }

    public Bitmap createBitmap(int width, int height){
        // ARGB_8888 uses 4 bytes per pixel, so 100x100 takes 40,000 bytes.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 根据资源id解码图片
     */
    public Bitmap getBitmap(int rawId){
        // BitmapFactory returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(getContext().getResources(), rawId);
    }

    /**
     * 判断是否开启了【全面屏手势】
     */
    public boolean isEnableFullScreenTouch(){
        // Reads a global setting by its key. The default of 0 means a device without that key is
        // treated as having the gesture mode off.
        return Settings.Global.getInt(getContext().getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }
    public int[] getDeviceScreenSizeX(){
        int deviceWidth = 0, deviceHeight = 0;
        // getMetrics reports the area available to the app. getRealSize is called by reflection
        // and reports the full display; if that call throws, the error is logged and the
        // getMetrics values are kept.
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        deviceWidth = dm.widthPixels;
        deviceHeight = dm.heightPixels;
        if(isEnableFullScreenTouch()){//判断是否开启了【全面屏手势】
            try {
                Point point = new Point();
                Display.class.getMethod("getRealSize", new Class[]{Point.class}).invoke(display, new Object[]{point});
                deviceWidth = point.x;
                deviceHeight = point.y;
            } catch (Exception err) {
                L.sdk(err);
            }
        }
        return new int[]{deviceWidth, deviceHeight};
    }

    /**
     * 逐字垂直绘制文本，返回绘制的总高度
     * @param textToDraw
     * @param x
     * @param y
     * @param canvas
     * @param paint
     */
    public int drawTextVertical(String textToDraw, float x, float y, Canvas canvas, Paint paint){
        int vh =0;
        if(!TextUtils.isEmpty(textToDraw)){
            Rect rect = new Rect();
            // The bounds of the first character alone set the step for every character. With fh
            // 30, "abc" at y=100 is drawn at baselines 100, 130 and 160, and the method returns
            // 90.
            paint.getTextBounds(textToDraw, 0, 1, rect);
            int fh = rect.height();
            for(int i=0; i<textToDraw.length(); i++){
                vh +=fh;
                canvas.drawText(String.valueOf(textToDraw.charAt(i)), x, y, paint);
                y +=fh;
            }
        }
        return vh;
    }

    /**
     * 按给定宽度自动换行绘制文本，返回绘制的总高度
     * @param textToDraw
     * @param textPaddingLeft 指定文字x方向处于起点位置，也就是左边
     * @param textPaddingTop 确保第一行文字起点合适位置
     * @param canvas
     * @param paint
     * @param viewW
     */
    public int drawTextAutoNewLine(String textToDraw, float textPaddingLeft, float textPaddingTop, Canvas canvas, Paint paint, float viewW){
        int vh =0;
        if(!TextUtils.isEmpty(textToDraw) && viewW>0){
            Rect rect = new Rect();
            paint.getTextBounds(textToDraw, 0, 1, rect);
            int fw = rect.width();
            int fh = rect.height();
            List<String> rowNet = new ArrayList<>();
            // 每行可显示的字符数（向下取整）
            int rowShows = fw > 0 ? (int) (viewW / fw) : 0;
            if(rowShows>0){
                setTextToMoreLines(textToDraw, rowShows, rowNet);
                for(int index=0; index<rowNet.size(); index++){
                    vh +=fh;
                    String colsOneTxt = rowNet.get(index);
                    // textPaddingTop is the baseline of the first row, because drawText uses y as
                    // the baseline.
                    canvas.drawText(colsOneTxt, textPaddingLeft, textPaddingTop, paint);
                    textPaddingTop +=fh;
                }
            }
        }
        return vh;
    }

    /**
     * @param content 要分行的文本
     * @param rowShows 每一行文字要显示几个字符
     * @param rowNet 把分行处理后的结果保存在rowNet中
     */
    private List<String> setTextToMoreLines(String content, int rowShows, List<String> rowNet){
        // rowShows must be positive; the caller only calls this when rowShows > 0. With 25
        // characters and rowShows 10, the rows are characters 0–9, 10–19 and 20–24, and the
        // recursion goes as deep as the number of rows.
        if (content.length() != 0){
            if(content.length() > rowShows){// 大于每行字符数
                rowNet.add(content.substring(0, rowShows));
                setTextToMoreLines(content.substring(rowShows, content.length()), rowShows, rowNet);
            }else{// 小于等于每行字符数
                rowNet.add(content.substring(0, content.length()));
            }
        }
        return rowNet;
    }
}
