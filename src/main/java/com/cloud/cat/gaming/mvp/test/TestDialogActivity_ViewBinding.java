/*
 * Connects the fifteen button fields of TestDialogActivity to the views of a layout and releases
 * them later. The constructor looks up each id in source, checks that it is an AppCompatButton and
 * stores it in the matching field of target. unbind sets those fields and the stored target to
 * null. The fields are written directly, so they stay package-private in the activity and this
 * class sits in the same package.
 */
package com.cloud.cat.gaming.mvp.test;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class TestDialogActivity_ViewBinding implements Unbinder {
  private TestDialogActivity target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from source or its view is not an
   * AppCompatButton; the quoted field text names the field in that error.
   */
  public TestDialogActivity_ViewBinding(TestDialogActivity target, View source) {
    this.target = target;

    target.cocresourcedialog = Utils.findRequiredViewAsType(source, R.id.cocresourcedialog, "field 'cocresourcedialog'", AppCompatButton.class);
    target.opps = Utils.findRequiredViewAsType(source, R.id.opps, "field 'opps'", AppCompatButton.class);
    target.unsub = Utils.findRequiredViewAsType(source, R.id.unsub, "field 'unsub'", AppCompatButton.class);
    target.storage_full = Utils.findRequiredViewAsType(source, R.id.storage_full, "field 'storage_full'", AppCompatButton.class);
    target.login_in = Utils.findRequiredViewAsType(source, R.id.login_in, "field 'login_in'", AppCompatButton.class);
    target.sign_out = Utils.findRequiredViewAsType(source, R.id.sign_out, "field 'sign_out'", AppCompatButton.class);
    target.game_common = Utils.findRequiredViewAsType(source, R.id.game_common, "field 'game_common'", AppCompatButton.class);
    target.delete_game = Utils.findRequiredViewAsType(source, R.id.delete_game, "field 'delete_game'", AppCompatButton.class);
    target.log_in_game = Utils.findRequiredViewAsType(source, R.id.log_in_game, "field 'log_in_game'", AppCompatButton.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", AppCompatButton.class);
    target.emm = Utils.findRequiredViewAsType(source, R.id.emm, "field 'emm'", AppCompatButton.class);
    target.time_use_up = Utils.findRequiredViewAsType(source, R.id.time_use_up, "field 'time_use_up'", AppCompatButton.class);
    target.queue = Utils.findRequiredViewAsType(source, R.id.queue, "field 'queue'", AppCompatButton.class);
    target.fanghao = Utils.findRequiredViewAsType(source, R.id.fanghao, "field 'fanghao'", AppCompatButton.class);
    target.ask_unsub = Utils.findRequiredViewAsType(source, R.id.ask_unsub, "field 'ask_unsub'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    TestDialogActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above trips on any later call; the local copy
    // still reaches the activity below.
    this.target = null;

    target.cocresourcedialog = null;
    target.opps = null;
    target.unsub = null;
    target.storage_full = null;
    target.login_in = null;
    target.sign_out = null;
    target.game_common = null;
    target.delete_game = null;
    target.log_in_game = null;
    target.share = null;
    target.emm = null;
    target.time_use_up = null;
    target.queue = null;
    target.fanghao = null;
    target.ask_unsub = null;
  }
}
