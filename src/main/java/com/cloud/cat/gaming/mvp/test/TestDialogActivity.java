/*
 * Shows a test screen of fifteen buttons, one for each dialog layout. initView attaches a click
 * handler to every button. Each handler either opens a dialog class that sets itself up, or builds
 * a CloudCatDialog, sets its icon, text and button mode, and calls create().show(). The button
 * fields are filled by TestDialogActivity_ViewBinding, so binding must happen before initView, or
 * its first setOnClickListener call throws NullPointerException. No handler keeps a reference to
 * its dialog, and every button listener a handler installs is empty.
 */
package com.cloud.cat.gaming.mvp.test;

import androidx.appcompat.widget.AppCompatButton;

import com.cloud.cat.gaming.dialog.cloudcat.CloudCatDialog;
import com.cloud.cat.gaming.dialog.cloudcat.CocResourceDialog;
import com.cloud.cat.gaming.dialog.cloudcat.NoResourceDialog;
import com.cloud.cat.gaming.dialog.cloudcat.OtherGameResourceDialog;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.world.R;

public class TestDialogActivity extends MvpActivity {

    /**
     * Package-private so that TestDialogActivity_ViewBinding, in the same package, can assign it;
     * the same holds for the fourteen button fields below.
     */
    AppCompatButton cocresourcedialog;

    AppCompatButton opps;

    AppCompatButton unsub;

    AppCompatButton storage_full;

    AppCompatButton login_in;

    AppCompatButton sign_out;

    AppCompatButton game_common;

    AppCompatButton delete_game;

    AppCompatButton log_in_game;

    AppCompatButton share;

    AppCompatButton emm;

    AppCompatButton time_use_up;

    AppCompatButton queue;

    AppCompatButton fanghao;

