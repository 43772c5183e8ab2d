/*
 * Looks up the fifteen views of one GameRecommendedAdapter.ViewHolder in its inflated item view
 * and stores each in the matching holder field, then clears them all again on unbind. Every lookup
 * is required, so a missing id or a view of another type fails at construction instead of leaving
 * a null field. The target reference is the shared state that marks whether unbind has already
 * run.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class GameRecommendedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private GameRecommendedAdapter.ViewHolder target;

  public GameRecommendedAdapter$ViewHolder_ViewBinding(GameRecommendedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType finds the id under source and casts it to the given
    // class; the quoted field name is used only in the exception message when the view is missing
    // or has the wrong type.
    target.card_view_bg = Utils.findRequiredViewAsType(source, R.id.card_view_bg, "field 'card_view_bg'", AppCompatImageView.class);
    target.positive_side = Utils.findRequiredViewAsType(source, R.id.positive_side, "field 'positive_side'", RelativeLayout.class);
    target.positive_recently_played = Utils.findRequiredViewAsType(source, R.id.positive_recently_played, "field 'positive_recently_played'", AppCompatTextView.class);
    target.positive_game_name = Utils.findRequiredViewAsType(source, R.id.positive_game_name, "field 'positive_game_name'", AppCompatTextView.class);
    target.positive_game_icon = Utils.findRequiredViewAsType(source, R.id.positive_game_icon, "field 'positive_game_icon'", AppCompatImageView.class);
    target.negative_side = Utils.findRequiredViewAsType(source, R.id.negative_side, "field 'negative_side'", RelativeLayout.class);
    target.negative_game_icon = Utils.findRequiredViewAsType(source, R.id.negative_game_icon, "field 'negative_game_icon'", AppCompatImageView.class);
    target.negative_game_name = Utils.findRequiredViewAsType(source, R.id.negative_game_name, "field 'negative_game_name'", AppCompatTextView.class);
    target.negative_recently_played = Utils.findRequiredViewAsType(source, R.id.negative_recently_played, "field 'negative_recently_played'", AppCompatTextView.class);
    target.effect_txt = Utils.findRequiredViewAsType(source, R.id.effect_txt, "field 'effect_txt'", AppCompatTextView.class);
    target.short_description_txt = Utils.findRequiredViewAsType(source, R.id.short_description_txt, "field 'short_description_txt'", AppCompatTextView.class);
    // Typed as LinearLayout, unlike the RelativeLayout sides, so this id's element in the layout
    // must be a LinearLayout.
    target.run_this_bot_layout = Utils.findRequiredViewAsType(source, R.id.run_this_bot_layout, "field 'run_this_bot_layout'", LinearLayout.class);
    target.coc_resourse_info_layout = Utils.findRequiredViewAsType(source, R.id.coc_resourse_info_layout, "field 'coc_resourse_info_layout'", RelativeLayout.class);
    target.min_ago_number_label = Utils.findRequiredViewAsType(source, R.id.min_ago_number_label, "field 'min_ago_number_label'", AppCompatTextView.class);
    target.coc_res_info_label = Utils.findRequiredViewAsType(source, R.id.coc_res_info_label, "field 'coc_res_info_label'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GameRecommendedAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views, so they can be
    // released even if the holder outlives them.
    target.card_view_bg = null;
    target.positive_side = null;
    target.positive_recently_played = null;
    target.positive_game_name = null;
    target.positive_game_icon = null;
    target.negative_side = null;
    target.negative_game_icon = null;
    target.negative_game_name = null;
    target.negative_recently_played = null;
    target.effect_txt = null;
    target.short_description_txt = null;
    target.run_this_bot_layout = null;
    target.coc_resourse_info_layout = null;
    target.min_ago_number_label = null;
    target.coc_res_info_label = null;
  }
}
