package com.cloud.cat.gaming.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter2;

/**
 * Holder whose fields are set only by its ViewBinding and nulled again on unbind. It passes 0 to
 * the base constructor, where the other holders here pass a layout resource.
 */
final class GameRecommendedAdapter$ViewHolder extends BaseAdapter2.BaseViewHolder {
  AppCompatImageView card_view_bg;

  LinearLayout run_this_bot_layout;

  RelativeLayout negative_side;

  RelativeLayout positive_side;

  RelativeLayout coc_resourse_info_layout;

  AppCompatTextView coc_res_info_label;

  AppCompatTextView positive_game_name;

  AppCompatTextView short_description_txt;

  AppCompatTextView effect_txt;

  AppCompatTextView min_ago_number_label;

  AppCompatTextView positive_recently_played;

  AppCompatTextView negative_game_name;

  AppCompatTextView negative_recently_played;

  AppCompatImageView positive_game_icon;

  AppCompatImageView negative_game_icon;

  protected GameRecommendedAdapter$ViewHolder() {
    super(0);
  }
}
