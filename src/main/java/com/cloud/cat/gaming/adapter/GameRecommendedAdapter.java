/*
 * Turns each HookInfo into a card holder whose positive and negative sides repeat the same game's
 * name, recently played text and icon, so either side shows the same game; short_description_txt
 * and effect_txt are set once. viewType is not read, so all rows share one holder type.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.HookInfo;

/**
 * Lists recommended games as cards: name, icon, last played, description and efficiency.
 * No screen uses it, and its holder names no row layout (0).
 */
public class GameRecommendedAdapter extends BaseAdapter<HookInfo> {

    public GameRecommendedAdapter(Context context) {
        super(context);
    }

    @Override
    public GameRecommendedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameRecommendedAdapter.ViewHolder();
    }

    /**
      * Holder whose fields are set only by its ViewBinding and nulled again on unbind. It passes 0 to
      * the base constructor, where the other holders here pass a layout resource.
      */
    final class ViewHolder extends BaseAdapter.BaseViewHolder {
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

        protected ViewHolder() {
            super(0);
        }

        @Override
        public void onBindView(int position) {
            // Holders are recycled, so views this method does not write, such as card_view_bg or
            // min_ago_number_label, keep whatever an earlier bind or the layout left in them.
            HookInfo game = getData().get(position);
            // Writing both sides keeps them in step; a change to one side's field has to be
            // mirrored on the other.
            positive_game_name.setText(game.getGame_name());
            negative_game_name.setText(game.getGame_name());
            positive_recently_played.setText(game.getRecently_played());
            negative_recently_played.setText(game.getRecently_played());
            short_description_txt.setText(game.getShort_description());
            effect_txt.setText(game.getEfficiency());
            // Each side issues its own ImageRequest for the same icon URL, so a change to how
            // icons load must be made on both lines.
            ImageRequest.with(getContext()).url(game.getIcon()).into(positive_game_icon);
            ImageRequest.with(getContext()).url(game.getIcon()).into(negative_game_icon);
        }
    }
}