    AppCompatButton ask_unsub;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_dialog;
    }

    /**
     * Nothing to load here; every dialog's content comes from string resources or literals in
     * initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // Opens CocResourceDialog as its own class builds it, with no setup here.
        cocresourcedialog.setOnClickListener(v -> {
            new CocResourceDialog(this).create().show();
        });

        // Single-button error dialog: the title and content are literals with embedded line
        // breaks, and only the button label comes from the OK string resource.
        opps.setOnClickListener(v -> {
            String singleText = getString(R.string.OK);
            CloudCatDialog loginDialog = new CloudCatDialog(this);
            loginDialog.setTitle("Oops!\nAn error occurred.");
            loginDialog.setIcon(R.drawable.sth_wrong_icon);
            loginDialog.setContent("We apologize for your inconvenience.\nPlease try again later.");
            loginDialog.setSingleText(singleText);
            loginDialog.setSingleButtonMode(true);
            // Each handler calls all of its setters first and create().show() last, so every
            // setting is in place when create() runs.
            loginDialog.create().show();
        });

        // The content is the success_unsub string with a literal appended directly, with no
        // separator added between them.
        unsub.setOnClickListener(v -> {
            String singleText = getString(R.string.OK);
            String singleContent = getString(R.string.success_unsub) +"2019-03-01";
            CloudCatDialog loginDialog = new CloudCatDialog(this);
            loginDialog.setTitle("You have successfully unsubscribed.");
            loginDialog.setIcon(R.drawable.unsub_icon);
            loginDialog.setContent(singleContent);
            loginDialog.setSingleText(singleText);
            loginDialog.setSingleButtonMode(true);
            loginDialog.create().show();
        });

        // Storage-full notice: the only CloudCatDialog here built without a setTitle call, shown
        // with one OK button.
        storage_full.setOnClickListener(v -> {
            String content = getString(R.string.stroge_is_full);
            String singleText = getString(R.string.OK);
            CloudCatDialog loginDialog = new CloudCatDialog(this);
            loginDialog.setIcon(R.drawable.congratulation_icon);
            loginDialog.setContent(content);
            loginDialog.setSingleButtonMode(true);
            loginDialog.setSingleText(singleText);
            loginDialog.create().show();
        });

        // Two-button sign-in prompt: the left button offers to continue as guest and the right one
        // to sign in; both listeners are empty, so a tap runs no code of this activity.
        login_in.setOnClickListener(v -> {
            String title = getString(R.string.you_sign_out);
            String content = getString(R.string.please_sign_in);
            String leftText = getString(R.string.continue_as_guest);
            String rightText = getString(R.string.sign_in);
            CloudCatDialog loginDialog = new CloudCatDialog(this);
            loginDialog.setSingleButtonMode(false);
            loginDialog.setTitle(title);
            loginDialog.setContent(content);
            loginDialog.setIcon(R.drawable.warning_icon);
            loginDialog.setLeftText(leftText);
            loginDialog.setRightText(rightText);
            loginDialog.setLeftClickListener(() -> {

            });
            loginDialog.setRightClickListener(() -> {

            });
            loginDialog.create().show();
        });

        // Sign-out confirmation with cancel on the left and sign out on the right, both taken from
        // string resources, with empty listeners.
        sign_out.setOnClickListener(v -> {
            String title = getString(R.string.sure_loginout);
            String content = getString(R.string.loginout_txt);
            String leftText = getString(R.string.cancel);
            String rightText = getString(R.string.sign_out);
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setLeftText(leftText);
            dialog.setRightText(rightText);
            dialog.setIcon(R.drawable.warning_icon);
            dialog.setSingleButtonMode(false);
            dialog.setLeftClickListener(() -> {

            });
            dialog.setRightClickListener(() -> {

            });
            dialog.create().show();
        });

        // Opens OtherGameResourceDialog as its own class builds it.
        game_common.setOnClickListener(v -> {
            new OtherGameResourceDialog(this).create().show();
        });

        // Remove-game confirmation, built the same way as the sign-out dialog but with the remove
        // texts.
        delete_game.setOnClickListener(v -> {
            String title = getString(R.string.remove_game_title);
            String content = getString(R.string.could_add_back);
            String leftText = getString(R.string.cancel);
            String rightText = getString(R.string.remove);
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setIcon(R.drawable.warning_icon);
            dialog.setSingleButtonMode(false);
            dialog.setLeftText(leftText);
            dialog.setRightText(rightText);
            dialog.setLeftClickListener(() -> {

            });
            dialog.setRightClickListener(() -> {

            });
            dialog.create().show();
        });

        // Game-login prompt: only a right listener is set, and the left text is cancel; the title
        // and content are literals.
        log_in_game.setOnClickListener(v -> {
            String leftText = getString(R.string.cancel);
            String rightText = getString(R.string.log_in);
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setTitle("Log into game account");
            dialog.setIcon(R.drawable.log_into_game_icon);
            dialog.setContent("First log into your game account so that the bot could collect rewards for you.");
            dialog.setLeftText(leftText);
            dialog.setRightText(rightText);
            dialog.setSingleButtonMode(false);
            dialog.setRightClickListener(() -> {

            });
            dialog.create().show();
        });

        // Share dialog with a single copy_code button whose listener is empty.
        share.setOnClickListener(v -> {
            String title = getString(R.string.share);
            String content = getString(R.string.share_txt);
            String singleText = getString(R.string.copy_code);
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setTitle(title);
            dialog.setIcon(R.drawable.share_icon);
            dialog.setContent(content);
            dialog.setSingleText(singleText);
            dialog.setSingleButtonMode(true);
            dialog.setSingleClickListener(() -> {

            });
            dialog.create().show();
        });

        // Opens NoResourceDialog as its own class builds it.
        emm.setOnClickListener(v -> {
            new NoResourceDialog(this).create().show();
        });

        // Expired-membership dialog with one button; all of its text is literal rather than taken
        // from resources.
        time_use_up.setOnClickListener(v -> {
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setIcon(R.drawable.time_run_out_icon);
            dialog.setTitle("Sorry, your membership has expired.");
            dialog.setContent("To continue to use Playbox.example and enjoy all of our great members-only benefits, please renew now.");
            dialog.setSingleText("Buy more");
            dialog.setSingleButtonMode(true);
            dialog.setSingleClickListener(() -> {

            });
            dialog.create().show();
        });

        // Queue dialog: the only dialog here that replaces the single button's background, using
        // the grey drawable.
        queue.setOnClickListener(v -> {
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setIcon(R.drawable.queue_icon);
            dialog.setTitle("Waiting for\navailable server...");
            dialog.setContent("The bot will start automatically when server is available.\nThanks for your patience!");
            dialog.setSingleText("Quit Waiting");
            dialog.setSingleButtonMode(true);
            dialog.setSingleButtonBackground(R.drawable.dialog_bottom_operate_grey_bg);
            dialog.setSingleClickListener(() -> {

            });
            dialog.create().show();
        });

        // Trial-ended dialog: the content is one literal split across two source lines with +, and
        // the right button text is a literal while the left one is the cancel resource.
        fanghao.setOnClickListener(v -> {
            String leftText = getString(R.string.cancel);
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setTitle("Free trial ended...");
            dialog.setContent("Looks like you already used free trial.To continue using the " +
                    "unlimited services, you may purchase Playbox.example membership NOW!");
            dialog.setIcon(R.drawable.time_run_out_icon);
            dialog.setLeftText(leftText);
            dialog.setRightText("Buy more");
            dialog.setSingleButtonMode(false);
            dialog.setLeftClickListener(() -> {

            });
            dialog.setRightClickListener(() -> {

            });
            dialog.create().show();
        });

        // Unsubscribe confirmation: cancel on the left, a literal Unsubscribe on the right, the
        // warning icon, and two empty listeners.
        ask_unsub.setOnClickListener(v -> {
            String leftText = getString(R.string.cancel);
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setTitle("");
            dialog.setContent("Are you sure to unsubscribe your premium membship?");
            dialog.setIcon(R.drawable.warning_icon);
            dialog.setLeftText(leftText);
            dialog.setRightText("Unsubscribe");
            dialog.setSingleButtonMode(false);
            dialog.setLeftClickListener(() -> {

            });
            dialog.setRightClickListener(() -> {

            });
            dialog.create().show();
        });

    }
}
