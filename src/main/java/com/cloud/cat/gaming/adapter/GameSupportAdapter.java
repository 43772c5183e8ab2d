/*
 * Shows HookInfo entries as cards, each with a 16:9 background sized from the screen width, an
 * icon, a name, a recently-played line, a description and an efficiency text. The card size is
 * computed once in the constructor and applied to every bound row, while onBindView reads the
 * BaseAdapter data list by position. Taps on the run layout go to an optional ItemActionListener
 * that the host sets through setActionListener.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;

import app.prefs.ScreenUtil;
import app.image.ImageRequest;

public class GameSupportAdapter extends BaseAdapter<HookInfo> {
  /**
   * Card size in pixels, set only in the constructor and reused for every row.
   */
  private int itemWidth = 0;

  private int itemHeight = 0;

  private ItemActionListener actionListener;

  public void setActionListener(ItemActionListener actionListener) {
    this.actionListener = actionListener;
  }

  public GameSupportAdapter(Context context) {
    super(context);
    // The context must be a MainActivity or the cast throws ClassCastException. Example: a 1080 px
    // screen with dp60 resolving to 180 px gives itemWidth 900, then itemHeight 900 / 16 * 9 =
    // 506.25, truncated to 506.
    this.itemWidth = ScreenUtil.getScreenWidth((MainActivity) context) - (int) getResources().getDimension(R.dimen.dp60);
    // 16:9 card
    this.itemHeight = (int) ((this.itemWidth * 1.0f / 16.0f) * 9.0f);
  }

  @Override
  public GameSupportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new GameSupportAdapter.ViewHolder();
  }

  /**
   * Receives the row's HookInfo, its position and its is_added value as read when the row was
   * bound.
   */
  public interface ItemActionListener {
    void onItemAction(HookInfo hookInfo, int position, boolean isAdded);
  }

  final class ViewHolder extends BaseAdapter.BaseViewHolder {

    AppCompatImageView card_view_bg;

    AppCompatTextView recently_played;

    AppCompatTextView game_name;

    AppCompatImageView game_icon;

    AppCompatTextView effect_txt;

    AppCompatTextView short_description_txt;

    LinearLayout run_this_bot_layout;

    public ViewHolder() {
      super(R.layout.recycler_game_support_item);
    }

    @Override
    public void onBindView(int position) {
      HookInfo hookInfo = getData().get(position);

      String recentlyPlayed = hookInfo.getRecently_played()+ " " + getResources().getString(R.string.recently_play_label);
      recently_played.setText(recentlyPlayed);

      // Assumes card_view_bg sits in a RelativeLayout; params of any other parent type would fail
      // this cast.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_view_bg.getLayoutParams();
      layoutParams.width = itemWidth;
      layoutParams.height = itemHeight;
      card_view_bg.setLayoutParams(layoutParams);

      UserManager userManager = UserManager.getInstance(getContext());
      // Version state 1 gets the fixed logo and the short name. Any other loads the remote icon
      // with dp16 corners and shows the full name.
      if (userManager.getVersionState() == 1) {
        game_icon.setBackgroundResource(R.mipmap.cloud_cat_logo);
      }
      else {
        ImageRequest.with(getContext())
            .url(hookInfo.getIcon())
            .radius((int) getResources().getDimension(R.dimen.dp16))
            .into(game_icon);
      }

      if (userManager.getVersionState() == 1) {
        game_name.setText(hookInfo.getGame_name_short());
      }
      else {
        game_name.setText(hookInfo.getGame_name());
      }

      // Copied into a final local so the lambda keeps the value read at bind time; a later change
      // to the entry is not seen until the row is bound again.
      final boolean is_added = hookInfo.is_added();
      run_this_bot_layout.setOnClickListener(v -> {
        if (actionListener != null) {
          actionListener.onItemAction(hookInfo, position, is_added);
        }
      });

      String shortDescription = hookInfo.getShort_description();
      String effect = hookInfo.getEfficiency();
      short_description_txt.setText(shortDescription);
      effect_txt.setText(effect);
    }
  }
}
