package com.selnemex.hvk.Custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.selnemex.hvk.Activity.Login;

import java.util.HashMap;

public class LoginSession {
    private static final String PREF_NAME = "Login_pref";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoogedIn";

    public static final String User_Id = "user_id";


    public static final String User_Name = "user_name";


    public static final String User_Pass = "user_pass";

    public static final String User_Flag = "user_flag";

    public static final String Status = "status";

    public static final String FirstName = "firstname";

    public static final String LastName = "lastname";

    // Shared Preferences reference
    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _Context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Constructor
    public LoginSession(Context context) {
        this._Context = context;
        pref = _Context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createLoginSession(String party_name, String user_pass, String user_flag) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        Log.d("user", User_Id);
        // The password is kept only for "remember me", which fills the login form with it.
        PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Pass, user_flag.equals("true") ? user_pass : null).commit();
        PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Name, party_name).commit();
        PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Flag, user_flag).commit();


        // commit changes
        editor.commit();

    }


    public void checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_Context, Login.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Staring Login Activity
            _Context.startActivity(i);
        }

    }

    // Get Login State
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> Userdetail = new HashMap<String, String>();

        Userdetail.put(User_Id, PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Id, null));

        Userdetail.put(User_Name, PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Name, null));

        Userdetail.put(User_Pass, PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Pass, null));

        Userdetail.put(User_Flag, PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Flag, "false"));

        return Userdetail;

    }

    /**
     * Clear session details
     */
    public void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();

        // After logout redirect user to Loing Activity
        Intent i = new Intent(_Context, Login.class);
        i.putExtra("contact", "contact");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _Context.startActivity(i);
    }

}
