/*
 * Shows the splash layout and leaves at once: initView calls navigateToMain, which starts
 * MainActivity with a from_splash flag and finishes this activity. initData does nothing, and
 * isStatusBarEnabled and onRestart only defer to MyActivity.
 */
package com.cloud.cat.gaming.mvp.splash;

import android.content.Intent;
import android.widget.Toast;

import com.cloud.cat.gaming.common.MyActivity;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.world.R;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class SplashActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Jump to the main interface directly
        navigateToMain();
    }

    @Override
    protected void initData() {
        // No initialization data required
    }

    @Override
    public boolean isStatusBarEnabled() {
        return super.isStatusBarEnabled();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public SplashActivity() {
        // Permission request callback; created here but not kept
        new com.hjq.permissions.OnPermission() {
            @Override
            public void noPermission(List<String> permissionList, boolean all) {
                if (all) {
                    Toast.makeText(SplashActivity.this, R.string.common_permission_fail, Toast.LENGTH_SHORT).show();
                    XXPermissions.gotoPermissionSettings(SplashActivity.this, true);
                } else {
                    Toast.makeText(SplashActivity.this, R.string.common_permission_hint, Toast.LENGTH_SHORT).show();
                    postDelayed(() -> onPermissionRetry(), 1000);
                }
            }

            @Override
            public void hasPermission(List<String> permissionList, boolean all) {
                navigateToMain();
            }
        };
    }



    private void onPermissionRetry() {
    }

    /**
     * Jump to the main page and carry SplashActivity startup identification
     */
    public void navigateToMain() {
        // An explicit intent naming MainActivity directly; navigateToMain is also what
        // hasPermission calls in the callback above.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // MainActivity can read the boolean extra from_splash as true to tell that it was opened
        // from the splash screen.
        intent.putExtra("from_splash", true);
        startActivity(intent);
        // finish() removes the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish();
    }
}
