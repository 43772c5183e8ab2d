/*
 * Fills the seven view fields of a GameSupportAdapter.ViewHolder from its inflated item view and
 * clears them on unbind. Each lookup is required, so the item layout must contain every id with
 * the matching widget type or construction throws.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class GameSupportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameSupportAdapter.ViewHolder target;

  public GameSupportAdapter$ViewHolder_ViewBinding(GameSupportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.card_view_bg = Utils.findRequiredViewAsType(source, R.id.card_view_bg, "field 'card_view_bg'", AppCompatImageView.class);
    target.recently_played = Utils.findRequiredViewAsType(source, R.id.recently_played, "field 'recently_played'", AppCompatTextView.class);
    target.game_name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game_name'", AppCompatTextView.class);
    target.game_icon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'game_icon'", AppCompatImageView.class);
    target.effect_txt = Utils.findRequiredViewAsType(source, R.id.effect_txt, "field 'effect_txt'", AppCompatTextView.class);
    target.short_description_txt = Utils.findRequiredViewAsType(source, R.id.short_description_txt, "field 'short_description_txt'", AppCompatTextView.class);
    // run_this_bot_layout is the view GameSupportAdapter attaches its click listener to, so it
    // must be bound before onBindView runs.
    target.run_this_bot_layout = Utils.findRequiredViewAsType(source, R.id.run_this_bot_layout, "field 'run_this_bot_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameSupportAdapter.ViewHolder target = this.target;
    // Guards against a double unbind: the first call nulls target, the second throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields go back to null, so any use of them after unbind throws
    // NullPointerException.
    target.card_view_bg = null;
    target.recently_played = null;
    target.game_name = null;
    target.game_icon = null;
    target.effect_txt = null;
    target.short_description_txt = null;
    target.run_this_bot_layout = null;
  }
}
