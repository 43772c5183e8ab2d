/*
 * Draws a vertical wheel picker that shows visibleItems strings from a list bent around a half
 * cylinder, and lets the user drag, fling or let it settle. setData must run first: it fixes the
 * paints, text height, wheel height and radius. onMeasure then derives the item height, the
 * centering offset and the two divider bounds. Touch goes through a GestureDetector whose
 * callbacks either change scrollOffset directly or start a fling or settle task on one background
 * scheduler, and each step redraws. onDraw turns initPosition plus scrollOffset into the visible
 * rows and records the row lying between the dividers, which a finished settle reports to the
 * listener.
 */
package com.cloud.cat.gaming.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.cloud.cat.gaming.world.R;

public final class LoopView extends View {
    /**
     * itemPaint draws text outside the dividers, selectedPaint draws the part between them, and
     * dividerPaint draws the two lines. Their colors are applied in setData.
     */
    private final Paint itemPaint;
    private final Paint selectedPaint;
    private final Paint dividerPaint;
    /**
     * This is a single thread, so fling and settle steps never overlap. They change scrollOffset
     * off the UI thread and redraw through postInvalidate.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final GestureDetector gestureDetector;
    private int centerTextColor;
    private int innerTextColor;
    private int outerTextColor;
    private boolean canLoop;
    private List<String> data;
    private int initPosition;
    private String[] displayedItems;
    private int visibleItems;
    private int currentIndex;
    private OnItemSelectedListener loopListener;
    private int maxTextWidth;
    private int textHeight;
    private float textX;
    private float lineSpacingMultiplier;
    private int textSize;
    /**
     * Pixels scrolled away from initPosition; positive values move toward later items, and onDraw
     * derives everything shown from this value.
     */
    private int scrollOffset;
    /**
     * Index that onDraw last found fully between the dividers, read by the listener after a
     * settle.
     */
    private int selectedItem;
    /**
     * Vertical shift that centers the wheel inside a view taller than measuredHeight.
     */
    private float offsetY;
    private float itemHeight;
    /**
     * Y positions of the two divider lines, one item height apart around the center.
     */
    private float topBound, bottomBound;
    /**
     * Wheel height set by setData: the projected diameter of the half circle.
     */
    private float measuredHeight;
    private float radius;
    /**
     * The running fling or settle task. Each start method cancels the previous task before storing
     * a new one.
     */
    private ScheduledFuture scheduledFuture;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The numeric indices are positions in R.styleable.LoopView and must follow that array's
        // order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoopView);
        if (a != null) {
            centerTextColor = a.getColor(6, 0xFFAFAFAF);
            innerTextColor = a.getColor(1, 0xFF313131);
            outerTextColor = a.getColor(4, 0xFFC5C5C5);
            canLoop = a.getBoolean(0, true);
            initPosition = a.getInt(3, -1);
            textSize = a.getDimensionPixelSize(5,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, getContext().getResources().getDisplayMetrics()));
            visibleItems = a.getInt(2, 7);
            // Reused by every draw, with one slot per visible row.
            displayedItems = new String[visibleItems];
            a.recycle();
        }

        // Each item takes three text heights of arc on the wheel; setData and onMeasure both read
        // this value.
        lineSpacingMultiplier = 3.0F;

        itemPaint = new Paint();

        selectedPaint = new Paint();

        dividerPaint = new Paint();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        gestureDetector = new GestureDetector(context, new GestureListener());
        // With long press off, holding the finger still never switches the detector out of
        // reporting scrolls.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Synchronized like the two start methods, so cancel-and-replace happens as one step even when
     * it is called from the scheduler thread.
     */
    private synchronized void cancelFuture() {
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    public List<String> getData() {
        return data;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public int getSize() {
        return data != null ? data.size() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData has supplied a non-empty list.
        if (data == null || data.isEmpty()) {
            return;
        }

        // Worked example: size 10, initPosition 5 and an offset of -7.5 items give change -7 and
        // index -2, which wraps to 8 in loop mode.
        int change = (int) (scrollOffset / itemHeight);
        currentIndex = initPosition + change % data.size();

        // One correction is enough in loop mode because change % size lies strictly between -size
        // and size. Without looping, the index sticks at the ends.
        if (!canLoop) {
            if (currentIndex < 0) {
                currentIndex = 0;
            }

            if (currentIndex > data.size() - 1) {
                currentIndex = data.size() - 1;
            }
        } else {
            if (currentIndex < 0) {
                currentIndex = data.size() + currentIndex;
            }

            if (currentIndex > data.size() - 1) {
                currentIndex = currentIndex - data.size();
            }
        }

        for (int i = 0; i < visibleItems; i++) {
            // The middle slot shows currentIndex. With 7 rows and currentIndex 0, slots 0 to 6
            // show -3 to 3, which become 7, 8, 9, 0, 1, 2, 3 for a looping list of 10.
            int itemPos = currentIndex - (visibleItems / 2 - i);
            if (canLoop) {
                // These are while loops rather than one correction because visibleItems may exceed
                // the list size.
                while (itemPos < 0) {
                    itemPos = data.size() + itemPos;
                }

                while (itemPos > data.size() - 1) {
                    itemPos = itemPos - data.size();
                }

                displayedItems[i] = data.get(itemPos);
            } else if (itemPos < 0) {
                displayedItems[i] = "";
            } else if (itemPos > data.size() - 1) {
                displayedItems[i] = "";
            } else {
                displayedItems[i] = data.get(itemPos);
            }
        }

        canvas.drawLine(0.0f, topBound, getMeasuredWidth(), topBound, dividerPaint);
        canvas.drawLine(0.0f, bottomBound, getMeasuredWidth(), bottomBound, dividerPaint);

        // The partial-item remainder shifts every row and keeps the sign of scrollOffset.
        int offset = (int) (scrollOffset % itemHeight);

        for (int i = 0; i < visibleItems; i++) {
            canvas.save();
            float itemHeight = this.textHeight * lineSpacingMultiplier;

            // Slot i sits at arc length i*itemHeight on a circle of the given radius. With 7 rows
            // and no offset, the slots fall at multiples of 30 degrees.
            double radian = (i * itemHeight - offset) / radius;
            float angle = (float) (180.0D * radian / Math.PI);

            // Rows at or beyond the ends of the half circle are skipped. With no offset, slots 0
            // and 6 land exactly on 0 and 180 degrees, so only five rows are drawn.
            if (angle >= 180.0F || angle <= 0.0F) {
                canvas.restore();
                continue;
            }
            // This projects the row onto the vertical diameter. The sin term lifts the row by half
            // its squashed height, so the scaled text stays centered on the projected point.
            float translateY = (float) (radius - Math.cos(radian) * radius - Math.sin(radian) * this.textHeight / 2.0D) + offsetY;

            // 根据Math.sin(radian)来更改canvas坐标系原点，然后缩放画布，使得文字具有3d般的效果
            canvas.translate(0.0F, translateY);
            canvas.scale(1.0F, (float) Math.sin(radian));

            // A row crossing the top divider is drawn twice with complementary clips: the part
            // above it in itemPaint, the part below it in selectedPaint.
            if (translateY <= topBound) {
                canvas.save();
                canvas.clipRect(0, 0, getMeasuredWidth(), topBound - translateY);
                canvas.drawText(displayedItems[i], textX, this.textHeight, itemPaint);
                canvas.restore();

                canvas.save();
                canvas.clipRect(0, topBound - translateY, getMeasuredWidth(), (int) (itemHeight));
                canvas.drawText(displayedItems[i], textX, this.textHeight, selectedPaint);
                canvas.restore();
            } else if (translateY + this.textHeight >= bottomBound) {
                canvas.save();
                canvas.clipRect(0, 0, getMeasuredWidth(), bottomBound - translateY);
                canvas.drawText(displayedItems[i], textX, this.textHeight, selectedPaint);
                canvas.restore();

                canvas.save();
                canvas.clipRect(0, bottomBound - translateY, getMeasuredWidth(), (int) (itemHeight));
                canvas.drawText(displayedItems[i], textX, this.textHeight, itemPaint);
                canvas.restore();
            } else if (translateY >= topBound && translateY + this.textHeight <= bottomBound) {
                canvas.clipRect(0, 0, getMeasuredWidth(), (int) itemHeight);
                canvas.drawText(displayedItems[i], textX, this.textHeight, selectedPaint);

                // Only a row lying fully between the dividers updates selectedItem, and floorMod
                // keeps the index in range. For example, size 10, currentIndex 0, 7 rows and i 2
                // give index 9.
                selectedItem = Math.floorMod(currentIndex - visibleItems / 2 + i, data.size());
            }

            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For wrap_content both sizes come from setData and are 0 before it runs.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxTextWidth, MeasureSpec.EXACTLY);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) measuredHeight, MeasureSpec.EXACTLY);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // item高度
        itemHeight = lineSpacingMultiplier * textHeight;
        // Every row starts at the same x, which centers the widest string.
        textX = (measuredWidth - maxTextWidth) / 2.0F;

        // 初始化顶部和底部线的位置
        offsetY = (measuredHeight - this.measuredHeight) / 2.0F;
        // Example: a view 600 tall, a wheel 400 tall and itemHeight 48 give offsetY 100, topBound
        // 276 and bottomBound 324.
        topBound = offsetY + (this.measuredHeight - itemHeight) / 2.0F;
        bottomBound = offsetY + (this.measuredHeight + itemHeight) / 2.0F;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the detector does not consume the event, as with a lift that is not a fling, the
        // wheel settles onto the nearest item boundary.
        boolean eventConsumed = gestureDetector.onTouchEvent(event);
        if (!eventConsumed) {
            startSmoothScroll();
        }

        // Always returns true, so this view keeps receiving the rest of the gesture.
        return true;
    }

    public final void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        invalidate();
    }

    /**
     * This method sets the widths and heights that onMeasure reads, but it only invalidates and
     * never requests a new layout.
     */
    public final void setData(@NonNull List<String> items) {
        data = items;

        if (data == null) {
            throw new IllegalArgumentException("data list must not be null!");
        }

        itemPaint.setColor(centerTextColor);
        itemPaint.setAntiAlias(true);
        itemPaint.setTypeface(Typeface.MONOSPACE);
        itemPaint.setTextSize(textSize);

        selectedPaint.setColor(innerTextColor);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setTextScaleX(1.05F);
        selectedPaint.setTypeface(Typeface.MONOSPACE);
        selectedPaint.setTextSize(textSize);

        dividerPaint.setColor(outerTextColor);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setTypeface(Typeface.MONOSPACE);
        dividerPaint.setTextSize(textSize);

        Rect textRect = new Rect();
        for (int i = 0; i < data.size(); i++) {
            String s = data.get(i);
            selectedPaint.getTextBounds(s, 0, s.length(), textRect);

            int textWidth = textRect.width();
            // Keeps the largest width across calls, because maxTextWidth is never lowered here.
            if (textWidth > maxTextWidth) {
                maxTextWidth = textWidth;
            }

            Paint.FontMetrics fm = selectedPaint.getFontMetrics();
            // The cast happens before the multiply. A 25.6-pixel font box becomes 25, then 50/3,
            // which is 16. An empty list leaves textHeight unchanged.
            textHeight = (int) (fm.bottom - fm.top) * 2/3;
        }
        // Here height is the arc length of visibleItems-1 item gaps and forms half the
        // circumference. So radius is height/π and the projected height is 2·height/π. For
        // example, textHeight 16 with 7 rows gives 288, radius 91 and measuredHeight 183.
        int height = (int) (textHeight * lineSpacingMultiplier * (visibleItems - 1));
        measuredHeight = (int) (height * 2 / Math.PI);
        radius = (int) (height / Math.PI);

        // A missing position starts a looping list near its middle, for example 5 for 10 items,
        // and a non-looping list at 0.
        if (initPosition == -1) {
            if (canLoop) {
                initPosition = (data.size() + 1) / 2;
            } else {
                initPosition = 0;
            }
        }
        currentIndex = initPosition;

        invalidate();
    }

    /**
     * Only the upper end is clamped, and scrollOffset is kept, so the row shown is the new
     * position shifted by any scroll already applied. The listener hears about the position at
     * once, before any redraw.
     */
    public void setInitPosition(int position) {
        if (data == null) {
            return;
        }
        if (position >= data.size()) {
            position = data.size() - 1;
        }

        initPosition = position;
        invalidate();

        if (loopListener != null) {
            loopListener.onItemSelected(this, position);
        }
    }

    /**
     * Heights derived from this value change only when setData and a new measure pass run
     * afterwards.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setLoopListener(OnItemSelectedListener loopListener) {
        this.loopListener = loopListener;
    }

    /**
     * Converts dp to pixels and ignores sizes that are not positive. The paints pick up the value
     * only in the next setData.
     */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            textSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getContext().getResources().getDisplayMetrics()));
        }
    }

    private synchronized void startSmoothScroll() {
        // This is a positive remainder: scrollOffset -70 with itemHeight 48 gives -22, then 26.
        int offset = (int) ((scrollOffset % itemHeight + itemHeight) % itemHeight);
        cancelFuture();
        // The remainder, taken forward from the item above, decides which item boundary to settle
        // on; a step runs every 10 ms.
        scheduledFuture = scheduler.scheduleWithFixedDelay(new SmoothScrollRunnable(offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Steps every 20 ms using the vertical fling velocity in pixels per second.
     */
    private synchronized void startFlingScroll(float velocity) {
        cancelFuture();
        scheduledFuture = scheduler.scheduleWithFixedDelay(new FlingRunnable(velocity), 0, 20, TimeUnit.MILLISECONDS);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(LoopView loopView, int index);
    }

    private class FlingRunnable implements Runnable {
        final float initialVelocity;

        float velocity;

        FlingRunnable(float velocity) {
            initialVelocity = velocity;
            // Integer.MAX_VALUE marks that the first run has not yet clamped the starting speed.
            this.velocity = Integer.MAX_VALUE;
        }

        @Override
        public void run() {
            if (velocity == Integer.MAX_VALUE) {
                // Starting speeds are capped at 2000 pixels per second in either direction.
                if (Math.abs(initialVelocity) > 2000F) {
                    if (initialVelocity > 0.0F) {
                        velocity = 2000F;
                    } else {
                        velocity = -2000F;
                    }
                } else {
                    velocity = initialVelocity;
                }
            }

            Log.i("LoopView", "velocity->" + velocity);

            // Once the speed is 20 or below, the fling ends and a settle is posted to the UI
            // thread to snap the wheel to an item.
            if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
                cancelFuture();
                post(new Runnable() {
                    @Override
                    public void run() {
                        startSmoothScroll();
                    }
                });
                return;
            }

            // Each tick moves velocity/100 pixels, so 2000 moves 20 pixels. Subtracting makes a
            // downward fling, which has positive velocity, move toward earlier items.
            int dy = (int) (velocity * 10F / 1000F);
            scrollOffset -= dy;
            if (!canLoop) {
                float itemHeight = lineSpacingMultiplier * textHeight;
                // At either end of a non-looping list, the offset is pinned and the speed is set
                // to 40 away from that end. It decays to 20 and ends the fling on the next tick.
                if (scrollOffset <= (int) (-1 * initPosition * itemHeight)) {
                    velocity = 40F;
                    scrollOffset = (int) (-1 * initPosition * itemHeight);
                } else if (scrollOffset >= (int) ((data.size() - 1 - initPosition) * itemHeight)) {
                    scrollOffset = (int) ((data.size() - 1 - initPosition) * itemHeight);
                    velocity = -40F;
                }
            }
            // Speed drops by 20 per tick, so a fling at 2000 makes 99 moving ticks, about two
            // seconds at 20 ms each.
            if (velocity < 0.0F) {
                velocity += 20F;
            } else {
                velocity -= 20F;
            }

            postInvalidate();
        }
    }

    private class SmoothScrollRunnable implements Runnable {
        final int startOffset;

        int remaining;
        int step;

        SmoothScrollRunnable(int offset) {
            startOffset = offset;
            // Integer.MAX_VALUE marks that the distance has not yet been worked out; the first run
            // does that.
            this.remaining = Integer.MAX_VALUE;
            this.step = 0;
        }

        @Override
        public void run() {
            if (remaining == Integer.MAX_VALUE) {
                // With itemHeight 48, a startOffset of 26 moves forward 22 to the next item, and a
                // startOffset of 10 moves back 10.
                if (startOffset > itemHeight / 2.0F) {
                    remaining = (int) (itemHeight - startOffset);
                } else {
                    remaining = -startOffset;
                }
            }
            // Each step is ten percent of the distance left, with a minimum of one pixel. So it
            // never overshoots and remaining reaches exactly 0: 22 moves 2, then 2, then steps of
            // 1.
            step = (int) (remaining * 0.1F);
            if (step == 0) {
                if (remaining < 0) {
                    step = -1;
                } else {
                    step = 1;
                }
            }
            // When nothing is left, the task stops and the listener is notified on the UI thread
            // 200 ms later.
            if (Math.abs(remaining) <= 0) {
                cancelFuture();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (loopListener != null) {
                            postDelayed(new ItemSelectedNotifier(), 200L);
                        }
                    }
                });
            } else {
                scrollOffset += step;
                postInvalidate();
                remaining -= step;
            }
        }
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent event) {
            cancelFuture();
            Log.i("LoopView", "LoopViewGestureListener->onDown");
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Only the vertical velocity drives the wheel.
            startFlingScroll(velocityY);
            Log.i("LoopView", "LoopViewGestureListener->onFling");
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            Log.i("LoopView", "LoopViewGestureListener->onScroll");
            // The finger moves the wheel alone: a settle or fling still running stops first.
            cancelFuture();
            // distanceY is positive when the finger moves up, which advances to later items.
            scrollOffset += distanceY;
            if (!canLoop) {
                // A non-looping list is held between its first and last item. For example, 10
                // items, initPosition 0 and itemHeight 48 allow offsets 0 to 432.
                int minOffsetY = (int) (initPosition * itemHeight) * -1;
                if (scrollOffset < minOffsetY) {
                    scrollOffset = minOffsetY;
                }
                int maxOffsetY = (int) ((data.size() - 1 - initPosition) * itemHeight);
                if (scrollOffset >= maxOffsetY) {
                    scrollOffset = maxOffsetY;
                }
            }
            invalidate();
            return true;
        }
    }

    /**
     * Reports the index that onDraw last recorded, not one computed from scrollOffset, so the
     * value depends on a frame having been drawn.
     */
    class ItemSelectedNotifier implements Runnable {
        @Override
        public final void run() {
            if (loopListener != null) {
                loopListener.onItemSelected(LoopView.this, getSelectedItem());
            }
        }
    }
}
