/*
 * Runs one streamed game screen. initView reads the intent extras, builds the video renderer and
 * the peer connection client, opens the coordinator socket and starts a one-second runtime tick.
 * Most coordinator, signaling and peer callbacks post their work to the UI thread with
 * runOnUiThread before they touch views or state. The touch listener turns each MotionEvent into a
 * text command, scaled back to stream pixels by mRatio, which initSurfaceLayout sets. Teardown
 * goes through clickReturn and disconnect, and the tornDown flag keeps onDestroy from repeating a
 * back press's work. A floating side panel and the presenter callbacks handle quitting and
 * stopping the script.
 */
package com.cloud.cat.gaming.coordinator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.app.App;
import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.dialog.cloudcat.CloudCatDialog;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.entity.ProgressInfo;
import com.cloud.cat.gaming.event.StopGameEvent;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.game.list.GameListPresenter;
import com.cloud.cat.gaming.mvp.game.list.GameListView;
import com.cloud.cat.gaming.mvp.game.stopscript.ScriptStopPresenter;
import com.cloud.cat.gaming.mvp.game.stopscript.ScriptStopView;
import com.cloud.cat.gaming.response.GameListResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.widget.GameTouchView;
import com.cloud.cat.gaming.widget.MiveviaCustomTextView;
import com.cloud.cat.gaming.world.R;
import com.google.gson.Gson;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.mivevia.streaming.AppRTCAudioManager;
import com.mivevia.streaming.PeerConnectionClient;
import com.mivevia.streaming.SignalingClient;
import com.mivevia.streaming.SocketIORTCClient;

import androidx.collection.ArrayMap;
import app.net.IceServerConfig;
import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.ui.helper.ToastUtil;
import lib.floating.window.FloatWindow;
import lib.floating.window.config.FloatWindowOptions;
import lib.toast.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;

/**
 * Screen for one streamed game session. The coordinator socket yields a room id
 * (canStartSignaling), which starts signaling, which sets up the peer connection. Touches go to
 * the remote game as text over the data channel. A four-step progress list tracks setup.
 */
