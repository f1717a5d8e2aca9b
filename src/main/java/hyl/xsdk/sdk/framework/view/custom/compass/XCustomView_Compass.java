/*
 * Draws a compass dial that turns to follow a heading, which comes either from sensor readings or
 * from dragging a finger around the dial. The constructors build everything once: the direction
 * labels, tick sizes and paints, and then initBitmap renders a rotating dial layer and a fixed
 * center-marker layer, both sized to the shorter screen side. onMeasure fixes the view to that
 * size, and onDraw rotates the dial by the negative heading so that the heading's label sits under
 * the fixed vertical line. The shared flag isTouchControl decides which source may change
 * currentAngle: touch sets it from down until up or cancel, and sensor updates are dropped while
 * it is set.
 */
package hyl.xsdk.sdk.framework.view.custom.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import hyl.xsdk.sdk.api.android.sensor.XSensorUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.custom.XCustomView;

import java.util.HashMap;
import java.util.Map;

//罗盘
public class XCustomView_Compass extends XCustomView
{

	/**
	 * Label text drawn around the dial, keyed by degree; initBitmap looks up the multiples of 45
	 * from 0 to 315.
	 */
	private Map<Integer, String> map_dushu_fangxiang = new HashMap<Integer, String>();

	private Paint paint_kedu_circle_outer;

	private Paint paint_kedu_circle_inner;

	private Paint paint_kedu_line_min;

	private Paint paint_kedu_line_mid;

	private Paint paint_kedu_line_max;

	private Paint paint_kedu_line_min_05;

	private Paint paint_arc_centerData_and_point1;

	private Paint paint_arc_centerData_and_point2;

	private Paint paint_text_kedu_fangxiang;

	private Paint paint_text_currentAngle;

	float baseBitmapCenterX;

	float baseBitmapCenterY;

	/**
	 * Gap between the bitmap edge and the outer circle; the direction labels sit in this band,
	 * just above the outer circle.
	 */
	int margin_compassView;

	/**
	 * The largest tick spans the whole ring between the outer and inner circles; shorter ticks are
	 * measured against it.
	 */
	int kedu_Height_max;//最大刻度

	int kedu_Height_mid;//中刻度

	int kedu_Height_min;//小刻度

	int kedu_Height_min_05;//0.5刻度

	private boolean isShowLuoPanFX;

	/**
	 * Heading in degrees; onDraw rotates the dial by its negative, and both update methods
	 * overwrite it.
	 */
	private float currentAngle;//当前角度

	Bitmap bitmap_kedu_360;

	Bitmap bitmap_compassviewCenterData;

	/**
	 * Set from touch down until up or cancel; while it is true updateAngleBySensor leaves
	 * currentAngle alone.
	 */
	boolean isTouchControl;//是否是触摸控制模式

	/**
	 * Last touch point, so each move event can compare its angle around the center with the
	 * previous one.
	 */
	float oldX, oldY;

	public XCustomView_Compass(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Order matters: initBitmap reads the label map, the tick sizes and the paints, so it must
		// run last.
		initStringList();
		initSize();
		initPaint();
		initBitmap();
	}

	public XCustomView_Compass(Context context)
	{
		super(context);
		initStringList();
		initSize();
		initPaint();
		initBitmap();
	}

	private void initStringList()
	{
		map_dushu_fangxiang.clear();
		map_dushu_fangxiang.put(0, "正北0°");
		map_dushu_fangxiang.put(45, "正东北45°");
		map_dushu_fangxiang.put(90, "正东90°");
		map_dushu_fangxiang.put(135, "正东南135°");
		map_dushu_fangxiang.put(180, "正南180°");
		map_dushu_fangxiang.put(225, "正西南225°");
		map_dushu_fangxiang.put(270, "正西270°");
		map_dushu_fangxiang.put(315, "正西北315°");
		map_dushu_fangxiang.put(360, "正北360°");
	}

