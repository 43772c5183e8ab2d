/*
 * Connects the twenty-five views of a GamePlayAdapter row to the holder's package-private fields,
 * and later disconnects them. The constructor fills every field from the given row view, and
 * unbind sets the same fields back to null. Both lists must match the ViewHolder field list, so
 * any field added there needs a lookup here and a reset in unbind.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.widget.MiveviaCustomTextView;
import com.cloud.cat.gaming.world.R;

public final class GamePlayAdapter$ViewHolder_ViewBinding
    implements Unbinder
{
    /**
     * The holder being bound. It becomes null once unbind has run, which is how a repeated unbind
     * is detected.
     */
    private GamePlayAdapter.ViewHolder target;
    
    /**
     * Each lookup searches under view for the id and casts the result to the given class.
     * findRequiredViewAsType throws when the id is absent, and the quoted field name appears only
     * in that error text. If a lookup fails partway, the earlier fields are already set on target.
     */
    public GamePlayAdapter$ViewHolder_ViewBinding(GamePlayAdapter.ViewHolder target, View view)
    {
        this.target = target;
        target.game_icon = Utils.findRequiredViewAsType(view, R.id.game_icon, "field 'game_icon'", AppCompatImageView.class);
        target.script_work_label = Utils.findRequiredViewAsType(view, R.id.script_work_label, "field 'script_work_label'", MiveviaCustomTextView.class);
        target.ready_to_play = Utils.findRequiredViewAsType(view, R.id.ready_to_play, "field 'ready_to_play'", MiveviaCustomTextView.class);
        target.up_btn = Utils.findRequiredViewAsType(view, R.id.up_btn, "field 'up_btn'", MiveviaCustomTextView.class);
        target.down_btn = Utils.findRequiredViewAsType(view, R.id.down_btn, "field 'down_btn'", MiveviaCustomTextView.class);
        target.sign_btn = Utils.findRequiredViewAsType(view, R.id.sign_btn, "field 'sign_btn'", MiveviaCustomTextView.class);
        target.selected_stroke = Utils.findRequiredViewAsType(view, R.id.selected_stroke, "field 'selected_stroke'", AppCompatImageView.class);
        target.game_name = Utils.findRequiredViewAsType(view, R.id.game_name, "field 'game_name'", MiveviaCustomTextView.class);
        // Layouts are bound as containers. GamePlayAdapter shows and hides time_layout,
        // sign_layout and the button layouts as whole groups, and changes the text views inside
        // them separately.
        target.time_layout = Utils.findRequiredViewAsType(view, R.id.time_layout, "field 'time_layout'", LinearLayout.class);
        target.sign_layout = Utils.findRequiredViewAsType(view, R.id.sign_layout, "field 'sign_layout'", LinearLayout.class);
        target.run_time = Utils.findRequiredViewAsType(view, R.id.run_time, "field 'run_time'", MiveviaCustomTextView.class);
        target.close_iv = Utils.findRequiredViewAsType(view, R.id.close_iv, "field 'close_iv'", AppCompatImageView.class);
        target.unavailable = Utils.findRequiredViewAsType(view, R.id.unavailable, "field 'unavailable'", MiveviaCustomTextView.class);
        target.gif_loader = Utils.findRequiredViewAsType(view, R.id.gif_loader, "field 'gif_loader'", AppCompatImageView.class);
        target.resource_layout = Utils.findRequiredViewAsType(view, R.id.resource_layout, "field 'resource_layout'", RelativeLayout.class);
        target.gold_txt = Utils.findRequiredViewAsType(view, R.id.gold_txt, "field 'gold_txt'", MiveviaCustomTextView.class);
        target.purple_txt = Utils.findRequiredViewAsType(view, R.id.purple_txt, "field 'purple_txt'", MiveviaCustomTextView.class);
        target.black_txt = Utils.findRequiredViewAsType(view, R.id.black_txt, "field 'black_txt'", MiveviaCustomTextView.class);
        target.filfull_iv = Utils.findRequiredViewAsType(view, R.id.filfull_iv, "field 'filfull_iv'", AppCompatImageView.class);
        // filfull_txt is the only AppCompatTextView; the other text fields are
        // MiveviaCustomTextView. The class argument must match the field's declared type, or the
        // lookup fails.
        target.filfull_txt = Utils.findRequiredViewAsType(view, R.id.filfull_txt, "field 'filfull_txt'", AppCompatTextView.class);
        target.game_card = Utils.findRequiredViewAsType(view, R.id.game_card, "field 'game_card'", CardView.class);
        target.up_btn_layout = Utils.findRequiredViewAsType(view, R.id.up_btn_layout, "field 'up_btn_layout'", LinearLayout.class);
        target.down_btn_layout = Utils.findRequiredViewAsType(view, R.id.down_btn_layout, "field 'down_btn_layout'", LinearLayout.class);
        target.up_btn_img = Utils.findRequiredViewAsType(view, R.id.up_btn_img, "field 'up_btn_img'", AppCompatImageView.class);
        target.down_btn_img = Utils.findRequiredViewAsType(view, R.id.down_btn_img, "field 'down_btn_img'", AppCompatImageView.class);
    }
    
    /**
     * Clears target first and then every field, so the holder no longer points at the row's views.
     * A second call throws IllegalStateException.
     */
    @Override
    public void unbind()
    {
        GamePlayAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.game_icon = null;
        target.script_work_label = null;
        target.ready_to_play = null;
        target.up_btn = null;
        target.down_btn = null;
        target.sign_btn = null;
        target.selected_stroke = null;
        target.game_name = null;
        target.time_layout = null;
        target.sign_layout = null;
        target.run_time = null;
        target.close_iv = null;
        target.unavailable = null;
        target.gif_loader = null;
        target.resource_layout = null;
        target.gold_txt = null;
        target.purple_txt = null;
        target.black_txt = null;
        target.filfull_iv = null;
        target.filfull_txt = null;
        target.game_card = null;
        target.up_btn_layout = null;
        target.down_btn_layout = null;
        target.up_btn_img = null;
        target.down_btn_img = null;
    }
}
