package com.cloud.cat.gaming.coordinator;

import android.content.Context;
import android.content.Intent;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.user.UserManager;

public class HelloUserArgsHelper {

    /**
     * Fills only the user id, token, instance id and Airtest flag. Every other field keeps its
     * default of null, false or 0.
     */
    public static CoordinatorClient.HelloUserArgs initHelloUser(Context context, String instanceId, boolean isStartAirtest) {
        UserManager userManager = UserManager.getInstance(context);
        String uid = userManager.getUid();
        String token = userManager.getToken();
        CoordinatorClient.HelloUserArgs helloUserArgs = new CoordinatorClient.HelloUserArgs();
        helloUserArgs.setUserId(uid);
        helloUserArgs.setToken(token);
        helloUserArgs.setInstanceId(instanceId);
        helloUserArgs.setStartAirtest(isStartAirtest);
        return helloUserArgs;
    }

    /**
     * 可视化界面
     *
     * @param context
     * @param instanceId
     * @param coordinator
     * @param hookInfo
     */
    public static void visualGame(Context context, String instanceId, String coordinator, HookInfo hookInfo) {
        Intent intent = new Intent(context, InGameActivity.class);
        // hookInfo must be non-null. Its hooking flag sets both startAirtest and the isHooking
        // extra.
        CoordinatorClient.HelloUserArgs helloUser = initHelloUser(context, instanceId, hookInfo.isHooking());

        // Expects a bare host, because the scheme is prepended here.
        // The cloudcat.server setting only picks the scheme: the host is the one the server handed out.
        intent.putExtra("coordinator", app.net.ApiServiceFactory.serverUrl("https://" + coordinator + "/")
                .replaceFirst("//.*", "//" + coordinator));
        // The extra key is the simple class name "HelloUserArgs", and the reader must use the same
        // key.
        intent.putExtra(CoordinatorClient.HelloUserArgs.class.getSimpleName(), helloUser);
        intent.putExtra("game_short_name", hookInfo.getGame_name_short());
        intent.putExtra("isHooking", hookInfo.isHooking());
        intent.putExtra("hookInfo",hookInfo);
        context.startActivity(intent);
    }
}