	private void initSize()
	{

		margin_compassView = dp2px(20);

		kedu_Height_max = dp2px(20);//最大刻度高

		kedu_Height_mid = dp2px(15);//中刻度高

		kedu_Height_min = dp2px(10);//小刻度高

		kedu_Height_min_05 = dp2px(5);//0.5刻度高

	}

	private void initPaint()
	{
		Paint.Cap cap = Paint.Cap.ROUND;
		Paint.Join join = Paint.Join.ROUND;
		Paint.Style style = Paint.Style.STROKE;

		paint_kedu_circle_outer = createPaint("#dbdbdb", 1, style, join, cap);

		paint_kedu_circle_inner = createPaint("#333333", 1, style, join, cap);

		style = Paint.Style.FILL;
		paint_kedu_line_max = createPaint("#ff0000", 1, style, join, cap);

		paint_kedu_line_mid = createPaint("#000000", 1, style, join, cap);

		paint_kedu_line_min = createPaint("#333333", 1, style, join, cap);

		paint_kedu_line_min_05 = createPaint("#999999", 1, style, join, cap);

		paint_arc_centerData_and_point1 = createPaint("#ff0000", 1, style, join, cap);
		paint_arc_centerData_and_point2 = createPaint("#00ff00", 1, style, join, cap);

		paint_text_kedu_fangxiang = createPaint_Text(dp2px(12), "#333333", Paint.Align.CENTER);

		paint_text_currentAngle = createPaint_Text(dp2px(12), "#666666", Paint.Align.LEFT);
	}

