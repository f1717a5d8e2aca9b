/*
 * Fills the view with random circles each time it is drawn: ten filled, translucent circles, plus
 * an outlined one on iterations 4 to 9, which makes six outlines. Positions, radii and colors come
 * from new Random instances, so every redraw shows a different pattern.
 */
package hyl.xsdk.sdk.framework.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 随机绘制填充圆和空心圆
 */
public class XView_RandomDrawCircle extends View {
    public XView_RandomDrawCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // A width under 20 makes getWidth()/20 zero, and a height of 0 is also used as a bound;
        // Random.nextInt(0) throws IllegalArgumentException, so drawing stops here instead.
        if (getWidth() < 20 || getHeight() <= 0) {
            return;
        }

        for (int i = 0; i < 10; i++) {
            //随机生成30到179之间的alpha
            int alpha = new Random().nextInt(150)+30;

            //随机生成0到254之间的red
            int red = new Random().nextInt(255);

            //随机生成0到254之间的green
            int green = new Random().nextInt(255);

            //随机生成0到254之间的blue
            int blue = new Random().nextInt(255);

            // Default style is FILL, so these are the solid circles.
            Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Centers range from 0 to width−1, so circles near the edges can extend past the view.
            float cx = new Random().nextInt(getWidth());
            float cy = new Random().nextInt(getHeight());
            // The radius runs from 5 to width/10+4; a width of 300 gives 5 to 34.
            float radius = new Random().nextInt(getWidth()/10)+5;

            paint1.setColor(Color.argb(alpha, red, green, blue));

            //参数：x轴的坐标，y轴的坐标，半径，当前paint
            canvas.drawCircle(cx, cy, radius, paint1);

            // True for i from 4 to 9, so six outlined circles.
            if(i > 3){
                // Outline alpha runs from 30 to 219, which is a wider range than for the filled
                // circles.
                int alpha2 = new Random().nextInt(190)+30;
                int red2 = new Random().nextInt(255);
                int green2 = new Random().nextInt(255);
                int blue2 = new Random().nextInt(255);
                Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint2.setStyle(Paint.Style.STROKE);

                float cx2 = new Random().nextInt(getWidth());
                float cy2 = new Random().nextInt(getHeight());
                // Half the filled-circle range: a width of 300 gives 5 to 19.
                float radius2 = new Random().nextInt(getWidth()/20)+5;

                paint2.setColor(Color.argb(alpha2, red2, green2, blue2));
                canvas.drawCircle(cx2, cy2, radius2, paint2);
            }
        }
    }
}
