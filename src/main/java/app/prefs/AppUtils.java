/*
 * Static helpers for the app's screens: device and screen facts, a device id with a stored
 * fallback, MD5 hex digests, and formatting of durations, clock times, money and dates. They also
 * build payment and card list items and handle HookInfo objects. For HookInfo, they turn a
 * selected option tree into an AirtestSetting and attach icons by short game name. They copy run
 * state between lists by slot id, open the feature screen, and react to a stop code with dialogs
 * and an analytics event. Only getDeviceId keeps state, under the device_id preference key.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import app.core.base.common.util.EmailValidator;
import app.ui.helper.ToastUtil;

import com.cloud.cat.gaming.dialog.cloudcat.CloudCatDialog;
import com.cloud.cat.gaming.dialog.cloudcat.OtherGameResourceDialog;
import com.cloud.cat.gaming.entity.AirtestSetting;
import com.cloud.cat.gaming.entity.CountryListInfo;
import com.cloud.cat.gaming.entity.GameInfo;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.entity.PayCardInfo;
import com.cloud.cat.gaming.entity.PaymentItemInfo;
import com.cloud.cat.gaming.entity.config.BattleOptions;
import com.cloud.cat.gaming.entity.config.ConfigItem;
import com.cloud.cat.gaming.entity.config.MainFeature;
import com.cloud.cat.gaming.entity.config.OptionalSetting;
import com.cloud.cat.gaming.entity.config.OtherOptions;
import com.cloud.cat.gaming.entity.config.SelectTroops;
import com.cloud.cat.gaming.mvp.configoption.ChooseBotFeatureActivity;
import com.cloud.cat.gaming.mvp.configoption.ChooseBotFeatureCOCActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppUtils {

    /**
     * Returns {long side, short side} in pixels whatever the orientation. From KitKat the real
     * size is used, which includes the areas taken by system bars; e.g. a 1080x2340 portrait
     * display gives {2340, 1080}.
     */
    public static int[] getScreenSize(Activity context) {
        Point outSize = new Point();
        Display display = context.getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealSize(outSize);
        } else {
            display.getSize(outSize);
        }
        int x = outSize.x;
        int y = outSize.y;
        if(x > y){
            return new int[] { x, y };
        }else {
            return new int[] { y, x };
        }
    }
    /**
     * Returns the version code as text, or "0" when the package lookup fails.
     */
    public static String getVersionCode(Context context) {
        long code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return code + "";
    }
    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * When both telephony values exist, it builds a UUID from the Android id hash (high 64 bits)
     * and the device id and SIM serial hashes (low 64 bits). With only a device id, that id is
     * used as it is. Any exception from the telephony or settings calls, such as a missing
     * permission, leaves uniqueId null and falls through to the stored fallbacks below.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(final Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String uniqueId = null;
        try {
            String tmDevice = null;
            String tmSerial = null;
            final String androidId;
            if (tm != null) {
                tmDevice = tm.getDeviceId();
                tmSerial = tm.getSimSerialNumber();
            }
            if (tmDevice != null && tmSerial != null) {
                androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                UUID deviceUuid = new UUID(androidId.hashCode(),
                        ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
                uniqueId = deviceUuid.toString();
            } else {
                uniqueId = tmDevice;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fall back to the stored id, then the Android id, then a new random id that is stored.
        if (TextUtils.isEmpty(uniqueId)){
            uniqueId = PrefsHelper.getInstance(context).get("device_id","");
            if (TextUtils.isEmpty(uniqueId)){
                uniqueId = getAndroidId(context);
                if (TextUtils.isEmpty(uniqueId)){
                    uniqueId = UUID.randomUUID().toString().replace("-", "");
                    // Storing the random id makes later calls return the same value whenever the
                    // first sources stay empty.
                    PrefsHelper.getInstance(context).put("device_id",uniqueId);
                }
            }
        }
        return uniqueId;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of str, or an empty string if
     * hashing fails; a null str also ends there because the exception is caught.
     */
    public static String md5(String str) {
        MessageDigest messageDigest;
        String strEncode = "";
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes("UTF8"));
            byte[] byteEncode = messageDigest.digest();
            // OR-ing with 0xFFFFFF00 forces an eight-digit hex string, so substring(6) keeps a
            // leading zero, e.g. byte 0x0A gives ffffff0a and then 0a.
            for (int i = 0; i < byteEncode.length; i++) {
                // two hex digits per byte
                strEncode += Integer.toHexString((0xFF & byteEncode[i]) | 0xFFFFFF00)
                        .substring(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return strEncode;
    }

    /**
     * Height from the current display metrics in the current orientation, unlike getScreenSize,
     * which sorts the two sides.
     */
    public static int getScreenHeight(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * spendTime is in seconds. Under one hour it shows whole minutes, truncated, e.g. 150 gives 2.
     * From one hour on it shows hours rounded to one decimal, e.g. 5400 gives 1 + 1800/3600 = 1.5
     * and 3700 gives 1.03, shown as 1.0. Zero or a negative value gives 0 minutes.
     */
    public static String formatDuration(Context context,int spendTime){
        if(spendTime<=0){
            return 0 + " " + context.getString(R.string.minute);
        }else {
            if (spendTime < 60 * 60) {
                int min = spendTime / 60;
                return min + " " + context.getString(R.string.minute);
            } else {
                int rest = spendTime % (60 * 60);
                int hour = spendTime / 60 / 60;
                float sum = hour + rest * 1f / 60 / 60;
                return roundFloat(sum, 1) + " " + context.getString(R.string.hour);
            }
        }
    }
    /**
     * Going through String.valueOf gives BigDecimal the float's short decimal text rather than its
     * exact binary value, so 1.05f, stored just below 1.05, still rounds half up to 1.1.
     */
    public static float roundFloat(float f,int scale){
        BigDecimal b = new BigDecimal(String.valueOf(f));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Formats seconds as mm:ss, with an hh: prefix only from one hour on, each part zero-padded to
     * two digits, e.g. 3725 gives 01:02:05 and 125 gives 02:05; zero or a negative value gives
     * 00:00.
     */
    public static String formatTime(int second) {
        if (second <= 0) {
            return "00:00";
        }
        StringBuffer sb = new StringBuffer();
        int hour = second / (60 * 60);
        if (hour > 0) {
            if (hour < 10) {
                sb.append("0").append(hour).append(":");
            } else {
                sb.append(hour).append(":");
            }
        }
        int other = second % (60 * 60);
        int minute = other / 60;
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }

        second = second % 60;
        second = second % 60;
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }

        return sb.toString();
    }


    /**
     * Rounds a decimal string half up to two places, e.g. "1.005" gives 1.01 and "3" gives 3.00; a
     * non-numeric string throws NumberFormatException.
     */
    public static String formatMoney(String money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Each payment helper appends one item to the given list; only the card item starts selected,
     * and the Google Pay item uses the Stripe platform and method.
     */
    public static void addPayPalItem(List<PaymentItemInfo> infoList,int icon) {
        PaymentItemInfo info = new PaymentItemInfo();
        info.setLocalDrawable(icon);
        info.setSelected(false);
        info.setPaymentFlatform("PayPal");
        info.setPayMethod("PayPal");
        info.setName("PayPal");
        infoList.add(info);
    }
    public static void addGooglePayItem(List<PaymentItemInfo> infoList,int icon) {
        PaymentItemInfo info = new PaymentItemInfo();
        info.setLocalDrawable(icon);
        info.setSelected(false);
        info.setPaymentFlatform("Stripe");
        info.setPayMethod("Stripe");
        info.setName("Google Pay");
        infoList.add(info);
    }
    public static void addStripeCardItem(List<PaymentItemInfo> infoList,int icon) {
        PaymentItemInfo info = new PaymentItemInfo();
        info.setLocalDrawable(icon);
        info.setSelected(true);
        info.setPaymentFlatform("Stripe");
        info.setPayMethod("Stripe");
        info.setName("Card");
        infoList.add(info);
    }

    // Collects the selected setting keys of all option groups and maps them onto AirtestSetting.
    public static AirtestSetting buildAirtestSetting(HookInfo info){
        // info and its optional setting must be non-null; a missing group becomes an empty list,
        // so it adds nothing.
        final OptionalSetting optional_setting = info.getOptional_setting();
        MainFeature main_feature = optional_setting.getMain_feature();
        SelectTroops select_troops = optional_setting.getSelect_troops();
        BattleOptions battle_options = optional_setting.getBattle_options();
        OtherOptions other_options = optional_setting.getOther_options();

        List<ConfigItem> mainFeatureList = main_feature==null?new ArrayList<>(): main_feature.getItems();
        List<ConfigItem> selectTroopsList = select_troops==null?new ArrayList<>(): select_troops.getItems();
        List<ConfigItem> optionalSettingList = battle_options==null?new ArrayList<>(): battle_options.getItems();
        List<ConfigItem> other_optionsList = other_options==null?new ArrayList<>(): other_options.getItems();

        Map<String, Boolean> configMap = new HashMap<>();
        collectSelectedSettings(mainFeatureList, configMap);
        collectSelectedSettings(selectTroopsList, configMap);
        collectSelectedSettings(optionalSettingList, configMap);
        collectSelectedSettings(other_optionsList, configMap);

        // The Gson round trip maps each selected key onto the AirtestSetting field with that JSON
        // name; unselected or unknown keys leave fields at their defaults, e.g. {a=true} sets only
        // field a.
        Gson gson = new Gson();
        String toJson = gson.toJson(configMap);
        return gson.fromJson(toJson, AirtestSetting.class);
    }

    /**
     * Only selected items are added, always as true; a key seen twice stays true, so the order of
     * the groups does not matter.
     */
    public static void collectSelectedSettings(List<ConfigItem> optionalSettingList, Map<String, Boolean> hashMap) {
        for (int i = 0; i < optionalSettingList.size(); i++) {
            ConfigItem optionalSetting = optionalSettingList.get(i);
            if(optionalSetting.isSelect()){
                hashMap.put(optionalSetting.getSetting_key(),true);
            }
        }
    }

    public static List<PayCardInfo> getPlatinumCardList() {
        List<PayCardInfo> list = new ArrayList<>();
        PayCardInfo item0 = new PayCardInfo();
        item0.setPlatinum(true);
        list.add(item0);

        return list;
    }

    /**
     * Returns the non-platinum card first and the platinum card second; getPlatinumCardList holds
     * only the platinum one.
     */
    public static List<PayCardInfo> getCardList() {
        List<PayCardInfo> list = new ArrayList<>();
        PayCardInfo item0 = new PayCardInfo();
        item0.setPlatinum(true);

        PayCardInfo item1 = new PayCardInfo();
        item1.setPlatinum(false);
        list.add(item1);
        list.add(item0);

        return list;
    }

    /**
     * Tags each item in place with its country's list index as section and with that country, then
     * appends the items in country order; e.g. two countries with 2 and 3 items give 5 items with
     * sections 0,0,1,1,1.
     */
    public static List<PaymentItemInfo> flattenCountryItems(List<CountryListInfo> countryListInfos){
        List<PaymentItemInfo> totalList = new ArrayList<>();
        for (int i = 0; i < countryListInfos.size(); i++) {
            CountryListInfo countryListInfo = countryListInfos.get(i);
            List<PaymentItemInfo> items = countryListInfo.getItems();
            for (int j = 0; j < items.size(); j++) {
                PaymentItemInfo item = items.get(j);
                item.setSection(i);
                item.setCountry(countryListInfo.getCountry());
            }
            totalList.addAll(items);
        }
        return totalList;
    }

    /**
     * Sets the drawable for each short game name on the same objects and returns the same list; an
     * unmatched name leaves the icon unchanged, and a null name throws in the string switch.
     */
    public static List<HookInfo> setGoogleIcons(List<HookInfo> hookInfos){
        for (int i = 0; i < hookInfos.size(); i++) {
            HookInfo hookInfo = hookInfos.get(i);

            switch (hookInfo.getGame_name_short()){
                case "cok":
                    hookInfo.setGoogleIcon(R.drawable.cok_google_icon);
                    break;
                case "ctw":
                    hookInfo.setGoogleIcon(R.drawable.ctw_google_icon);
                    break;
                case "zgirls":
                    hookInfo.setGoogleIcon(R.drawable.zgirls_google_icon);
                    break;
                case "afk":
                    hookInfo.setGoogleIcon(R.drawable.afk_google_icon);
                    break;
                case "mc":
                    hookInfo.setGoogleIcon(R.drawable.mc_google_icon);
                    break;
                case "hayday":
                    hookInfo.setGoogleIcon(R.drawable.hayday_google_icon);
                    break;
                case "hszz":
                    hookInfo.setGoogleIcon(R.drawable.hszz_google_icon);
                    break;
                case "coc":
                    hookInfo.setGoogleIcon(R.drawable.coc_google_icon);
                    break;
                case "zday":
                    hookInfo.setGoogleIcon(R.drawable.zday_google_icon);
                    break;
                case "riseofthekings":
                    hookInfo.setGoogleIcon(R.drawable.riseofthekings_google_icon);
                    break;
                case "rok":
                    hookInfo.setGoogleIcon(R.drawable.rok_google_icon);
                    break;
                case "invasion":
                    hookInfo.setGoogleIcon(R.drawable.invasion_google_icon);
                    break;
                case "kissofwar":
                    hookInfo.setGoogleIcon(R.drawable.kissofwar_google_icon);
                    break;
                case "lordsMobile":
                    hookInfo.setGoogleIcon(R.drawable.lordsmobile_google_icon);
                    break;
                case "lastEmpire":
                    hookInfo.setGoogleIcon(R.drawable.lastempire_google_icon);
                    break;
                case "daysofempire":
                    hookInfo.setGoogleIcon(R.drawable.daysofempire_google_icon);
                    break;
                case "gameofsultans":
                    hookInfo.setGoogleIcon(R.drawable.gameofsultans_google_icon);
                    break;
                case "stateofsurvival":
                    hookInfo.setGoogleIcon(R.drawable.stateofsurvival_google_icon);
                    break;

            }
        }
        return hookInfos;
    }

    /**
     * Stop code 13 shows the trial-ended dialog, whose right button logs view_payment_page and
     * opens the store. Every other code shows the resource dialog with the formatted run time and
     * the game icon instead. In every case a script_terminated event follows, with the game name,
     * the code, the whole minutes of run time and the stop reason.
     */
    public static void handleStopCode(HookInfo hookInfo, FragmentActivity activity){
        int stopCode = hookInfo.getStop_code();
        switch (stopCode){
            case 8:
                if(hookInfo.getGame_name_short().equals("hszz")){
                }
                break;
            case 12:
                break;
            case 13:
                final String cancel = activity.getString(R.string.cancel);
                final CloudCatDialog cloudCatDialog = new CloudCatDialog(activity);
                cloudCatDialog.setTitle("Free trial ended...");
                String content = "Looks like you already used free trial."+"To continue using the unlimited services, you may purchase ExampleApp membership NOW!";
                cloudCatDialog.setContent(content);
                cloudCatDialog.setIcon(R.drawable.time_run_out_icon);
                cloudCatDialog.setLeftText(cancel);
                cloudCatDialog.setRightText("Buy more");
                cloudCatDialog.setSingleButtonMode(false);
                cloudCatDialog.setLeftClickListener(new CloudCatDialog.LeftClickListener() {
                    @Override
                    public void onClick() {}
                });
                cloudCatDialog.setRightClickListener(new CloudCatDialog.RightClickListener() {
                    @Override
                    public void onClick() {
                        Map<String,String> eventMap = new ArrayMap<>();
                        eventMap.put("source_link","SpamGuestAccountPopup");
                        AnalyticsTracker.getInstance().trackEventWithProps("view_payment_page",eventMap);
                        activity.startActivity(new Intent(activity, PayStoreActivity.class));
                    }
                });
                cloudCatDialog.create().show();

                break;

        }
        // Checked against 13 again, so codes with no case branch also get this dialog.
        if(hookInfo.getStop_code()!=13){
            String strTime = AppUtils.formatDuration(activity, hookInfo.getSpend_time());
            OtherGameResourceDialog otherGameResourceDialog = new OtherGameResourceDialog(activity);
            otherGameResourceDialog.setContent(strTime);
            otherGameResourceDialog.loadLogo(hookInfo.getIcon());
            otherGameResourceDialog.create().show();
        }

        Map<String,String> eventMap = new ArrayMap<>();
        eventMap.put("game_name", hookInfo.getGame_name());
        eventMap.put("stop_code", hookInfo.getStop_code() + "");
        // spend_time is in seconds, so this sends whole minutes, e.g. 150 gives 2.
        eventMap.put("script_runtime", hookInfo.getSpend_time() / 60 + "");
        eventMap.put("stop_reason", hookInfo.getStop_reason());
        AnalyticsTracker.getInstance().trackEventWithProps("script_terminated",eventMap);

    }

    /**
     * Chooses the plural only when days is above 1, e.g. 0 and 1 give " day left" and 2 gives "
     * days left"; the count itself is not part of the text.
     */
    public static String daysLeftSuffix(int days) {
        int start = days - 1;
        boolean plural = start > 0;
        if(plural){
            return " days left";
        }else {
            return " day left";
        }
    }

    /**
     * Truncates to two places toward negative infinity, e.g. "1.239" gives 1.23 and "-1.231" gives
     * -1.24.
     */
    public static String floorMoney(String paypalTotal) {
        BigDecimal bigDecimal = new BigDecimal(paypalTotal);
        return bigDecimal.setScale(2, RoundingMode.FLOOR).toString();
    }

    /**
     * String.format uses the default locale, so the decimal separator may be a comma, e.g. 2.5f
     * gives 2.50 or 2,50.
     */
    public static String formatTwoDecimals(float money) {
        return String.format("%.2f", money);
    }

    /**
     * Checks run in order, and the first failure shows its warning toast and returns false: empty
     * fields first, then the email check on the username.
     */
    public static boolean validateLogin(FragmentActivity mActivity, String mUsername, String mPassword) {
        if (TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPassword)) {
            ToastUtil.showWarn(mActivity, R.string.account_or_password_cannot_be_empty);
            return false;
        }else if(!EmailValidator.isValid(mUsername)){
            ToastUtil.showWarn(mActivity,R.string.invalid_email_address);
            return false;
        }
        return true;
    }
    /**
     * Same order as validateLogin, then the two passwords must match exactly; whitespace is
     * neither trimmed nor ignored.
     */
    public static boolean validateRegister(FragmentActivity mActivity, String mUsername, String mPassword, String mPassword2) {
        if (TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPassword) || TextUtils.isEmpty(mPassword2)) {
            ToastUtil.showWarn(mActivity, R.string.account_or_password_cannot_be_empty);
            return false;
        }else if(!EmailValidator.isValid(mUsername)){
            ToastUtil.showWarn(mActivity,R.string.invalid_email_address);
            return false;
        }else if(!mPassword.equals(mPassword2)){
            ToastUtil.showWarn(mActivity,R.string.passwords_not_equals);
            return false;
        }
        return true;
    }

    /**
     * date is a decimal string of epoch seconds, multiplied by 1000 for Date and printed in the
     * default time zone, e.g. "86400" gives 1970-01-02 in UTC; a non-numeric string throws
     * NumberFormatException.
     */
    public static String formatDate(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lt = Long.parseLong(date);
        return sdf.format(new Date(lt*1000));
    }

    /**
     * The HookInfo and key travel as intent extras; the coc short name selects its own feature
     * activity, and every other name selects the general one.
     */
    public static void openBotFeature(HookInfo hookInfo,String key,Context context) {
        Intent intent = new Intent();
        intent.putExtra("hookInfo",hookInfo);
        intent.putExtra("key",key);
        if(hookInfo.getGame_name_short().equals("coc")){
            intent.setClass(context,ChooseBotFeatureCOCActivity.class);
        }else {
            intent.setClass(context,ChooseBotFeatureActivity.class);
        }
        context.startActivity(intent);
    }

    // Copies the running state of each source entry onto the target entry with the same slot id.
    public static void syncHookInfo(List<HookInfo> sourceHookInfos, List<HookInfo> targetHookInfos) {
        // Every source is compared with every target, so all targets sharing a slot id are
        // updated, and when sources repeat a slot id the last one wins. Fields not listed here,
        // such as the icons, keep their target values.
        for (int i = 0; i < sourceHookInfos.size(); i++) {
            for (int j = 0; j < targetHookInfos.size(); j++) {
                HookInfo sourceHookInfo = sourceHookInfos.get(i);
                HookInfo targetHookInfo = targetHookInfos.get(j);
                int sourceSlotId = sourceHookInfo.getSlot_id();
                int targetSlotId = targetHookInfo.getSlot_id();
                if(sourceSlotId==targetSlotId){
                    boolean hooking = sourceHookInfo.isHooking();
                    int hookId = sourceHookInfo.getHook_id();
                    String gamePkg = sourceHookInfo.getGame_pkg();
                    String timeType = sourceHookInfo.getTime_type();
                    String startTime = sourceHookInfo.getStart_time();
                    int spendTime = sourceHookInfo.getSpend_time();
                    int stopCode = sourceHookInfo.getStop_code();
                    String stopReason = sourceHookInfo.getStop_reason();
                    String gameStatus = sourceHookInfo.getGame_status();
                    int expectedBenifitTime = sourceHookInfo.getExpected_benifit_time();
                    boolean _sign_in = sourceHookInfo.is_sign_in();
                    GameInfo gameInfo = sourceHookInfo.getGameInfo();

                    targetHookInfo.setHooking(hooking);
                    targetHookInfo.setHook_id(hookId);
                    targetHookInfo.setGame_pkg(gamePkg);
                    targetHookInfo.setTime_type(timeType);
                    targetHookInfo.setStart_time(startTime);
                    targetHookInfo.setSpend_time(spendTime);
                    targetHookInfo.setStop_code(stopCode);
                    targetHookInfo.setStop_reason(stopReason);
                    targetHookInfo.setGame_status(gameStatus);
                    targetHookInfo.setExpected_benifit_time(expectedBenifitTime);
                    targetHookInfo.set_sign_in(_sign_in);
                    // A null source GameInfo is replaced by a new empty one, so the target never
                    // ends up with null.
                    if(gameInfo==null){
                        gameInfo = new GameInfo();
                    }
                    targetHookInfo.setGameInfo(gameInfo);
                }
            }
        }
    }

}