public class InGameActivity extends MvpActivity implements SignalingClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents,
        CoordinatorClient.CoordinatorEvents, IGameInteraction, GameListView,ScriptStopView
{
    private static final String TAG = InGameActivity.class.getSimpleName();

    /**
     * Draws the remote video. It is the only sink added to remoteSinks, and it shares layoutParams
     * with the touch view.
     */
    private SurfaceViewRenderer fullscreen_video_view;

    /**
     * Transparent touch layer placed exactly over the video, so its local coordinates match the
     * video's scaled pixels.
     */
    private GameTouchView game_touch_view;
    private PeerConnectionClient mPeerConnClient;
    /**
     * Room response saved by onConnectedToRoom. Its initiator flag later decides whether local SDP
     * is sent as an offer or an answer, and whether a remote description is answered.
     */
    private SignalingClient.RoomResponse signalingParameters;
    private AppRTCAudioManager audioManager;
    /**
     * Read only by disconnect, which together with isError chooses RESULT_OK or RESULT_CANCELED.
     */
    private boolean connected;
    /**
     * Cleared by startCall. callConnected treats a true value as an error state and returns early.
     */
    private boolean isError;
    /**
     * Signaling client. disconnect nulls it, and after that the ICE and SDP callbacks skip sending
     * anything.
     */
    private SocketIORTCClient mRTCClient;
    private PeerConnectionClient.PeerConnectionParameters mPeerConnectionParameters;
    private SignalingClient.RoomParameters mRoomConnectionParameters;
    /**
     * Passed to createPeerConnection so that remote frames reach the renderer.
     */
    private final List<VideoSink> remoteSinks = new ArrayList<>();
    /**
     * Stamped by startCall. Every connection callback logs its delay relative to this time.
     */
    private long callStartedTimeMs;

    /**
     * Coordinator socket client. Its canStartSignaling callback supplies the room id that starts
     * the call.
     */
    private CoordinatorClient mCoordinator;
    /**
     * Required intent extra. The same host later serves as the signaling server in
     * canStartSignaling.
     */
    private String mCoordinatorHost;
    /**
     * Copied from HelloUserArgs.startAirtest. Its value becomes the starting isDenyTouch, so
     * touches begin locked when it is set.
     */
    private boolean mIsStartAirtest = false;

    private AppCompatImageView back_iv;
    /**
     * One params object shared by the video view and the touch view. It is resized in place on
     * every orientation change.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Scale from stream-frame pixels to screen pixels; reviseXY divides by it. It starts at 1, so
     * coordinates pass through unchanged until initSurfaceLayout runs.
     */
    private float mRatio = 1.0f;

    /**
     * Each touch message is TAG_TOUCH_START, then one of these action words, then ':index,x,y' for
     * each reported pointer.
     */
    private final String TAG_ACTION_START = "start";
    private final String TAG_ACTION_MOVE = "move";
    private final String TAG_ACTION_END = "end";
    private final String TAG_TOUCH_START = "touch>Touch ";

    private RelativeLayout progress_game;
    private RecyclerView progress_lv;
    private MiveviaCustomTextView click_btn;
    private ProgressAdapter progressAdapter;
    private AppCompatTextView user_water_mark;

    /**
     * One buffer reused for every touch message. The listener clears it before building each
     * command.
     */
    private final StringBuffer sbSendText = new StringBuffer();

    private String gameShortName;
    private HookInfo hookInfo;
    private MiveviaCustomTextView run_script;


    /**
     * Time the locked warning was last shown. toastScriptGoing uses it to show the warning at most
     * once every 2000 ms.
     */
    private long mLastMillisShowToast;
    // true while touches are not forwarded to the remote game
    private boolean isDenyTouch = false;

    /**
     * Seconds counted by InGameHandler since initView. Reported as cloud_game_runtime when the
     * game list returns.
     */
    private int countSeconds = 0;
    /**
     * Incremented on each final ACTION_UP and reported as click_count.
     */
    private int clickCounts = 0;

    /**
     * Index sent for single-finger moves and the final up. It becomes 1 when pointer 0 lifts while
     * another finger stays down, so that finger keeps the index it started with.
     */
    private int touchIndex;
    /**
     * Intent flag. It chooses whether the floating script button stops a running script (true) or
     * starts the bot flow (false).
     */
    private boolean isHooking;

    /**
     * Exactly four steps, built in initView. Callbacks read them by fixed indexes 0 to 3, so the
     * list must keep all four. Status values 0 to 3 pick the row style in ProgressAdapter.
     */
    private List<ProgressInfo> progressInfoList = new ArrayList<>();

    /**
     * Injected by the MVP base. Its result comes back through stopScriptSuccess or
     * stopScriptFailure.
     */
    @MvpInject
    ScriptStopPresenter scriptStopPresenter;
    /**
     * Its result arrives in getGameListSuccess, which logs the exit analytics.
     */
    @MvpInject
    GameListPresenter gameListPresenter;

    /**
     * Shown instead of the progress panel when the version state is 1, and hidden once touches
     * unlock.
     */
    private FrameLayout mask_layout;

    /**
     * Every callback returns false or does nothing, so this listener consumes no gesture.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener()
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e)
        {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return false;
        }
    };
    /**
     * Encodes each touch in stream pixels and sends it over the peer data channel. For example,
     * with mRatio 0.5 a first finger down at screen (100, 200) becomes 'touch>Touch
     * start:0,200,400'.
     */
    private GameTouchView.TouchEventListener touchEvent = new GameTouchView.TouchEventListener()
    {
        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            // Used only for ACTION_MOVE and the default log, to decide how many pointers to
            // report.
            final int count = event.getPointerCount();
            // Clears the previous event's command so the buffer holds only this event.
            sbSendText.setLength(0);
            sbSendText.append(TAG_TOUCH_START);
            // Index of the pointer that changed in a down or up event. It is meaningless for
            // moves, which read pointers 0 and 1 directly.
            int index = event.getActionIndex();
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    // While locked this only warns. The command below is still built, but the send
                    // check at the end drops it.
                    if (isDenyTouch)
                    {
                        toastScriptGoing();
                    }
                    sbSendText.append(TAG_ACTION_START)
                            .append(":").append(index).append(",")
                            .append(reviseXY(event.getX(index), event.getY(index)));
                    // A new gesture always starts tracking at index 0.
                    touchIndex = 0;
                    break;
                // An extra finger reports the action index of the pointer that went down.
                case MotionEvent.ACTION_POINTER_DOWN:
                    sbSendText.append(TAG_ACTION_START)
                            .append(":").append(index).append(",")
                            .append(reviseXY(event.getX(index), event.getY(index)));
                    break;
                // Reports at most two pointers. With one finger the index is touchIndex; otherwise
                // pointers 0 and 1 both go out, as 'move:0,x0,y0:1,x1,y1'. A third finger is not
                // sent.
                case MotionEvent.ACTION_MOVE:
                    sbSendText.append(TAG_ACTION_MOVE);
                    if (count == 1)
                    {
                        sbSendText.append(":").append(touchIndex).append(",")
                                .append(reviseXY(event.getX(0), event.getY(0)));
                    }
                    else
                    {
                        sbSendText.append(":0,").append(reviseXY(event.getX(0), event.getY(0)));
                        if (count>1)
                        {
                            sbSendText.append(":1,").append(reviseXY(event.getX(1), event.getY(1)));
                        }
                    }
                    break;
                // The last finger reports touchIndex, not its action index, so a finger that
                // started as 1 also ends as 1. Each final up counts as one click.
                case MotionEvent.ACTION_UP:
                    sbSendText.append(TAG_ACTION_END)
                            .append(":").append(touchIndex).append(",")
                            .append(reviseXY(event.getX(index), event.getY(index)));
                    touchIndex = 0;
                    clickCounts++;
                    break;
                // When pointer 0 lifts, the remaining finger shifts to index 0 in MotionEvent but
                // keeps being sent as 1 through touchIndex. When any other pointer lifts, the
                // remaining finger is sent as 0.
                case MotionEvent.ACTION_POINTER_UP:
                    sbSendText.append(TAG_ACTION_END)
                            .append(":").append(index).append(",")
                            .append(reviseXY(event.getX(index), event.getY(index)));
                    if (index == 0)
                    {
                        touchIndex = 1;
                    }
                    else
                    {
                        touchIndex = 0;
                    }
                    break;
                // Other actions, such as ACTION_CANCEL, are only logged and are never sent to the
                // remote game.
                default:
                    Log.e(TAG, "action:" + event.getActionMasked() + " - "
                            + reviseXY(event.getX(), event.getY()));
                    if (count > 1)
                    {
                        Log.e(TAG, reviseXY(event.getX(1), event.getY(1)));
                    }
                    return true;
            }

            // Nothing is sent while locked or after disconnect has released the peer client. The
            // event is reported as handled either way.
            if (!isDenyTouch && mPeerConnClient != null)
            {
                mPeerConnClient.sendMessage(sbSendText.toString());
            }

            return true;
        }
    };

    /**
     * Called by both the ICE and the DTLS connect callbacks. It logs the delay since startCall and
     * warns when the peer client is gone or an error is set.
     */
    private void callConnected()
    {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        Log.i(TAG, "Call connected: delay=" + delta + "ms");
        if (mPeerConnClient == null || isError)
        {
            Log.w(TAG, "Call is connected in closed or error state");
            return;
        }
    }

    /**
     * Full teardown. It stops capture, closes the peer, releases the rest through disconnect()
     * (which leaves the room on the still open socket), drops the coordinator, then disposes the
     * shared factory. It marks itself done, so onDestroy skips a second run after a back press.
     */
    private void clickReturn()
    {
        // Set before any step runs, so onDestroy will not start a second teardown.
        tornDown = true;
        if (mPeerConnClient != null)
        {
            mPeerConnClient.stopVideoCapture();
            mPeerConnClient.close();
        }
        disconnect();
        if (mCoordinator != null)
        {
            mCoordinator.disconnect();
        }
        // The shared factory is disposed last, after the peer client that used it has been closed.
        PeerConnectionClient.disposeFactory();
    }

    /**
     * Releases signaling, the renderer, the peer client and audio. It nulls the client references
     * so later callbacks and repeat calls skip them; the renderer is released on every call.
     */
    private void disconnect()
    {
        if (mRTCClient != null)
        {
            mRTCClient.disconnect();
            mRTCClient = null;
        }
        if (fullscreen_video_view != null)
        {
            fullscreen_video_view.release();
        }
        if (mPeerConnClient != null)
        {
            mPeerConnClient.close();
            mPeerConnClient = null;
        }
        if (audioManager != null)
        {
            audioManager.stop();
            audioManager = null;
        }
        // The activity result is OK only when connected is true and no error was recorded.
        if (connected && !isError)
        {
            setResult(RESULT_OK);
        }
        else
        {
            setResult(RESULT_CANCELED);
        }
        Log.d(TAG, "Disconnected");
    }

    /**
     * Runs disconnect on the UI thread. Unlike the ICE and DTLS disconnect callbacks, it does not
     * call finish, so the screen stays open.
     */
    private void disconnectWithErrorMessage(final String errorMessage)
    {
        runOnUiThread(() ->
        {
            Log.e(TAG, "Critical error: " + errorMessage);
            disconnect();
        });
    }


    /**
     * Picks readable text from the first socket argument: an exception's message, the 'msg' field
     * of a JSON string or JSONObject, or toString. It returns null when there are no arguments or
     * a JSONObject has no 'msg', and callers then fall back to 'error'. For example
     * '{"msg":"full"}' yields 'full'.
     */
    public static String getArgsText(Object... args)
    {
        if (args != null && args.length > 0)
        {
            if (args[0] instanceof Exception)
            {
                final Exception e = (Exception) args[0];
                return e.getMessage();
            }
            else if (args[0] instanceof String)
            {
                String msg = args[0].toString();
                // Only strings containing a "msg":" field are parsed. If parsing fails, the raw
                // string is returned.
                if (msg.contains("\"msg\":\""))
                {
                    try
                    {
                        final JSONObject jsonObject = new JSONObject(msg);
                        msg = jsonObject.getString("msg");
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                return msg;
            }
            else if (args[0] instanceof JSONObject)
            {
                // A JSONObject without 'msg' falls through to the final null.
                JSONObject jsonObject = (JSONObject) args[0];
                try
                {
                    return jsonObject.getString("msg");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                return args[0].toString();
            }
        }
        return null;
    }

    /**
     * Builds the draggable side button shown only on this activity. Its panel offers quit and a
     * script button whose label and action depend on the version state and on isHooking.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initFloatView()
    {
        FloatWindow.FloatWindowBuilder builder = FloatWindow.with(this);
        builder.setLayout(R.layout.layout_back_float_view, view ->
        {
            run_script = view.findViewById(R.id.run_script);
            RelativeLayout functionView = view.findViewById(R.id.function_view);
            TextView quit_game = view.findViewById(R.id.quit_game);
            ImageView back_iv = view.findViewById(R.id.back_image);

            // Version state 1 hides the script button completely.
            if (1 == UserManager.getInstance(InGameActivity.this).getVersionState())
            {
                run_script.setVisibility(View.GONE);

            }
            else
            {
                 // While hooking, the button offers stop only when the game account is signed in.
                 // Otherwise it offers start, which opens the bot flow. This branch needs hookInfo
                 // from the intent whenever isHooking is set.
                 if(isHooking)
                 {
                     if(hookInfo.is_sign_in())
                     {
                         run_script.setVisibility(View.VISIBLE);
                         run_script.setBackgroundResource(R.drawable.stop_script_bg);
                         run_script.setText(getString(R.string.stop));
                     }
                     else
                     {
                         run_script.setVisibility(View.GONE);
                     }
                 }
                 else
                 {
                     run_script.setVisibility(View.VISIBLE);
                     run_script.setBackgroundResource(R.drawable.quit_game_bg);
                     run_script.setText(getString(R.string.start));
                 }
            }

            // The back image toggles the function panel open and shut.
            back_iv.setOnClickListener(view1 ->
            {
                if (functionView.getVisibility() == View.VISIBLE)
                {
                    functionView.setVisibility(View.GONE);
                }
                else
                {
                    functionView.setVisibility(View.VISIBLE);
                }
            });

            // Quit acts on ACTION_DOWN, not on a click. It requests the game list, whose success
            // callback logs exit analytics, and then finishes.
            quit_game.setOnTouchListener((view1, motionEvent) ->
            {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                     gameListPresenter.getGameList();
                     finish();
                }
                return true;
            });

            // Also acts on ACTION_DOWN. While hooking it asks the presenter to stop the script;
            // otherwise it opens the bot feature for hookInfo and closes this screen.
            run_script.setOnTouchListener((view1, motionEvent) ->
            {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if(isHooking)
                    {
                        showLoading();
                        // The loading state stays until a stopScript callback calls showComplete.
                        scriptStopPresenter.stopScript(hookInfo.getSlot_id());
                    }
                    else
                    {
                        AppUtils.openBotFeature(hookInfo, "gamePlayGameStartEvent", this);
                        finish();
                    }
                }
                return true;
            });
        });
        // Limited to the current activity and tagged. It sits vertically centred on the left,
        // offset by dp64 from that edge.
        builder.setShowPattern(ShowPattern.CURRENT_ACTIVITY);
        builder.setSidePattern(SidePattern.DEFAULT);
        builder.setTag("finish_in_game_activity");
        builder.setDragEnable(true);
        builder.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT, (int) getResources().getDimension(R.dimen.dp64), 0);
        builder.setMatchParent(false, false);
        builder.setOptions(new FloatWindowOptions());
        builder.show();
    }

    /**
     * Reads the launch extras. An empty or missing coordinator host throws, so the screen cannot
     * open without one. hookInfo can stay null here, but initSurfaceLayout reads it whenever the
     * version state is not 1.
     */
    private void initIntent()
    {
        mCoordinatorHost = getIntent().getStringExtra("coordinator");
        if (TextUtils.isEmpty(mCoordinatorHost))
        {
            throw new RuntimeException("coordinator not specified");
        }
        gameShortName = getIntent().getStringExtra("game_short_name");
        isHooking = getIntent().getBooleanExtra("isHooking",false);
        hookInfo = (HookInfo) getIntent().getSerializableExtra("hookInfo");

        // Logs the locked event once on open when the game is already being hooked.
        if(hookInfo!=null)
        {
            if(hookInfo.isHooking())
            {
                AnalyticsTracker.getInstance().trackEvent("game_ui_locked");
            }
        }

    }

    // orientation: 0 for portrait, 1 for landscape
    private void initSurfaceLayout(int orientation)
    {
        // Fits a 720x1280 (portrait) or 1280x720 (landscape) stream frame inside the screen at the
        // same aspect ratio and centres it. In portrait, screenSize[1] is taken as the width.
        final int frameWidth = orientation==0 ? 720 : 1280;
        final int frameHeight = orientation==0 ? 1280 : 720;

        final int[] screenSize = AppUtils.getScreenSize(this);
        final int screenWidth = orientation==0 ? screenSize[1] : screenSize[0];
        final int screenHeight = orientation==0 ? screenSize[0] : screenSize[1];

        // Example for portrait with screenSize {2400, 1080}: width 1080, height 2400, ratio
        // min(1.5, 1.875) = 1.5. That gives a 1080x1920 view with marginHor 0 and marginVer 240.
        mRatio = Math.min(screenWidth / (float) frameWidth, screenHeight / (float) frameHeight);
        final int viewWidth = (int) (frameWidth * mRatio);
        final int viewHeight = (int) (frameHeight * mRatio);
        final int marginHor = (screenWidth - viewWidth) / 2;
        final int marginVer = (screenHeight - viewHeight) / 2;
        // The params object is reused so that the video and touch views keep sharing it after a
        // rotation.
        if (layoutParams == null)
        {
            layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        }
        else
        {
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
        }
        layoutParams.setMargins(marginHor, marginVer, marginHor, marginVer);
        if (fullscreen_video_view != null)
        {
            fullscreen_video_view.setLayoutParams(layoutParams);
        }
        if (game_touch_view != null)
        {
            game_touch_view.setLayoutParams(layoutParams);
        }

        // Version state 1 shows the mask and never the progress panel.
        if(UserManager.getInstance(this).getVersionState()==1)
        {
            progress_game.setVisibility(View.GONE);
            mask_layout.setVisibility(View.VISIBLE);
        }
        else
        {
            // Pins the progress panel to the video's top-left corner, inside the black bars.
            FrameLayout.LayoutParams progressLayoutParams  = (FrameLayout.LayoutParams) progress_game.getLayoutParams();
            progressLayoutParams.leftMargin = marginHor;
            progressLayoutParams.topMargin = marginVer;

            if (progress_game != null)
            {
                progress_game.setLayoutParams(progressLayoutParams);
            }

            // The panel shows only for the short name 'coc' while the account is not signed in.
            if(hookInfo.getGame_name_short().equals("coc")&&!hookInfo.is_sign_in())
            {
                progress_game.setVisibility(View.VISIBLE);
            }
            else
            {
                progress_game.setVisibility(View.GONE);
            }
            mask_layout.setVisibility(View.GONE);
        }

        // The watermark sits on the video's bottom edge in portrait and on its right edge in
        // landscape, offset by the bar sizes computed above.
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) user_water_mark.getLayoutParams();

        if(orientation==0)
        {
            frameLayoutParams.bottomMargin = marginVer;
            frameLayoutParams.rightMargin = 0;
        }
        else
        {
            frameLayoutParams.rightMargin = marginHor;
            frameLayoutParams.bottomMargin = 0;
        }

        user_water_mark.setLayoutParams(frameLayoutParams);
    }

    private void onAudioManagerDevicesChanged(final AppRTCAudioManager.AudioDevice device,
                                              final Set<AppRTCAudioManager.AudioDevice> availableDevices)
    {
        Log.d(TAG, "onAudioManagerDevicesChanged: " + availableDevices
                + ", selected: " + device);
    }

    /**
     * Maps a point on the scaled video back to stream-frame pixels by dividing by mRatio and
     * truncating. With mRatio 1.5, (300, 450) becomes '200,300'.
     */
    private String reviseXY(float x, float y)
    {
        return (int) (x / mRatio) + "," + (int) (y / mRatio);
    }

    /**
     * Needs mRoomConnectionParameters set first, as canStartSignaling does. It does nothing once
     * disconnect has released the signaling client.
     */
    private void startCall()
    {
        if (mRTCClient == null)
        {
            Log.e(TAG, "AppRTC client is not allocated for a call.");
            return;
        }
        callStartedTimeMs = System.currentTimeMillis();

        // Reset for each new call so that callConnected does not see a stale error.
        isError = false;
        Log.d(TAG, "Signaling: " + mRoomConnectionParameters.serverUrl);
        mRTCClient.connect(mRoomConnectionParameters);
        // The audio manager exists only from here on; earlier volume, pause and start handlers
        // skip audio while it is null.
        audioManager = AppRTCAudioManager.create(getApplicationContext());
    }

    /**
     * Coordinator callback carrying the room id. Signaling uses the coordinator host on the same
     * socket.io path, with the ICE servers from IceServerConfig.
     */
    @Override
    public void canStartSignaling(final String signalingRoomId)
    {
        mRoomConnectionParameters = new SignalingClient.RoomParameters(signalingRoomId, mCoordinatorHost,
                "/client/socket.io", IceServerConfig.getIceServersJson());
        startCall();
    }

    @Override
    public void roomClosed(CoordinatorClient.CloseRoomArgs args)
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_in_game;
    }

    @Override
    protected void initData()
    {

    }


    /**
     * requestWindowFeature must run before content is set, so the window setup comes ahead of
     * super.initActivity.
     */
    @Override
    public void initActivity()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Starts in portrait; onRotate can later request landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.initActivity();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView()
    {
        // Runs first because the float view and the layout read hookInfo and isHooking, and the
        // sockets need the coordinator host.
        initIntent();
        // Created before the tick is posted below. onDestroy removes its message.
        inGameHandler = new InGameHandler(this);
        fullscreen_video_view = findViewById(R.id.fullscreen_video_view);
        game_touch_view = findViewById(R.id.game_touch_view);
        progress_game = findViewById(R.id.progress_game);
        progress_lv = findViewById(R.id.progress_lv);
        click_btn = findViewById(R.id.click_btn);
        user_water_mark = findViewById(R.id.user_water_mark);
        mask_layout = findViewById(R.id.mask_layout);

        fullscreen_video_view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // Depends on isHooking and hookInfo, which initIntent has just set.
        initFloatView();
        // The same EglBase is given to the renderer and to the peer client.
        final EglBase eglBase = EglBase.create();
        fullscreen_video_view.init(eglBase.getEglBaseContext(), null);
        fullscreen_video_view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        fullscreen_video_view.setEnableHardwareScaler(shouldEnableHardwareScaler());
        remoteSinks.add(fullscreen_video_view);

        // Create peer connection parameters.
        mPeerConnectionParameters = new PeerConnectionClient.PeerConnectionParameters(
                false, true, false,
                0, 0, 0,
                0, "H264 High", false, true,
                false, true, MediaRecorder.AudioSource.REMOTE_SUBMIX, 0,
                false, false, true, false,
                false, false, true, null, false,
                false, true, false, true);

        // Create connection client.
        mPeerConnClient = new PeerConnectionClient(getApplicationContext(), eglBase,
                mPeerConnectionParameters, this, 0, 0);

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // Ignore loopback network adapters
        options.networkIgnoreMask = 16;

        // The factory is created once per screen, and clickReturn disposes of it.
        mPeerConnClient.createFactory(options);

        // The signaling client is fully configured, including the peer link and headers, before
        // startCall connects it.
        mRTCClient = new SocketIORTCClient(this);
        mRTCClient.setOfferEnabled(false);
        mRTCClient.setClientId("1111111");

        mRTCClient.setPeerContext(mPeerConnClient);

        // Headers attached to signaling requests; AppVersion comes from the app's version code.
        final Map<String, String> map = new ArrayMap<>();
        map.put("AppName", "CloudCat");
        map.put("AppType", "Android");
        map.put("AppVersion", AppUtils.getVersionCode(App.getInstance()));
        map.put("ApiVersion", "v1");
        map.put("Content-Type", "application/json;charset=utf-8");
        map.put("Language", "en-US");
        mRTCClient.setExtraHeaders(map);

        // The coordinator reports back to this activity as both its event listener and its
        // game-interaction target. onDestroy clears the interaction link.
        mCoordinator = new CoordinatorClient(this);
        mCoordinator.setGameInteraction(this);

        final Intent intent = getIntent();
        // HelloUserArgs must be in the intent under its simple class name. It is read without a
        // null check and passed on to connect.
        CoordinatorClient.HelloUserArgs args = (CoordinatorClient.HelloUserArgs) intent.getSerializableExtra(
                CoordinatorClient.HelloUserArgs.class.getSimpleName());
        mIsStartAirtest = args.startAirtest;
        // With startAirtest set, touches start locked until onTouchStateChanged reports them
        // allowed.
        isDenyTouch = mIsStartAirtest;

        // Portrait layout to match the orientation requested in initActivity.
        initSurfaceLayout(0);

        // 打开 SocketIO
        mCoordinator.connect(mCoordinatorHost, "/client/socket.io", args);

        // From here on, touches are encoded and sent once a peer data channel exists.
        game_touch_view.setTouchEventListener(touchEvent);


        // Starts the one-second runtime tick, which InGameHandler keeps re-posting.
        inGameHandler.sendEmptyMessageDelayed(1, 1000);

        // Step 0 starts as current (status 1) and the others as pending (0). Steps 2 and 3 carry
        // tips that are shown later.
        progressInfoList.add(new ProgressInfo(getString(R.string.progress_txt1), 1, false, "", false));
        progressInfoList.add(new ProgressInfo(getString(R.string.progress_txt2), 0, false, "", false));
        progressInfoList.add(new ProgressInfo(getString(R.string.progress_txt3), 0, false, getString(R.string.tip_progress_txt1), false));
        progressInfoList.add(new ProgressInfo(getString(R.string.progress_txt4), 0, false, getString(R.string.tip_progress_txt2), false));

        // The adapter holds the same list object, so changes to its items show up after the next
        // setData.
        progressAdapter = new ProgressAdapter(this);
        progress_lv.setAdapter(progressAdapter);
        progressAdapter.setData(progressInfoList);

        // The watermark reads uid-year-month-day. Calendar months are 0-based, so the +1 gives
        // month numbers from 1 to 12.
        Calendar calendar = Calendar.getInstance();
        String username = UserManager.getInstance(this).getUid();
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(username);
        stringBuilder.append("-");

        stringBuilder.append(calendar.get(Calendar.YEAR));
        stringBuilder.append("-");

        stringBuilder.append(calendar.get(Calendar.MONTH)+1);
        stringBuilder.append("-");

        stringBuilder.append( calendar.get(Calendar.DAY_OF_MONTH));

        user_water_mark.setText(stringBuilder.toString());
    }

    /**
     * The dialog shows only if the reason parses as JSON and the screen is not finishing. Its text
     * is the same for every error code.
     */
    @Override
    public void kickedOut(final String reason)
    {
        runOnUiThread(() ->
        {
            try
            {
                new JSONObject(reason).optInt("errorCode");
                if (!isFinishing())
                {
                    CloudCatDialog dialog = new CloudCatDialog(InGameActivity.this);
                    dialog.setTitle("Oops!\nAn error occurred.");
                    dialog.setIcon(R.drawable.sth_wrong_icon);
                    dialog.setContent("We apologize for your inconvenience.\nPlease try again later.");
                    dialog.setSingleText("OK");
                    dialog.setCancelable(true);
                    dialog.create().show();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        });
    }

    /**
     * Unmutes the music stream on the UI thread when audio has started.
     */
    @Override
    public void onActionDone(final Object... args)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (audioManager != null && audioManager.getAudioManager() != null) {
                    audioManager.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, false);
                }
                String msg = getArgsText(args);
                if (TextUtils.isEmpty(msg)) {
                    msg = "error";
                }
                msg += "from onActionDone";
            }
        });
    }

    /**
     * Tears down before the default back handling closes the screen. tornDown then stops onDestroy
     * from repeating the teardown.
     */
    @Override
    public void onBackPressed()
    {
        clickReturn();
        super.onBackPressed();
    }

    /**
     * Toasts the argument text with the callback name appended, such as 'error from onBusy' when
     * no text is found. The call itself is left running.
     */
    @Override
    public void onBusy(final Object... args)
    {
        runOnUiThread(() ->
        {
            Log.e(TAG, "onBusy:" + args.toString());
            String msg = getArgsText(args);
            if (TextUtils.isEmpty(msg))
            {
                msg = "error";
            }
            msg += " from onBusy";
            ToastHelper.show(msg);
        });
    }

    /**
     * The remote end closing the channel releases the call but does not finish the screen.
     */
    @Override
    public void onChannelClose(final PeerConnectionClient client)
    {
        runOnUiThread(() ->
        {
            Log.d(TAG, "Remote end hung up; dropping PeerConnection");
            disconnect();
        });
    }

    /**
     * Runs the disconnect on the UI thread with the description logged.
     */
    @Override
    public void onChannelError(String description,final PeerConnectionClient client)
    {
        disconnectWithErrorMessage(description);
    }

    @Override
    public void onClipboardChanged(PeerConnectionClient client, String text)
    {

    }

    /**
     * Re-fits the video for the new orientation, then marks step 0 done and step 1 current. Any
     * configuration change moves these two steps forward, not only a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if(newConfig != null)
        {
            final int orientation = newConfig.orientation;
            if(Configuration.ORIENTATION_LANDSCAPE==orientation)
            {
                initSurfaceLayout(1);
            }
            else if(Configuration.ORIENTATION_PORTRAIT==orientation)
            {
                initSurfaceLayout(0);
            }
        }

        // Indexes 0 and 1 assume the four-item list built in initView.
        ProgressInfo progressInfo = progressInfoList.get(0);
        progressInfo.setStatus(2);
        progressInfo.setWhiteLine(true);

        progressInfo = progressInfoList.get(1);
        progressInfo.setStatus(1);

        progressAdapter.setData(progressInfoList);
    }

    /**
     * A coordinator connect error toasts and drops the coordinator socket. The peer call is not
     * touched.
     */
    @Override
    public void onConnectError(final Object... args)
    {
        runOnUiThread(() ->
        {
            Log.e(TAG, "onConnectError:" + args.toString());
            String msg = getArgsText(args);
            if (TextUtils.isEmpty(msg))
            {
                msg = "error";
            }
            msg += " from onConnectError";
            ToastHelper.show(msg);
            mCoordinator.disconnect();
        });
    }

    /**
     * Same handling as onConnectError, with its own suffix.
     */
    @Override
    public void onConnectTimeout(final Object... args)
    {
        runOnUiThread(() ->
        {
            Log.e(TAG, "onConnectTimeout:" + args.toString());
            String msg = getArgsText(args);
            if (TextUtils.isEmpty(msg))
            {
                msg = "error";
            }
            msg += " from onConnectTimeout";
            ToastHelper.show(msg);
            mCoordinator.disconnect();
        });
    }

    /**
     * The delay is measured before the hop to the UI thread, so queueing time is not included.
     */
    @Override
    public void onConnected(final PeerConnectionClient client)
    {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        runOnUiThread(() ->
        {
            Log.d(TAG, "DTLS connected, delay=" + delta + "ms");
            callConnected();
        });
    }

    /**
     * Runs on the caller's thread. It creates the peer connection with the remote sinks, then
     * either sends an offer or applies the room's offer, answers, and adds its candidates.
     * Candidates that come with the room are added only on the answering side, after the remote
     * description.
     */
    @Override
    public void onConnectedToRoom(final SignalingClient.RoomResponse params,
                                  final PeerConnectionClient client)
    {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        signalingParameters = params;
        Log.d(TAG, "Creating peer connection, delay=" + delta + "ms");
        client.createPeerConnection(null, remoteSinks, null, null, null, signalingParameters);
        if (signalingParameters.initiator)
        {
            Log.d(TAG, "Creating OFFER...");
            // Create offer. Offer SDP will be sent to answering client in PeerConnectionEvents.onLocalDescription event.
            client.createOffer();
        }
        else
        {
            if (params.offer != null)
            {
                // Set remote offer description
                client.setRemoteDescription(params.offer);
                Log.d(TAG, "Creating ANSWER...");
                // Create answer. Answer SDP will be sent to offering client in   PeerConnectionEvents.onLocalDescription event.
                client.createAnswer();
            }
            if (params.candidates != null)
            {
                for (IceCandidate iceCandidate : params.candidates)
                {
                    client.addRemoteIceCandidate(iceCandidate);
                }
            }
        }
    }

    private boolean shouldEnableHardwareScaler()
    {
        return true;
    }

    /**
     * Created in initView; it holds the activity only weakly.
     */
    private InGameHandler inGameHandler;
    /**
     * Set by clickReturn. It is still false after the ICE, DTLS or channel paths, which release
     * the call through disconnect only.
     */
    private boolean tornDown;

    /**
     * Teardown runs only if a back press has not already done it; a lost connection that released
     * only the peer still leaves it to do. Removing message 1 stops the runtime tick from
     * re-posting.
     */
    @Override
    protected void onDestroy()
    {
        // Also runs after a lost connection, so the coordinator and the factory are still
        // released.
        if (!tornDown)
        {
            clickReturn();
        }
        // Drops the coordinator's game-interaction reference to this screen.
        mCoordinator.setGameInteraction(null);
        // Stops the runtime tick; without this the handler would keep re-posting while the
        // activity is still reachable.
        inGameHandler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * A DTLS drop releases the call and closes the screen. onDestroy then finishes the teardown,
     * because tornDown is still false.
     */
    @Override
    public void onDisconnected(final PeerConnectionClient client)
    {
        runOnUiThread(() ->
        {
            Log.d(TAG, "DTLS disconnected");
            disconnect();
            finish();
        });
    }

    /**
     * Same toast-and-drop handling for general coordinator errors.
     */
    @Override
    public void onError(final Object... args)
    {
        runOnUiThread(() ->
        {
            Log.e(TAG, "onError:" + args.toString());
            String msg = getArgsText(args);
            if (TextUtils.isEmpty(msg))
            {
                msg = "error";
            }
            msg += " from onError";
            ToastHelper.show(msg);
            mCoordinator.disconnect();
        });
    }

    /**
     * Requires args[0] to be JSON text. Anything else, including an empty argument list, lands in
     * the catch and shows nothing. Each message is shown only while the screen is not finishing.
     */
    @Override
    public void onGetOut(final Object... args)
    {
        runOnUiThread(() ->
        {
            try
            {
                final String argStr = args[0].toString();
                final JSONObject jsonObject = new JSONObject(argStr);

                final String msgGetOut = jsonObject.optString("msg");
                final int errorCode = jsonObject.optInt("errorCode");
                // Codes 5 and 4 show fixed strings, only_one_account and no_action. Any other code
                // shows the argument text with the callback name appended.
                if (errorCode == 5)
                {
                    if (!isFinishing())
                    {
                        ToastUtil.showError(InGameActivity.this, getString(R.string.only_one_account));
                    }
                }
                else if(errorCode==4)
                {
                    if (!isFinishing())
                    {
                        ToastUtil.showError(InGameActivity.this, getString(R.string.no_action));
                    }
                }
                else
                {
                    Log.e(TAG, "onGetOut:" + args.toString());
                    String msg = getArgsText(args);
                    if (TextUtils.isEmpty(msg))
                    {
                        msg = "error";
                    }
                    msg += " from onGetOut";
                    if (!isFinishing())
                    {
                        ToastUtil.showError(InGameActivity.this, msg);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onGracefulDelete(final Object... args)
    {
        runOnUiThread(() ->
        {
            Log.e(TAG, "onGracefulDelete:" + args.toString());
            String msg = getArgsText(args);
            if (TextUtils.isEmpty(msg))
            {
                msg = "error";
            }
            msg += " from onGracefulDelete";
            ToastHelper.show(msg);
        });
    }

    /**
     * Local candidates go out through signaling until disconnect nulls the client.
     */
    @Override
    public void onIceCandidate(final IceCandidate candidate,
                               final PeerConnectionClient client)
    {
        runOnUiThread(() ->
        {
            if (mRTCClient != null)
            {
                mRTCClient.sendLocalCandidate(candidate);
            }
        });
    }

    /**
     * Removals follow the same rule as local candidates.
     */
    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates,
                                       final PeerConnectionClient client)
    {
        runOnUiThread(() ->
        {
            if (mRTCClient != null)
            {
                mRTCClient.sendCandidateRemovals(candidates);
            }
        });
    }

    /**
     * Same delay logging as onConnected, for the ICE layer.
     */
    @Override
    public void onIceConnected(final PeerConnectionClient client)
    {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        runOnUiThread(() ->
        {
            Log.d(TAG, "ICE connected, delay=" + delta + "ms");
            callConnected();
        });
    }

    /**
     * An ICE drop releases the call and closes the screen, like onDisconnected.
     */
    @Override
    public void onIceDisconnected(final PeerConnectionClient client)
    {
        runOnUiThread(() ->
        {
            Log.d(TAG, "ICE disconnected");
            disconnect();
            finish();
        });
    }


    /**
     * The volume keys adjust the music stream with the system volume UI when audio exists. The key
     * is then always passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (audioManager != null && audioManager.getAudioManager() != null)
                {
                    audioManager.getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (audioManager != null && audioManager.getAudioManager() != null)
                {
                    audioManager.getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the local SDP as an offer or an answer depending on the room's initiator flag. The
     * bitrate cap is applied only when videoStartBitrate is above 0.
     */
    @Override
    public void onLocalDescription(final SessionDescription desc,
                                   final PeerConnectionClient client)
    {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        runOnUiThread(() ->
        {
            if (mRTCClient != null)
            {
                Log.d(TAG, "Sending " + desc.type + ", delay=" + delta + "ms");
                if (signalingParameters.initiator)
                {
                    mRTCClient.sendOffer(desc);
                }
                else
                {
                    mRTCClient.sendAnswer(desc);
                }
            }

            // Runs even after disconnect has released signaling, because it uses the client passed
            // into the callback.
            if (mPeerConnectionParameters.videoStartBitrate > 0)
            {
                Log.d(TAG, "Set video maximum bitrate: " + mPeerConnectionParameters.videoStartBitrate);
                client.setMaxVideoBitrate(mPeerConnectionParameters.videoStartBitrate);
            }
        });
    }

    @Override
    public void onLocationChanged(PeerConnectionClient client, Location location)
    {

    }

    /**
     * Mutes music while hidden, both by setting mute and by adjusting the volume. The adjust call
     * is wrapped so a failure there does not break onPause.
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        if (audioManager != null && audioManager.getAudioManager() != null)
        {
            audioManager.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, true);
            try
            {
                audioManager.getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPeerConnectionClosed(PeerConnectionClient client)
    {
        Log.d(TAG, "onPeerConnectionClosed");
    }

    @Override
    public void onPeerConnectionError(final String description,
                                      final PeerConnectionClient client)
    {
        disconnectWithErrorMessage(description);
    }

    @Override
    public void onPeerConnectionInput(PeerConnectionClient client,
                                      PeerConnectionClient.InputEvent event)
    {

    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports,
                                           final PeerConnectionClient client)
    {
        Log.d(TAG, "-----onPeerConnectionStatsReady");
    }

    /**
     * Parses on the calling thread, and only the toast moves to the UI thread. For example
     * {"code":0,"data":{"count":3}} shows 'queue:3'; any other code shows nothing.
     */
    @Override
    public void onQueue(final Object... args)
    {
        if (args != null && args.length > 0 && args[0] instanceof JSONObject)
        {
            final JSONObject jsonObject = (JSONObject) args[0];
            try
            {
                int code = jsonObject.getInt("code");
                if (code == 0)
                {
                    JSONObject data = jsonObject.getJSONObject("data");
                    final int count = data.getInt("count");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(InGameActivity.this, "queue:" + count, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null client is logged and the description ignored. The answering side creates an answer
     * for each remote description it receives.
     */
    @Override
    public void onRemoteDescription(final SessionDescription desc, final PeerConnectionClient client)
    {
        if (client == null)
        {
            Log.e(TAG, "Received remote SDP for non-initilized peer connection.");
            return;
        }
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        Log.d(TAG, "Received remote " + desc.type + ", delay=" + delta + "ms");
        client.setRemoteDescription(desc);
        if (!signalingParameters.initiator)
        {
            // For answering client create and send ANSWER to offering client. Answer SDP will be sent to offering client in   PeerConnectionEvents.onLocalDescription event.
            Log.d(TAG, "Creating ANSWER...");
            client.createAnswer();
        }
    }

    /**
     * Remote candidates go straight to the peer client unless the client is null.
     */
    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate, final PeerConnectionClient client)
    {
        if (client == null)
        {
            Log.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
            return;
        }
        client.addRemoteIceCandidate(candidate);
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates,
                                             final PeerConnectionClient client)
    {
        if (client == null)
        {
            Log.e(TAG, "Received ICE candidate removals for a non-initialized peer connection.");
            return;
        }
        client.removeRemoteCandidates(candidates);
    }

    /**
     * '1' requests landscape and '0' requests portrait; any other value is ignored. A request is
     * made only when the current orientation differs.
     */
    @Override
    public void onRotate(String rotation)
    {
        if ("1".equals(rotation))
        {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        else if ("0".equals(rotation))
        {

            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Rotation messages from the peer reuse the coordinator rotation handling.
     */
    @Override
    public void onRotationChanged(final PeerConnectionClient client, final String rotation)
    {
        onRotate(rotation);
    }

    /**
     * Reverses onPause's mute when audio exists, then restarts video capture whenever the peer
     * client is still allocated.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        if (audioManager != null && audioManager.getAudioManager() != null)
        {
            audioManager.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, false);
            try
            {
                audioManager.getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_PLAY_SOUND);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (mPeerConnClient != null)
        {
            mPeerConnClient.startVideoCapture();
        }
    }

    @Override
    public void onStartGameDone(Object... args)
    {

    }

    /**
     * Marks step 2 done and step 3 done-yellow, shows the Done button that closes the screen, then
     * logs analytics.
     */
    @Override
    public void onStreamMessage(final Object... args)
    {
        runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    try
                    {
                        ProgressInfo progressInfo = progressInfoList.get(2);
                        progressInfo.setStatus(2);
                        progressInfo.setWhiteLine(true);
                        progressInfo.setShowTip(false);

                        progressInfo = progressInfoList.get(3);
                        progressInfo.setStatus(3);
                        progressInfo.setShowTip(true);

                        progressAdapter.setData(progressInfoList);

                        click_btn.setVisibility(View.VISIBLE);
                        click_btn.setTextColor(Color.BLACK);
                        click_btn.setText(getResources().getString(R.string.done));
                        click_btn.setBackgroundResource(R.drawable.click_btn_yellow);

                        click_btn.setOnClickListener(view ->
                        {
                            finish();
                        });

                        // The analytics part needs args[0] to be a JSONObject with code 0 and a
                        // data object. 'object' holds a JSON map whose entries are copied into
                        // dataMap as event properties.
                        JSONObject jsonObject = (JSONObject) args[0];
                        JSONObject json = jsonObject.optJSONObject("data");
                        if (jsonObject.optInt("code") == 0)
                        {
                            final boolean ga = json.optBoolean("ga");
                            String object = json.optString("object");
                            String action = json.optString("action");
                            if (ga)
                            {
                                Map<String, String> dataMap = new ArrayMap<>();
                                HashMap<String, String>  properties = new Gson().fromJson(object, HashMap.class);
                                if (properties != null && properties.size() > 0)
                                {
                                    for (Map.Entry<String, String> entry : properties.entrySet())
                                    {
                                        dataMap.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                // The login action first sends one extra platform event through
                                // AnalyticsTracker, then the generic event below.
                                if (action.equals("login_to_game_account"))
                                {
                                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                                    analyticsTracker.initFacebook(InGameActivity.this);
                                    analyticsTracker.logFacebookEvent("fb_mobile_add_payment_info");
                                }
                                AnalyticsTracker.getInstance().trackEventWithProps(action, dataMap);
                            }

                        }
                    }
                    catch (Exception e)
                    {
                        // A failure here, such as a non-JSON argument, skips only the analytics.
                        // The progress rows and the Done button above are already updated.
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    public void onToast(Object... args)
    {

    }

    /**
     * A msg of 'true' means touches are allowed; anything else locks them, since parseBoolean is
     * case-insensitive and false for any other text. Toasts, analytics and progress changes happen
     * only when the state actually changes.
     */
    @Override
    public void onTouchStateChanged(final PeerConnectionClient client, final String msg)
    {
        runOnUiThread(() ->
        {
            final boolean isDeny = !Boolean.parseBoolean(msg);
            if (isDeny != isDenyTouch)
            {
                if (isDeny)
                {
                    Toast.makeText(InGameActivity.this,getResources().getString(R.string.lock),Toast.LENGTH_SHORT).show();
                    AnalyticsTracker.getInstance().trackEvent("game_ui_locked");
                }
                else
                {
                    Toast.makeText(InGameActivity.this,getResources().getString(R.string.unlock),Toast.LENGTH_SHORT).show();
                    AnalyticsTracker.getInstance().trackEvent("game_ui_unlocked");

                    // Unlocking marks step 1 done and step 2 current with its tip.
                    ProgressInfo progressInfo = progressInfoList.get(1);
                    progressInfo.setStatus(2);
                    progressInfo.setWhiteLine(true);

                    progressInfo = progressInfoList.get(2);
                    progressInfo.setStatus(1);
                    progressInfo.setShowTip(true);

                    // A trimmed copy is shown so that progressInfoList keeps all four items for
                    // later index access. After the two removals the adapter shows only steps 2
                    // and 3, until onStreamMessage sets all four again.
                    List<ProgressInfo> dataList = new ArrayList<>();
                    dataList.addAll(progressInfoList);
                    dataList.remove(0);
                    dataList.remove(0);
                    progressAdapter.setData(dataList);

                    click_btn.setVisibility(View.VISIBLE);
                    click_btn.setTextColor(getResources().getColor(R.color.color_7b7b7b));
                    click_btn.setText(getResources().getString(R.string.stop_farming));
                    click_btn.setBackgroundResource(R.drawable.click_btn_black);

                    // Stop farming posts StopGameEvent with the game's short name and then closes
                    // the screen.
                    click_btn.setOnClickListener(view -> {
                        EventBus.getDefault().post(new StopGameEvent(gameShortName));
                        finish();
                    });

                    // The mask goes away once touches are allowed.
                    mask_layout.setVisibility(View.GONE);
                }
                // Set after the UI work so the comparison above uses the previous state.
                isDenyTouch = isDeny;
            }
        });
    }

    /**
     * Renders the ProgressInfo rows. Each row's views come from progress_item and are bound into
     * its ViewHolder.
     */
    public class ProgressAdapter extends BaseAdapter<ProgressInfo>
    {

        public ProgressAdapter(Context context)
        {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new ViewHolder();
        }

        final class ViewHolder extends BaseViewHolder
        {

            @BindView(R.id.circle_iv)
            AppCompatImageView circle_iv;
            @BindView(R.id.line_iv)
            View line_iv;
            @BindView(R.id.des_txt)
            MiveviaCustomTextView des_txt;
            @BindView(R.id.tip_txt)
            MiveviaCustomTextView tip_txt;

            public ViewHolder()
            {
                super(R.layout.progress_item);
            }

            /**
             * Status 0 is pending (grey, dp42), 1 is current (dp54, raised by dp4, white), 2 is
             * done and 3 is done in yellow (both dp42, white). Any other status leaves the icon as
             * the recycled row had it.
             */
            @Override
            public void onBindView(int position)
            {
                ProgressInfo progressInfo = getData().get(position);
                String des = progressInfo.getDes();

                des_txt.setText(des);

                int status = progressInfo.getStatus();
                boolean isShowTip = progressInfo.isShowTip();
                String tip = progressInfo.getTip();
                tip_txt.setText(tip);

                boolean isWhiteLine = progressInfo.isWhiteLine();

                // These params are changed in place and set back after the switch so the new size
                // takes effect.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) circle_iv.getLayoutParams();

                switch (status)
                {
                    case 0:
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp42);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp42);
                        layoutParams.topMargin = 0;

                        circle_iv.setImageResource(R.drawable.default_progress_icon);
                        des_txt.setTextColor(getResources().getColor(R.color.color_7b7b7b));
                        break;
                    case 1:
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp54);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp54);
                        layoutParams.topMargin = -(int) (getResources().getDimension(R.dimen.dp4));

                        circle_iv.setImageResource(R.drawable.select_progress_icon);
                        des_txt.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp42);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp42);
                        layoutParams.topMargin = 0;

                        circle_iv.setImageResource(R.drawable.finish_progress_icon);
                        des_txt.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp42);
                        layoutParams.height = (int) getResources().getDimension(R.dimen.dp42);
                        layoutParams.topMargin = 0;

                        circle_iv.setImageResource(R.drawable.finish_yellow_progress_icon);
                        des_txt.setTextColor(Color.WHITE);
                        break;
                }

                circle_iv.setLayoutParams(layoutParams);

                // The tip is shown only when the row asks for it; its text is set either way.
                if (isShowTip)
                {
                    tip_txt.setVisibility(View.VISIBLE);
                }
                else
                {
                    tip_txt.setVisibility(View.GONE);
                }

                if (isWhiteLine)
                {
                    line_iv.setBackgroundColor(Color.WHITE);
                }
                else
                {
                    line_iv.setBackgroundColor(getResources().getColor(R.color.color_7b7b7b));
                }

                // The connector line is hidden on the last row, so four rows show three lines and
                // the trimmed two-row list shows one.
                if (position == getData().size() - 1)
                {
                    line_iv.setVisibility(View.GONE);
                }
                else
                {
                    line_iv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Static and holding the activity weakly, so pending ticks do not keep a destroyed activity
     * alive. Each tick re-posts itself until onDestroy removes message 1.
     */
    private static class InGameHandler extends Handler
    {
        private WeakReference<InGameActivity> weakReference;

        private InGameHandler(InGameActivity activity)
        {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Once the activity is collected, the tick stops because nothing re-posts it.
            InGameActivity activity = weakReference.get();
            if (activity == null)
            {
                return;
            }

            // Counts the seconds spent in the game
            if (msg.what == 1)
            {
                activity.countSeconds++;
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Throttles the locked warning. For example, touches at 0 ms, 1500 ms and 2500 ms warn only at
     * 0 and 2500, since 1500 is not more than 2000.
     */
    private void toastScriptGoing()
    {
        if (isDenyTouch && System.currentTimeMillis() - mLastMillisShowToast > 2000)
        {
            ToastUtil.showWarn(InGameActivity.this, R.string.working_locked);
            mLastMillisShowToast = System.currentTimeMillis();
        }
    }

    @Override
    public void onClientMsg(Object... args)
    {

    }

    /**
     * Finds this game's record by short name in the fresh list. It logs exit_cloud_game with that
     * record's sign-in state, the runtime seconds and the click count, then logs quit_game. A null
     * hookInfo or response lands in the catch.
     */
    @Override
    public void getGameListSuccess(GameListResponse response)
    {
        try
        {
            List<HookInfo> dataList = response.getData().getRecords();
            for(int i = 0;i<dataList.size();i++)
            {
                // Each matching record logs once, so duplicate records produce duplicate events.
                if(hookInfo.getGame_name_short().equals(dataList.get(i).getGame_name_short()))
                {
                    Map<String,String> dataMap = new ArrayMap<>();
                    dataMap.put("game_name",hookInfo.getGame_name());
                    if(dataList.get(i).is_sign_in())
                    {
                        dataMap.put("game_login_status","LoggedIn");
                    }
                    else
                    {
                        dataMap.put("game_login_status","Offline");
                    }

                    dataMap.put("cloud_game_runtime",countSeconds+"");
                    dataMap.put("click_count",clickCounts+"");
                    AnalyticsTracker.getInstance().trackEventWithProps("exit_cloud_game",dataMap);

                    Map<String,String> quitProps = new ArrayMap<>();
                    quitProps.put("game_name",hookInfo.getGame_name_short());
                    AnalyticsTracker.getInstance().trackEventWithProps("quit_game",quitProps);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void getGameListFailure(Throwable e)
    {

    }

    /**
     * Always ends the loading state. On code 0 with a live peer, it tells the remote side to stop
     * the script and unlocks touches without a toast. The button then posts StopGameEvent and
     * closes the screen.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void stopScriptSuccess(BaseResponse baseResponse) {
        showComplete();
        if (baseResponse.getCode() == 0)
        {
            if (mPeerConnClient != null)
            {
                mPeerConnClient.sendMessage("script>stop");
                isDenyTouch = false;
                run_script.setBackgroundResource(R.drawable.quit_game_bg);
                run_script.setText(getString(R.string.run_the_script));
                run_script.setOnTouchListener((view1, motionEvent) ->
                {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        EventBus.getDefault().post(new StopGameEvent(gameShortName));
                        finish();
                    }
                    return true;
                });
            }
        }

    }

    /**
     * Only ends the loading state; the button keeps its stop action, so the user can try again.
     */
    @Override
    public void stopScriptFailure(Throwable throwable) {
        showComplete();

    }
}
