/*
 * A square view of fixed size, drawn as a white ring and meant to sit in its own window.
 * getAverageColor draws the activity held in activityRef into a bitmap and averages the pixels
 * lying under the window's position.
 */
package com.adsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/** A ring that picks the colour of the activity under it. */
final class ColorPickerButton extends View {
    final int size;
    /**
     * Starts empty; getAverageColor dereferences it, so an activity must be set before that call.
     */
    WeakReference<Activity> activityRef = new WeakReference<>(null);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ColorPickerButton(Context context, int size) {
        super(context);
        this.size = size;
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is an eighth of the size and the radius 7/16 of it, so the ring stays inside:
        // for size 64 the width is 8 and the radius 28, so the outer edge reaches 32.
        paint.setStrokeWidth(size / 8f);
        paint.setColor(Color.WHITE);
    }

    void setOnClickListener(OnPickClickListener listener) {
        super.setOnClickListener(v -> listener.onClick());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs, so the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(size / 2f, size / 2f, size * 7 / 16f, paint);
    }

    /** The mean colour of the activity's pixels under this button's window. */
    int getAverageColor() {
        View decor = activityRef.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The cast needs the view to be in a window added with WindowManager.LayoutParams; its x
        // and y are used as pixel positions in the decor view.
        WindowManager.LayoutParams position = (WindowManager.LayoutParams) getLayoutParams();
        long red = 0, green = 0, blue = 0, count = 0;
        // Bounds are clamped to the bitmap, so a window partly off-screen averages only its
        // visible pixels; for x = -10 and size 64 the columns scanned are 0 to 53.
        for (int y = Math.max(0, position.y); y < Math.min(bitmap.getHeight(), position.y + size); y++) {
            for (int x = Math.max(0, position.x); x < Math.min(bitmap.getWidth(), position.x + size); x++) {
                int pixel = bitmap.getPixel(x, y);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        // Frees the full-window bitmap at once instead of waiting for garbage collection.
        bitmap.recycle();
        // With no overlapping pixels, TRANSPARENT is returned instead of dividing by zero; long
        // sums keep large areas from overflowing.
        return count == 0 ? Color.TRANSPARENT : Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }
}