	private void initBitmap()
	{
		int baseBitmapWidth;
		// Uses the shorter screen side so that the square dial fits either orientation; the width
		// and height come from the parent class and must already be set by super.
		if (xDeviceScreenWidth > this.xDeviceScreenHeight)
		{
			baseBitmapWidth = xDeviceScreenHeight;
		}
		else
		{
			baseBitmapWidth = xDeviceScreenWidth;
		}

		baseBitmapCenterX = baseBitmapCenterY = baseBitmapWidth / 2f;

		//画小刻度矢量图
		Bitmap bitmap_kedu_min = createBitmap(baseBitmapWidth, baseBitmapWidth);
		Canvas canvas_kedu_min = new Canvas(bitmap_kedu_min);
		// Every short tick starts at margin + max − min and ends at margin + max, so all ticks
		// share their inner end on the inner circle and grow outward. With 20, 20 and 10 dp a
		// small tick runs from 30 to 40 dp.
		canvas_kedu_min.drawLine(margin_compassView + kedu_Height_max - kedu_Height_min + 0, baseBitmapCenterY, margin_compassView + kedu_Height_max - kedu_Height_min + 0 + kedu_Height_min, baseBitmapCenterY, paint_kedu_line_min);//左边小刻度
		canvas_kedu_min.drawLine(baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_min), baseBitmapCenterY, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_min) - kedu_Height_min, baseBitmapCenterY, paint_kedu_line_min);//右边小刻度

		canvas_kedu_min.drawLine(baseBitmapCenterX, margin_compassView + kedu_Height_max - kedu_Height_min, baseBitmapCenterX, margin_compassView + (kedu_Height_max - kedu_Height_min) + kedu_Height_min, paint_kedu_line_min);//上边小刻度
		canvas_kedu_min.drawLine(baseBitmapCenterX, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_min), baseBitmapCenterX, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_min) - kedu_Height_min, paint_kedu_line_min);//下边小刻度

		//画中刻度矢量图
		Bitmap bitmap_kedu_mid = createBitmap(baseBitmapWidth, baseBitmapWidth);
		Canvas canvas_kedu_mid = new Canvas(bitmap_kedu_mid);
		canvas_kedu_mid.drawLine(margin_compassView + kedu_Height_max - kedu_Height_mid + 0, baseBitmapCenterY, margin_compassView + kedu_Height_max - kedu_Height_mid + 0 + kedu_Height_mid, baseBitmapCenterY, paint_kedu_line_mid);//左边中刻度
		canvas_kedu_mid.drawLine(baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_mid), baseBitmapCenterY, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_mid) - kedu_Height_mid, baseBitmapCenterY, paint_kedu_line_mid);//右边中刻度

		canvas_kedu_mid.drawLine(baseBitmapCenterX, margin_compassView + kedu_Height_max - kedu_Height_mid, baseBitmapCenterX, margin_compassView + (kedu_Height_max - kedu_Height_mid) + kedu_Height_mid, paint_kedu_line_mid);//上边中刻度
		canvas_kedu_mid.drawLine(baseBitmapCenterX, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_mid), baseBitmapCenterX, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_mid) - kedu_Height_mid, paint_kedu_line_mid);//下边中刻度

		//画0.5刻度矢量图
		Bitmap bitmap_kedu_min_05 = createBitmap(baseBitmapWidth, baseBitmapWidth);
		Canvas canvas_kedu_min_05 = new Canvas(bitmap_kedu_min_05);
		canvas_kedu_min_05.drawLine(margin_compassView + kedu_Height_max - kedu_Height_min_05 + 0, baseBitmapCenterY, margin_compassView + kedu_Height_max - kedu_Height_min_05 + 0 + kedu_Height_min_05, baseBitmapCenterY, paint_kedu_line_min_05);//左边0.5刻度
		canvas_kedu_min_05.drawLine(baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_min_05), baseBitmapCenterY, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_min_05) - kedu_Height_min_05, baseBitmapCenterY, paint_kedu_line_min_05);//右边0.5刻度

		canvas_kedu_min_05.drawLine(baseBitmapCenterX, margin_compassView + kedu_Height_max - kedu_Height_min_05, baseBitmapCenterX, margin_compassView + (kedu_Height_max - kedu_Height_min_05) + kedu_Height_min_05, paint_kedu_line_min_05);//上边0.5刻度
		canvas_kedu_min_05.drawLine(baseBitmapCenterX, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_min_05), baseBitmapCenterX, baseBitmapWidth - margin_compassView - (kedu_Height_max - kedu_Height_min_05) - kedu_Height_min_05, paint_kedu_line_min_05);//下边0.5刻度

		//画最大刻度矢量图
		Bitmap bitmap_kedu_max = createBitmap(baseBitmapWidth, baseBitmapWidth);
		Canvas canvas_kedu_max = new Canvas(bitmap_kedu_max);
		canvas_kedu_max.drawLine(margin_compassView + 0, baseBitmapCenterY, margin_compassView + 0 + kedu_Height_max, baseBitmapCenterY, paint_kedu_line_max);//左边最大刻度
		canvas_kedu_max.drawLine(baseBitmapWidth - margin_compassView, baseBitmapCenterY, baseBitmapWidth - margin_compassView - kedu_Height_max, baseBitmapCenterY, paint_kedu_line_max);//右边最大刻度

		canvas_kedu_max.drawLine(baseBitmapCenterX, margin_compassView, baseBitmapCenterX, margin_compassView + kedu_Height_max, paint_kedu_line_max);//上边最大刻度
		canvas_kedu_max.drawLine(baseBitmapCenterX, baseBitmapWidth - margin_compassView, baseBitmapCenterX, baseBitmapWidth - margin_compassView - kedu_Height_max, paint_kedu_line_max);//下边最大刻度

		//旋转,生成罗盘
		bitmap_kedu_360 = createBitmap(baseBitmapWidth, baseBitmapWidth);
		Canvas canvas_compassview = new Canvas(bitmap_kedu_360);

		// The outer circle touches the inner end of the margin band; the inner circle is smaller
		// by one largest-tick height, so the ring between them holds the ticks.
		float arcRadius = (baseBitmapWidth - margin_compassView * 2) / 2f;
		canvas_compassview.drawCircle(baseBitmapCenterX, baseBitmapCenterY, arcRadius, paint_kedu_circle_outer);//畫圓圈(外圈)

		arcRadius = (baseBitmapWidth - margin_compassView * 2 - kedu_Height_max * 2) / 2f;
		canvas_compassview.drawCircle(baseBitmapCenterX, baseBitmapCenterY, arcRadius, paint_kedu_circle_inner);//畫圓圈(內圈)

		// Stamped unrotated, this cross gives the red ticks at 0, 90, 180 and 270.
		canvas_compassview.drawBitmap(bitmap_kedu_max, 0, 0, null);

		Matrix matrix;

		float currentAngle = 0.5f;
		// Each stamp is a four-armed cross, so rotating it by a places ticks at a, a+90, a+180 and
		// a+270; stepping 0.5 up to 89.5 therefore covers the whole circle in half-degree steps.
		while (currentAngle < 90)
		{
			matrix = new Matrix();
			matrix.preRotate(currentAngle, baseBitmapCenterX, baseBitmapCenterY);

			// Half-degree steps are told apart by a decimal point in the formatted angle; whole
			// degrees fall through to the size checks.
			if (XNumberUtils.formatDoubleX(currentAngle).contains("."))
			{
				//==> 0.5
				canvas_compassview.drawBitmap(bitmap_kedu_min_05, matrix, null);

			}
			else
			{
				// 1==> 359
				if (currentAngle % 45 == 0)
				{
					//==> 45/90/135/180/225/270/315/360
					canvas_compassview.drawBitmap(bitmap_kedu_max, matrix, null);
				}
				else if (currentAngle % 5 == 0)
				{
					//==> 5/10/15/20...
					canvas_compassview.drawBitmap(bitmap_kedu_mid, matrix, null);
				}
				else
				{
					//==> 1/2/.../359
					canvas_compassview.drawBitmap(bitmap_kedu_min, matrix, null);
				}
			}

			currentAngle += 0.5;
		}

		String dushu;
		for (int i = 0; i < 8; i++)
		{
			// Entry i is used with a total rotation of 45·i clockwise, so for example the 90°
			// label ends up on the right edge.
			dushu = map_dushu_fangxiang.get(45 * i);
			paint_text_kedu_fangxiang.measureText(dushu);

			if (i == 0)
			{
				// The baseline is 3 dp above the outer circle, inside the margin band.
				canvas_compassview.drawText(dushu, baseBitmapCenterX, margin_compassView - dp2px(3), paint_text_kedu_fangxiang);//上边正北文字
				// Saved after the unrotated north label, so the restore below undoes all seven 45°
				// rotations before the triangle is drawn.
				canvas_compassview.save();
			}
			else
			{
				// Rotations accumulate, so each pass turns 45° further than the last.
				canvas_compassview.rotate(45, baseBitmapCenterX, baseBitmapCenterY);
				canvas_compassview.drawText(dushu, baseBitmapCenterX, margin_compassView - dp2px(3), paint_text_kedu_fangxiang);//每旋转45度的方位文字
			}
		}
		canvas_compassview.restore();

		Path path = new Path();
		// The triangle has its tip at the very top edge and a base 5 dp wide on each side, 5 dp
		// down, pointing up above the north label.
		path.moveTo(baseBitmapCenterX, 0);
		path.lineTo(baseBitmapCenterX + dp2px(5), dp2px(5));
		path.lineTo(baseBitmapCenterX - dp2px(5), dp2px(5));
		path.close();
		canvas_compassview.drawPath(path, paint_text_kedu_fangxiang);//上边小三角形

		//圆弧和红绿点
		bitmap_compassviewCenterData = createBitmap(baseBitmapWidth, baseBitmapWidth);
		Canvas canvas_compassviewCenterData = new Canvas(bitmap_compassviewCenterData);
		RectF rectf = new RectF();
		int radius = dp2px(5);
		// A 5 dp circle around the center holds both arcs.
		rectf.set(baseBitmapCenterX - radius, baseBitmapCenterY - radius, baseBitmapCenterX + radius, baseBitmapCenterY + radius);
		// Angles run clockwise from 3 o'clock: red covers 110° to 270° on the left side and green
		// covers 290° through 90° on the right side, leaving 20° gaps at the top and bottom.
		canvas_compassviewCenterData.drawArc(rectf, 110, 160, false, paint_arc_centerData_and_point1);//红色圆弧

		// Runs from the outer circle down to the top of the small circle at 270°, the gap between
		// the arcs. This layer is never rotated, so the line marks the heading.
		canvas_compassviewCenterData.drawLine(baseBitmapCenterX, margin_compassView, baseBitmapCenterX, baseBitmapCenterY - radius, paint_arc_centerData_and_point1);//中间竖线

		canvas_compassviewCenterData.drawArc(rectf, 290, 160, false, paint_arc_centerData_and_point2);//绿色圆弧

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The requested specs are ignored; the view is always exactly the size of the dial bitmap,
		// which keeps view coordinates equal to bitmap coordinates for the touch math.
		int width = bitmap_kedu_360.getWidth();
		int height = bitmap_kedu_360.getHeight();
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// The fixed layer is drawn first, so the dial drawn below paints over it wherever the two
		// overlap.
		canvas.drawBitmap(bitmap_compassviewCenterData, 0, 0, null);

		// Name and value of the heading are drawn top-left, one 12 dp line apart.
		canvas.drawText(XSensorUtils.xGetNameOfOrientation(currentAngle), dp2px(5), dp2px(12), paint_text_currentAngle);
		canvas.drawText(XNumberUtils.formatDoubleX(currentAngle) + "°", dp2px(5), dp2px(12) * 2, paint_text_currentAngle);
		Matrix matrix = new Matrix();
		// Negative rotation about the center: a heading of 90 turns the dial 90° counterclockwise,
		// which brings the east label from the right edge to the top under the fixed line.
		matrix.preRotate(-currentAngle, bitmap_kedu_360.getWidth() / 2, bitmap_kedu_360.getHeight() / 2);

		canvas.drawBitmap(bitmap_kedu_360, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			isTouchControl = true;
			oldX = x;
			oldY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			isTouchControl = true;
			// Flips y so that the angle is the usual counterclockwise one measured from the
			// positive x axis around the dial center.
			float oldDegress = (float) Math.toDegrees(Math.atan2(baseBitmapCenterY - oldY, oldX - baseBitmapCenterX));
			float newDegress = (float) Math.toDegrees(Math.atan2(baseBitmapCenterY - y, x - baseBitmapCenterX));
			L.sdk("---oldDegress=" + oldDegress + ",newDegress=" + newDegress);

			// A falling angle means the finger moved clockwise. The heading then drops, and the
			// -heading rotation in onDraw turns the dial clockwise with the finger. Each move
			// event that changes the angle changes the heading by exactly 0.5 whatever the distance.
			if (oldDegress > newDegress)
			{
				currentAngle -= 0.5f;
				currentAngle = XSensorUtils.xMakeAngleTo0_360(currentAngle);
				updateAngleByTouchControl(currentAngle);
			}
			else if (oldDegress < newDegress)
			{
				currentAngle += 0.5f;
				currentAngle = XSensorUtils.xMakeAngleTo0_360(currentAngle);
				updateAngleByTouchControl(currentAngle);
			}
			// The point is stored even when the angle did not change, so the next event compares
			// against this one.
			oldX = x;
			oldY = y;

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the flag lets sensor updates move the dial again.
			isTouchControl = false;
			break;
		}

		// Returning true for every event keeps the move and up events coming to this view.
		return true;
	}

	/**
	 * Has no effect during a drag; otherwise it passes the new reading together with the current
	 * angle to XSensorUtils, stores the result and redraws.
	 */
	public void updateAngleBySensor(double newCurrentAngle)
	{
		if (!isTouchControl)
		{
			currentAngle = XSensorUtils.xMakeAngleTo05AndLowPassForOrientation(newCurrentAngle, currentAngle);
			invalidate();
		}

	}

	/**
	 * Only acts while a drag is in progress; onTouchEvent sets the flag before calling this.
	 */
	public void updateAngleByTouchControl(float newCurrentAngle)
	{
		if (isTouchControl)
		{
			currentAngle = XSensorUtils.xMakeAngleTo05ForOrientation(newCurrentAngle);
			invalidate();
		}

	}
}
