/*
 * Stand-in for the WebRTC Android API (org.webrtc), whose native code cannot load on this JVM: a peer connection
 * that negotiates SDP, gathers candidates, carries data channels and delivers remote tracks in memory. RemotePeer is
 * its remote side.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that is a video sink. It follows the frames it is given: the first frame and each new resolution are
 * reported to the RendererEvents, the view measures to the frame's aspect (SCALE_ASPECT_FIT) where its size is not
 * fixed, and with the hardware scaler on the surface buffer takes the frame's size. The stand-in's frames carry no
 * pixels, so nothing is drawn.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private boolean enableHardwareScaler;
    private volatile boolean initialized;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        // The shared EGL context is ignored; the real init creates an EGL renderer on its own
        // render thread.
        this.rendererEvents = rendererEvents;
        firstFrameRendered = false;
        frameWidth = 0;
        frameHeight = 0;
        initialized = true;
    }

    public void release() {
        // Only stops frame handling; the real release also tears down the EGL renderer and its
        // thread.
        initialized = false;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
        requestLayout();
    }

    public void setEnableHardwareScaler(boolean enabled) {
        enableHardwareScaler = enabled;
        updateSurfaceSize();
    }

    /** Called on the thread that delivers frames; the view is updated on the UI thread. */
    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) {
            return;
        }
        int width = frame.getRotatedWidth();
        int height = frame.getRotatedHeight();
        synchronized (this) {
            boolean changed = width != frameWidth || height != frameHeight || frame.getRotation() != frameRotation;
            frameWidth = width;
            frameHeight = height;
            frameRotation = frame.getRotation();
            if (!firstFrameRendered) {
                firstFrameRendered = true;
                if (rendererEvents != null) {
                    rendererEvents.onFirstFrameRendered();
                }
            }
            if (!changed) {
                return;
            }
        }
        if (rendererEvents != null) {
            rendererEvents.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                    frame.getRotation());
        }
        post(() -> {
            updateSurfaceSize();
            requestLayout();
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width;
        int height;
        synchronized (this) {
            width = frameWidth;
            height = frameHeight;
        }
        boolean exact = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
        if (width == 0 || height == 0 || exact || scalingType != RendererCommon.ScalingType.SCALE_ASPECT_FIT) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int maxWidth = getDefaultSize(Integer.MAX_VALUE, widthSpec);
        int maxHeight = getDefaultSize(Integer.MAX_VALUE, heightSpec);
        float aspect = width / (float) height;
        int fitWidth = Math.min(maxWidth, Math.round(maxHeight * aspect));
        int fitHeight = Math.min(maxHeight, Math.round(maxWidth / aspect));
        setMeasuredDimension(MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? maxWidth : fitWidth,
                MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? maxHeight : fitHeight);
    }

    private void updateSurfaceSize() {
        int width;
        int height;
        synchronized (this) {
            width = frameWidth;
            height = frameHeight;
        }
        if (enableHardwareScaler && width > 0 && height > 0) {
            getHolder().setFixedSize(width, height);
        } else {
            getHolder().setSizeFromLayout();
        }
    }
}
