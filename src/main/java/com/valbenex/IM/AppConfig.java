/*
 * Holds app-wide chat settings backed by a private SharedPreferences file, and makes random
 * visitor names. init must run before getInstance, which returns null until then. The getters read
 * the stored keys and fall back to placeholder defaults when a key is absent.
 */
package com.valbenex.IM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.Random;

public class AppConfig {
    private final static String TAG = "d";

    private static AppConfig instance = null;

    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;
    private static String prefsFileName = "info";

    private static String appKeyKey = "appkey";
    private static String customerAccountKey = "customer_account";
    private static String nicknameKey = "nickname";
    private static String tenantIdKey = "tenantId";
    private static String projectIdKey = "projectId";

    public AppConfig(){

    }

    /**
     * Returns null until init has been called; ChatHelper and ChatInfoFactory read the app key,
     * tenant id and guest names through it.
     */
    public static AppConfig getInstance(){
        return instance;
    }

    @SuppressLint("CommitPrefEdits")
	public static void init(Context cxt){
        instance = new AppConfig();
        instance.prefs = cxt.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        instance.editor = instance.prefs.edit();
    }

    /**
     * A new random name is made on every call and nothing is stored, so repeated calls give
     * different names.
     */
    public String getUserName(){
        return generateRandomName();
    }

    public synchronized String getAppKey(){
        String key = prefs.getString(appKeyKey,"YOUR_APP_KEY");
        return key;
    }
    
    public synchronized String getTenantId(){
        String key = prefs.getString(tenantIdKey,"YOUR_TENANT_ID");
        return key;
    }

    public String getCustomerAccount(){
        return prefs.getString(customerAccountKey, "YOUR_IM_SERVICE_NUMBER");
    }

    // 生成15位由小写字母和数字组成的随机用户名
    private String generateRandomName(){
        Random r = new Random();
        String generatedName = "";

        for(int i = 0; i < 15;i++){
            // Each of the 15 positions picks a letter or a digit with even odds.
            String charOrNum = r.nextInt(2) % 2 == 0 ? "char" : "num";

            if ("char".equalsIgnoreCase(charOrNum)){
                // 65 and 97 are the ASCII codes of 'A' and 'a', so adding an offset of 0 to 25
                // gives one letter of either case, which is lowercased at the end.
                int uppLow = (r.nextInt(2) % 2 == 0) ? 65 : 97;
                generatedName += (char)(uppLow + r.nextInt(26));
            }else if("num".equalsIgnoreCase(charOrNum)){
                generatedName += String.valueOf(r.nextInt(10));
            }
        }

        // Lowercasing uses the root locale, so an upper 'I' always becomes 'i' whatever the
        // device locale is.
        return generatedName.toLowerCase(Locale.ROOT);
    }

}
