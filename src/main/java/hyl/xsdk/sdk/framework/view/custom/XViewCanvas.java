/*
 * Demo view that paints a fixed set of outlined shapes at hard-coded pixel positions on an orange
 * background. Every shape in onDraw uses paint1, a red 20-pixel stroke with round joins and caps.
 * Both constructors repeat the same paint setup, so a change to it must be made in both.
 */
package hyl.xsdk.sdk.framework.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class XViewCanvas  extends View {
    private Context context;
    /**
     * paint1 is created at its declaration, so it already exists when each constructor body sets
     * it up.
     */
    private Paint paint1 = new Paint(),  paint2;
    public XViewCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        ///画笔基本属性
        paint1.setAntiAlias(true); //抗锯齿
        paint1.setColor(Color.parseColor("#ff0000"));
        paint1.setStyle(Paint.Style.STROKE);

        // The stroke is centered on each shape's edge. With the round cap, the point drawn in
        // onDraw shows as a dot about 20 pixels across.
        paint1.setStrokeWidth(20);
        paint1.setStrokeJoin(Paint.Join.ROUND); //线交叉处风格，尖，圆边，平，
        paint1.setStrokeCap(Paint.Cap.ROUND); //线笔风格，出头，圆

        //渐变色
        int[] colorPaints = {0xffff0000,0xff00ff00,0xff0000ff,0xffffff00} ;//RGB
        LinearGradient linearGradient = new LinearGradient(0, 0, 40, 60, colorPaints, null, Shader.TileMode.REPEAT);

        paint2= new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.parseColor("#009900"));
        paint2.setShader(linearGradient);
        paint2.setShadowLayer(45, 10, 10, Color.GRAY);

        this.context = context;
    }

    public XViewCanvas(Context context) {
        super(context);
        ///画笔基本属性
        paint1.setAntiAlias(true); //抗锯齿
        paint1.setColor(Color.parseColor("#ff0000"));
        paint1.setStyle(Paint.Style.STROKE);

        paint1.setStrokeWidth(20);
        paint1.setStrokeJoin(Paint.Join.ROUND); //线交叉处风格，尖，圆边，平，
        paint1.setStrokeCap(Paint.Cap.ROUND); //线笔风格，出头，圆

        //渐变色
        int[] colorPaints = {0xffff0000,0xff00ff00,0xff0000ff,0xffffff00} ;//RGB
        LinearGradient linearGradient = new LinearGradient(0, 0, 40, 60, colorPaints, null, Shader.TileMode.REPEAT);

        paint2= new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.parseColor("#009900"));
        paint2.setShader(linearGradient);
        paint2.setShadowLayer(45, 10, 10, Color.GRAY);

        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole clip on every draw, covering whatever was drawn before.
        canvas.drawColor(Color.parseColor("#ff9966")); //设置画布的背景颜色

        ///绘制一个点，参数：点X坐标，点Y坐标，画笔
        canvas.drawPoint(100, 100, paint1);

        ///画直线，参数：起点X，起点Y，终点X，终点Y，画笔
        canvas.drawLine(50, 0, 100, 100, paint1);

        ////画圆圈，参数：X坐标，Y坐标，半径，画笔属性
        canvas.drawCircle(200, 200, 100, paint1);

        //画椭圆
        RectF obj = new RectF();
        // left 300, top 500, right 500, bottom 600: the oval is 200 wide and 100 tall.
        obj.set(300, 500, 500, 600);
        canvas.drawOval(obj, paint1);

        //画矩形
        Rect rObj = new Rect();
        // A 100x100 square from (50,500) to (150,600).
        rObj.set(50, 500, 150, 600);
        canvas.drawRect(rObj, paint1);

        //画圆角矩形
        RectF cor = new RectF();
        cor.set(400, 50, 550, 100);
        // The corner radii are 50 in x and 5 in y, so the corners of this 150x50 rectangle are
        // flat ellipses.
        canvas.drawRoundRect(cor, 50, 5, paint1);

        //画三角形，三个点的坐标依次连线
        Path trianglePath = new Path();
        trianglePath.moveTo(90,340);
        trianglePath.lineTo(150,340);
        trianglePath.lineTo(120,290);
        // close adds the edge back to the start point, so the outline is joined there instead of
        // ending in two caps.
        trianglePath.close();
        canvas.drawPath(trianglePath,paint1);

        //画五边形
        Path polygonPath = new Path();
        // Five vertices, traced in order and then closed.
        polygonPath.moveTo(106,360);
        polygonPath.lineTo(134,360);
        polygonPath.lineTo(150,392);
        polygonPath.lineTo(120,420);
        polygonPath.lineTo(90,392);
        polygonPath.close();
        canvas.drawPath(polygonPath,paint1);
    }
}
