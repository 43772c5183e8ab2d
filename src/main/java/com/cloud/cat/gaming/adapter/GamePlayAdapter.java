/*
 * Shows one row per HookInfo game and draws the row at selectedPosition as selected. The selected
 * row's action buttons depend on whether the game is hooking and whether it is signed in. Other
 * rows show a running or ready status, and tapping one asks itemSelectListener to move the
 * selection. Every button forwards to one of eight optional listener fields, which are read at
 * click time. While a game is hooking, its row's run-time counter advances through TimerHandler.
 * updateRunTime and tickTimer each replace the row's pending one-second message, and tickTimer
 * requests a "handleTimer" partial rebind that redraws the time.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.prefs.AppUtils;
import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.widget.MiveviaCustomTextView;
import com.cloud.cat.gaming.world.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class GamePlayAdapter
        extends BaseAdapter<HookInfo>
{
    /**
     * Index of the row drawn as selected; the default of 0 means the first row starts selected. It
     * is compared with each bound position, so a value that matches no row, such as -1, makes
     * every available row draw as unselected.
     */
    private int selectedPosition = 0;
    /**
     * 点击添加登录的监听事件
     */
    private LoginListener loginListener;
    /**
     * 停止挂机的监听事件
     */
    private StopListener stopListener;
    /**
     * 开始挂机的监听事件
     */
    private StartListener startListener;
    /**
     * 启动游戏的监听事件
     */
    private PlayListener playListener;
    /**
     * 查看挂机进程的监听事件
     */
    private ProcessListener processListener;
    /**
     * item选中的监听事件
     */
    private ItemSelectListener itemSelectListener;
    /**
     * Item长按事件
     */
    private LongClickListener longClickListener;
    /**
     * 删除按钮监听事件
     */
    private CloseListener closeListener;


    public GamePlayAdapter(Context context)
    {
        super(context);
    }

    /**
     * 设置选中的item
     */
    public void setSelectedPosition(int selectedPosition)
    {
        // Only stores the index and redraws nothing. The old and new rows must be rebound before
        // the highlight moves.
        this.selectedPosition = selectedPosition;
    }
    /**
     * 获取选中的item
     */
    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    @Override
    public GamePlayAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every call builds a new inner ViewHolder, which passes the item_game_play layout id to
        // BaseViewHolder. viewType is ignored, so all rows share one layout.
        return new ViewHolder();
    }

    /**
     * Delivers per-row timer ticks back to the adapter. The class is static and holds the adapter
     * only through a WeakReference, so queued messages do not keep the adapter alive. Once the
     * adapter is collected, handleMessage drops the tick and that row's chain stops.
     */
    public static class TimerHandler
            extends Handler
    {
        private WeakReference<GamePlayAdapter> adapterRef;

        @Override
        public void handleMessage(Message msg)
        {
            GamePlayAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // msg.what carries the row position and msg.obj carries the HookInfo, as set by
            // tickTimer and updateRunTime. The cast fails if a message on this handler carries any
            // other kind of object.
            adapter.tickTimer((HookInfo)msg.obj, msg.what);
        }


        private TimerHandler(GamePlayAdapter gamePlayAdapter)
        {
            adapterRef = new WeakReference<>(gamePlayAdapter);
        }
    }

    /**
     * Built during adapter construction through the no-argument Handler constructor. It therefore
     * runs on the Looper of the constructing thread, which must have one. Messages on this handler
     * are keyed by row position through what, so removeMessages(position) touches only that row's
     * tick.
     */
    public GamePlayAdapter.TimerHandler timerHandler = new GamePlayAdapter.TimerHandler(this);

    /**
     * Adds one to spend_time per tick, so with the 1000 ms delay it counts roughly seconds.
     * Removing before re-sending keeps at most one pending tick per position. Without the removal,
     * every extra send would start another chain and the counter would run faster. A game that
     * has stopped ends its chain.
     */
    public void tickTimer(HookInfo game, int position)
    {
        if (!game.isHooking()) {
            return;
        }
        game.setSpend_time(game.getSpend_time() + 1);
        timerHandler.removeMessages(position);
        Message msg = Message.obtain();
        msg.obj = game;
        msg.what = position;
        timerHandler.sendMessageDelayed(msg, 1000L);
        // The "handleTimer" payload makes onBindView(int, List) call updateRunTime, which shows
        // the new count and swaps the tick just queued for a fresh one. Example: the row is bound
        // with spend_time 10 and a tick is queued for one second later. That tick raises the value
        // to 11, queues the next tick and triggers a rebind, which shows 11 and requeues. The
        // count then climbs by about one per second.
        notifyItemChanged(position, "handleTimer");
    }

    /**
     * Non-static, so the bind code can read the adapter's data, selectedPosition, listeners and
     * timerHandler. Its view fields are package-private and are filled by
     * GamePlayAdapter$ViewHolder_ViewBinding, which lives in the same package.
     */
    public final class ViewHolder
            extends BaseViewHolder
    {
        AppCompatImageView down_btn_img;
        AppCompatImageView up_btn_img;
        LinearLayout down_btn_layout;
        LinearLayout up_btn_layout;
        CardView game_card;
        AppCompatTextView filfull_txt;
        AppCompatImageView filfull_iv;
        MiveviaCustomTextView black_txt;
        MiveviaCustomTextView purple_txt;
        MiveviaCustomTextView gold_txt;
        RelativeLayout resource_layout;
        AppCompatImageView gif_loader;
        MiveviaCustomTextView unavailable;
        AppCompatImageView close_iv;
        MiveviaCustomTextView run_time;
        LinearLayout sign_layout;
        LinearLayout time_layout;
        MiveviaCustomTextView game_name;
        AppCompatImageView selected_stroke;
        MiveviaCustomTextView sign_btn;
        MiveviaCustomTextView down_btn;
        MiveviaCustomTextView up_btn;
        MiveviaCustomTextView ready_to_play;
        AppCompatImageView game_icon;
        MiveviaCustomTextView script_work_label;

        public ViewHolder()
        {
            super(R.layout.item_game_play);
        }

        /**
         * 更新删除按钮(删除按钮是否显示)
         * @param game
         */
        private void updateCloseButton(HookInfo game) {
            if (game.isCanDelete()) {
                close_iv.setVisibility(View.VISIBLE);
            } else {
                close_iv.setVisibility(View.GONE);
            }
        }

        /**
         * 显示游戏名
         */
        private void showGameName() {
            game_name.setVisibility(View.VISIBLE);
        }


        @Override
        public void onBindView(final int position) {
            // Full bind. The row's look is chosen by these checks in order: availability, then
            // selection, then hooking, then signed in. For example, an available, selected, idle,
            // signed-in game gets hideWorkViews and then bindPlayState, which leaves only the
            // start button showing.
            final HookInfo game = GamePlayAdapter.this.getData().get(position);
            boolean hooking = game.isHooking();
            boolean signed = game.is_sign_in();
            // The working animation is loaded into gif_loader on every full bind, whatever the
            // row's state. The state methods below decide whether gif_loader is visible.
            ImageRequest.with(GamePlayAdapter.this.getContext())
                    .skipMemory()
                    .resId(R.drawable.cloud_cat_work)
                    .into(gif_loader);
            game_name.setText(game.getGame_name_short());
            showGameName();
            //加载游戏图标
            loadGameIcon(game);
            //是否显示Item删除按钮
            updateCloseButton(game);

            // Unavailable rows get no click, long-click or close listeners in this bind, and lose
            // those a recycled view had.
            if(!game.isAvailable()){
                unavailable.setVisibility(View.VISIBLE);
                ready_to_play.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
                itemView.setOnLongClickListener(null);
                close_iv.setOnClickListener(null);
            }else{
                unavailable.setVisibility(View.INVISIBLE);
                if (GamePlayAdapter.this.selectedPosition == position) {
                    // Tapping the selected row does nothing, since the selection is already here.
                    // Clearing the listener also drops any select listener left by a recycled
                    // view.
                    this.itemView.setOnClickListener(null);
                    selected_stroke.setBackgroundResource(R.drawable.game_play_selected_bg);
                    ready_to_play.setVisibility(View.INVISIBLE);
                    if(hooking){
                        showStopState(position, game);
                        // updateRunTime both shows the current count and starts or restarts this
                        // row's one-second tick chain. Binding a hooking row is therefore what
                        // sets its counter running.
                        updateRunTime(position,game);
                    } else {
                        hideWorkViews();
                        if(signed){
                            bindPlayState(position, game);
                        } else {
                            showLoginState(position, game);
                        }
                    }
                } else {
                    ready_to_play.setVisibility(View.VISIBLE);
                    selected_stroke.setBackgroundResource(R.drawable.game_play_default_bg);
                    if(hooking){
                        showRunningState(position,game);
                        updateRunTime(position,game);
                    } else {
                        showReadyState();
                    }
                    // The lambda reads selectedPosition at tap time, so oldPos is the selection
                    // when clicked, while newPos is the position captured at bind. isAvailable is
                    // checked again because the same HookInfo may have changed since binding. The
                    // adapter never updates selectedPosition here; the listener has to.
                    this.itemView.setOnClickListener(v -> {
                        //点击item说明要切换位置,因为一次只能有一个游戏选中的
                        if (itemSelectListener != null && game.isAvailable()) {
                            itemSelectListener.onItemSelect(game, position, selectedPosition);
                        }
                    });
                }
                bindClickListeners(game, position);
            }
        }




        @Override
        public void onBindView(int position, List payloads) {
            // Only the first payload is read, so the list must not be empty and its first element
            // must be a non-null String. Any string other than "handleTimer" or "handleClick"
            // leaves the row unchanged.
            String handleType = (String)payloads.get(0);
            boolean hooking;
            boolean signed;
            if (handleType.equals("handleTimer")) {
                HookInfo game = GamePlayAdapter.this.getData().get(position);
                // A timer rebind redraws only the run time and requeues the tick. It does not
                // check hooking, so a stopped game's count is shown once more, and its next tick
                // ends in tickTimer.
                updateRunTime(position,game);
            }
            if (handleType.equals("handleClick")) {
                // A click rebind redoes the state part of a full bind. It skips reloading the
                // icon, name and animation, and skips updateRunTime, so the run-time text keeps
                // its last value until the next timer rebind. Unavailable rows keep whatever
                // listeners they already had.
                HookInfo game = GamePlayAdapter.this.getData().get(position);
                hooking = game.isHooking();
                signed = game.is_sign_in();
                //是否显示删除按钮
                updateCloseButton(game);
                if(!game.isAvailable()){
                    unavailable.setVisibility(View.VISIBLE);
                    ready_to_play.setVisibility(View.INVISIBLE);
                }else{
                    unavailable.setVisibility(View.INVISIBLE);
                    if (GamePlayAdapter.this.selectedPosition == position) {
                        this.itemView.setOnClickListener(null);
                        selected_stroke.setBackgroundResource(R.drawable.game_play_selected_bg);
                        ready_to_play.setVisibility(View.INVISIBLE);
                        if(hooking){
                            showStopState(position, game);
                        } else {
                            hideWorkViews();
                            if(signed){
                                bindPlayState(position, game);
                            } else {
                                showLoginState(position, game);
                            }
                        }
                    } else {
                        // Unlike the full bind, this branch never sets ready_to_play directly.
                        // showRunningState hides it and showReadyState shows it.
                        selected_stroke.setBackgroundResource(R.drawable.game_play_default_bg);
                        if(hooking){
                            showRunningState(position,game);
                        } else {
                            showReadyState();
                        }
                        this.itemView.setOnClickListener(v -> {
                            //点击item说明要切换位置,因为一次只能有一个游戏选中的
                            if (itemSelectListener != null && game.isAvailable()) {
                                itemSelectListener.onItemSelect(game, position, selectedPosition);
                            }
                        });
                    }
                    bindClickListeners(game, position);
                }
            }
        }

        /**
         * 点击Item选中某一个游戏后初始状态下需要显示的东西
         */
        private void hideWorkViews() {
            // Must run before bindPlayState or showLoginState in the selected, idle case. Those
            // two methods leave the time, label, animation and resource views as a previous state
            // left them.
            time_layout.setVisibility(View.INVISIBLE);
            script_work_label.setVisibility(View.GONE);
            gif_loader.setVisibility(View.GONE);
            resource_layout.setVisibility(View.GONE);
            filfull_iv.setVisibility(View.GONE);
            filfull_txt.setVisibility(View.GONE);
        }

        /**
         * 点击Item选中某一个游戏后,显示游戏状态
         * @param position
         * @param game
         */
        private void showStopState(int position, HookInfo game) {
            // State for a selected, hooking row: the time is shown, the up button opens the
            // process view and the down button stops hooking. script_work_label receives the
            // status text while it stays hidden.
            time_layout.setVisibility(View.VISIBLE);
            script_work_label.setVisibility(View.GONE);
            gif_loader.setVisibility(View.GONE);
            filfull_iv.setVisibility(View.GONE);
            filfull_txt.setVisibility(View.GONE);
            script_work_label.setText(game.getGame_status());
            // When the version state is 1 the process button is hidden, though it is still
            // configured below.
            if (UserManager.getInstance(GamePlayAdapter.this.getContext()).getVersionState() == 1) {
                up_btn_layout.setVisibility(View.GONE);
            } else {
                up_btn_layout.setVisibility(View.VISIBLE);
            }
            up_btn_layout.setBackgroundResource(R.drawable.game_play_tranparent_orange_stroke_bg);
            up_btn.setText(R.string.show_process);
            up_btn.setTextColor(GamePlayAdapter.this.getResources().getColor(R.color.color_fb8217));
            up_btn_img.setBackgroundResource(R.drawable.log_in_to_game_icon_orange);
            up_btn_layout.setOnClickListener(v -> {
                if (processListener != null) {
                    processListener.onProcess(game, position);
                }
            });
            down_btn_layout.setVisibility(View.VISIBLE);
            down_btn_layout.setBackgroundResource(R.drawable.full_orange_bg);
            down_btn.setText(R.string.stop);
            down_btn_img.setBackgroundResource(R.drawable.stop_the_bot_icon);
            down_btn_layout.setOnClickListener(v -> {
                if (stopListener != null) {
                    stopListener.onStop(game, position);
                }
            });
            sign_layout.setVisibility(View.INVISIBLE);
            // Only "coc" rows fill and show the resource panel. getGame_name_short must not be
            // null, and for "coc" rows getGameInfo must not be null.
            resource_layout.setVisibility(View.GONE);
            if (game.getGame_name_short().equals("coc")) {
                resource_layout.setVisibility(View.VISIBLE);
                int expected_benifit_time = game.getExpected_benifit_time();
                // Example: a value of 0 hides the fill hint, 1 shows benifit_time3, and 5 shows
                // benifit_time1 + "5" + benifit_time2.
                if (expected_benifit_time == 0) {
                    filfull_iv.setVisibility(View.GONE);
                    filfull_txt.setVisibility(View.GONE);
                } else {
                    if (expected_benifit_time == 1) {
                        filfull_iv.setVisibility(View.VISIBLE);
                        filfull_txt.setVisibility(View.VISIBLE);
                        filfull_txt.setText(GamePlayAdapter.this.getString(R.string.benifit_time3));
                    } else {
                        filfull_iv.setVisibility(View.VISIBLE);
                        filfull_txt.setVisibility(View.VISIBLE);
                        filfull_txt.setText(GamePlayAdapter.this.getString(R.string.benifit_time1) + expected_benifit_time + GamePlayAdapter.this.getString(R.string.benifit_time2));
                    }
                }
                gold_txt.setText(game.getGameInfo().getGold());
                purple_txt.setText(game.getGameInfo().getElixir());
                black_txt.setText(game.getGameInfo().getDark_elixir());
            }
        }

        /**
         * 未选中的item显示运行的状态
         * @param game
         */
        private void showRunningState(int position, HookInfo game) {
            // State for an unselected, hooking row: the status label, working animation and time
            // are shown, and both buttons and ready_to_play are hidden. The coc resource panel
            // follows the same rules as in showStopState.
            time_layout.setVisibility(View.VISIBLE);
            script_work_label.setVisibility(View.VISIBLE);
            gif_loader.setVisibility(View.VISIBLE);
            filfull_iv.setVisibility(View.GONE);
            filfull_txt.setVisibility(View.GONE);
            script_work_label.setText(game.getGame_status());
            up_btn_layout.setVisibility(View.GONE);
            down_btn_layout.setVisibility(View.GONE);
            sign_layout.setVisibility(View.INVISIBLE);
            ready_to_play.setVisibility(View.INVISIBLE);
            resource_layout.setVisibility(View.GONE);
            if (game.getGame_name_short().equals("coc")) {
                resource_layout.setVisibility(View.VISIBLE);
                int expected_benifit_time = game.getExpected_benifit_time();
                if (expected_benifit_time == 0) {
                    filfull_iv.setVisibility(View.GONE);
                    filfull_txt.setVisibility(View.GONE);
                } else {
                    if (expected_benifit_time == 1) {
                        filfull_iv.setVisibility(View.VISIBLE);
                        filfull_txt.setVisibility(View.VISIBLE);
                        filfull_txt.setText(GamePlayAdapter.this.getString(R.string.benifit_time3));
                    } else {
                        filfull_iv.setVisibility(View.VISIBLE);
                        filfull_txt.setVisibility(View.VISIBLE);
                        filfull_txt.setText(GamePlayAdapter.this.getString(R.string.benifit_time1) + expected_benifit_time + GamePlayAdapter.this.getString(R.string.benifit_time2));
                    }
                }
                gold_txt.setText(game.getGameInfo().getGold());
                purple_txt.setText(game.getGameInfo().getElixir());
                black_txt.setText(game.getGameInfo().getDark_elixir());
            }
        }

        /**
         * 游戏默认的状态,
         */
        private void showReadyState() {
            // State for an unselected, idle row: every work view and button is hidden and only
            // ready_to_play is shown. This undoes whatever a recycled or previously hooking row
            // displayed.
            time_layout.setVisibility(View.INVISIBLE);
            script_work_label.setVisibility(View.INVISIBLE);
            filfull_iv.setVisibility(View.GONE);
            filfull_txt.setVisibility(View.GONE);
            gif_loader.setVisibility(View.GONE);
            up_btn_layout.setVisibility(View.GONE);
            down_btn_layout.setVisibility(View.GONE);
            sign_layout.setVisibility(View.INVISIBLE);
            ready_to_play.setVisibility(View.VISIBLE);
            resource_layout.setVisibility(View.GONE);
            filfull_iv.setVisibility(View.GONE);
            filfull_txt.setVisibility(View.GONE);
        }

        /**
         * 绑定播放/运行按钮
         * @param position
         * @param game
         */
        private void bindPlayState(int position, HookInfo game) {
            // The up button gets the play label and play listener but stays GONE. In this state
            // only the start button can be tapped.
            up_btn_layout.setVisibility(View.GONE);
            up_btn_layout.setBackgroundResource(R.drawable.game_play_tranparent_orange_stroke_bg);
            up_btn.setText(R.string.play_the_game);
            up_btn.setTextColor(GamePlayAdapter.this.getResources().getColor(R.color.color_fb8217));
            up_btn_img.setBackgroundResource(R.drawable.log_in_to_game_icon_orange);
            up_btn_layout.setOnClickListener(v -> {
                if (playListener != null) {
                    playListener.onPlay(game, position);
                }
            });
            down_btn_layout.setVisibility(View.VISIBLE);
            down_btn_layout.setBackgroundResource(R.drawable.full_orange_bg);
            down_btn.setText(R.string.start);
            down_btn_img.setBackgroundResource(R.drawable.run_the_bot_icon_black);
            down_btn_layout.setOnClickListener(v -> {
                if (startListener != null) {
                    startListener.onStart(game, position);
                }
            });
            sign_layout.setVisibility(View.INVISIBLE);
        }

        /**
         * 绑定登录按钮
         * @param position
         * @param game
         */
        private void showLoginState(int position, HookInfo game) {
            up_btn_layout.setVisibility(View.GONE);
            down_btn_layout.setVisibility(View.GONE);
            // Both action buttons give way to sign_layout. The login listener goes on sign_btn
            // itself, not on its layout.
            sign_layout.setVisibility(View.VISIBLE);
            sign_btn.setText(R.string.log_in_to_your_game);
            sign_btn.setOnClickListener(v -> {
                if (loginListener != null) {
                    loginListener.onLogin(game, position);
                }
            });
        }

        /**
         * 更新运行时间
         * @param position
         * @param game
         */
        private void updateRunTime(int position, HookInfo game) {
            // Shows spend_time as AppUtils.formatTime renders it, then replaces any pending tick
            // for this position with one due a second later. The count itself is not changed here;
            // only tickTimer adds to it.
            String timer = AppUtils.formatTime(game.getSpend_time());
            run_time.setText(timer);
            timerHandler.removeMessages(position);
            Message msg = Message.obtain();
            msg.obj = game;
            msg.what = position;
            timerHandler.sendMessageDelayed(msg, 1000L);
        }

        /**
         * 加载游戏图片
         * @param game
         */
        private void loadGameIcon(HookInfo game) {
            // Version state 1 shows the cloud_cat_logo resource instead of the remote icon.
            if (UserManager.getInstance(GamePlayAdapter.this.getContext()).getVersionState() == 1) {
                game_icon.setBackgroundResource(R.mipmap.cloud_cat_logo);
            } else {
                // radius receives the dp30 dimension converted to pixels and cut to an int.
                ImageRequest.with(GamePlayAdapter.this.getContext())
                        .url(game.getIcon())
                        .radius((int)GamePlayAdapter.this.getResources().getDimension(R.dimen.dp30))
                        .into(game_icon);
            }
        }

        /**
         * 各种按钮点击事件
         */
        private void bindClickListeners(HookInfo game, int position) {
            //长按item
            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.onLongClick(game, position);
                }
                // Returning true consumes the long press even when no listener is set, so the
                // press never goes on to the click listener.
                return true;
            });
            //close item
            close_iv.setOnClickListener(v -> {
                if (closeListener != null) {
                    closeListener.onClose(game, position);
                }
            });
        }
    }

    public interface ActionMarker {}

    /**
     * 点击登录的监听事件
     */
    public interface LoginListener
    {
        /**
         * Sent from sign_btn of a selected, idle row whose game is not signed in.
         */
        void onLogin(HookInfo game, int position);
    }

    /**
     * 停止挂机的监听
     */
    public interface StopListener
    {
        /**
         * Sent from the down button of a selected, hooking row, as set up in showStopState.
         */
        void onStop(HookInfo game, int position);
    }

    /**
     * 开启挂机的监听
     */
    public interface StartListener
    {
        /**
         * Sent from the down button of a selected, idle, signed-in row, as set up in
         * bindPlayState.
         */
        void onStart(HookInfo game, int position);
    }

    /**
     * 启动游戏的监听
     */
    public interface PlayListener
    {
        /**
         * Wired in bindPlayState to the up button, which that method leaves GONE.
         */
        void onPlay(HookInfo game, int position);
    }

    /**
     * 查看挂机流程的监听
     */
    public interface ProcessListener
    {
        /**
         * Wired in showStopState to the up button, which is hidden when the version state is 1.
         */
        void onProcess(HookInfo game, int position);
    }

    /**
     * 点击item的监听
     */
    public interface ItemSelectListener
    {
        /**
         * newPos is the tapped row's bound position, and oldPos is the adapter's selectedPosition
         * when tapped. The adapter leaves selectedPosition unchanged, so implementers set it and
         * refresh both rows.
         */
        void onItemSelect(HookInfo game, int newPos, int oldPos);
    }

    /**
     * item长按监听
     */
    public interface LongClickListener
    {
        void onLongClick(HookInfo game, int position);
    }

    /**
     * 点击item的删除按钮
     */
    public interface CloseListener
    {
        /**
         * Sent from close_iv, which updateCloseButton shows only when isCanDelete is true.
         */
        void onClose(HookInfo game, int position);
    }

    /**
     * Each setter replaces the single stored listener, and null clears it. Every call site checks
     * for null before invoking. Bound click lambdas read these fields at click time, so a listener
     * set after binding takes effect without a rebind.
     */
    public void setLoginListener(LoginListener l) {
        this.loginListener = l;
    }

    public void setStopListener(StopListener l) {
        this.stopListener = l;
    }

    public void setStartListener(GamePlayAdapter.StartListener l) {
        this.startListener = l;
    }

    public void setPlayListener(GamePlayAdapter.PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setProcessListener(GamePlayAdapter.ProcessListener l) {
        this.processListener = l;
    }

    public void setItemSelectListener(GamePlayAdapter.ItemSelectListener l) {
        this.itemSelectListener = l;
    }

    public void setLongClickListener(GamePlayAdapter.LongClickListener l) {
        this.longClickListener = l;
    }

    public void setCloseListener(GamePlayAdapter.CloseListener l) {
        this.closeListener = l;
    }

    public void setActionMarker(GamePlayAdapter.ActionMarker l) {}
}
