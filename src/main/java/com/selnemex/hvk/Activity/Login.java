/*
 * Runs the login screen: it checks that username and password are filled in, works out the device
 * IP address and passes the credentials, IP, GlobalApp.DeviceID and the platform name "Android" to
 * a LogInProcess task. When a connection is available, onCreate also starts GetParameterList, and
 * it fills the fields from LoginSession when remember-me was saved. It then checks Play Services
 * and reads a cached GCM registration id. If none is usable, it registers in the background and
 * copies the result into GlobalApp.DeviceID, which later login taps send. The same screen opens a
 * forgot-password dialog, the register screen and the main submenu.
 */
package com.selnemex.hvk.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnemex.hvk.AsyncTask.ForgotPassword;
import com.selnemex.hvk.AsyncTask.GetParameterList;
import com.selnemex.hvk.AsyncTask.LogInProcess;
import com.selnemex.hvk.Custom.LoginSession;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.Global.Save_UserInfo;
import com.selnemex.hvk.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ogaclejapan.arclayout.ArcLayout;

import java.io.IOException;
import java.util.HashMap;

public class Login extends AppCompatActivity {

    Button btn_Login;
    TextView btn_ForgotPwd, btn_Register;
    EditText edt_Username, edt_Password;
    CheckBox chk_RememberMe;

    /**
     * Filled again on each valid login tap, then copied into Save_UserInfo.IpAddress.
     */
    String IPAddress = "";

    AlertDialog.Builder Dialog;

    /**
     * Public static so other classes can reach these views; of them, only btn_submenu is assigned
     * in this class.
     */
    public static ArcLayout arcLayout, arcLayoutMain, arcLayoutCenter;
    public static ImageView btn_submenu, Fbtn_Home;

    LoginSession session;
    /**
     * Holds the session's "user_flag" value; "true" means saved credentials are copied into the
     * fields.
     */
    String flag = "false";

    /* Gcm Register Code Start*/

    public static final String TAG = "Login";
    public static final String EXTRA_MESSAGE = "message";
    /**
     * SharedPreferences key for the cached registration id, read by getRegistrationId.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * SharedPreferences key for the versionCode the cached id belongs to.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code given to the Play Services error dialog.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private Context mContext = null;
    private String regid = null;

    Activity activity = this;

    /**
     * Sender id passed to gcm.register in registerInBackground.
     */
    protected String SENDER_ID = "";

    private GoogleCloudMessaging gcm = null;

    /* Gcm Register Code End*/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Hides the status bar, and the soft keyboard stays hidden when the screen opens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Find View By ID
        findViewById();

        // GlobalApp.ParamArrayClear runs just before GetParameterList starts, and both run only
        // when a connection is present.
        if(GlobalApp.checkInternetConnection(Login.this))
        {
            GlobalApp.ParamArrayClear();
            new GetParameterList(Login.this).execute();
        }

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Caviar_Dreams_Bold.ttf");
        // Needs findViewById() to have run first; otherwise chk_RememberMe is still null here.
        chk_RememberMe.setTypeface(face);

        // Login Button Click
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, username first, and trimmed, so a value of only
                // spaces counts as empty; only the first empty field gets the error and focus.
                if (edt_Username.getText().toString().trim().equals("")) {
                    edt_Username.setError("Enter Username");
                    edt_Username.requestFocus();
                } else if (edt_Password.getText().toString().trim().equals("")) {
                    edt_Password.setError("Enter Password");
                    edt_Password.requestFocus();
                } else {

                    // Get Ip Address Of Device
                    if(GlobalApp.checkInternetConnection(Login.this))
                    {
                        // Falls back to GlobalApp.IP_ADDRESS when the lookup returns an empty
                        // string.
                        String IP = GlobalApp.GetIpAddress(activity);
                        if (IP.length() != 0) {
                            IPAddress = IP;
                        } else {
                            IPAddress = GlobalApp.IP_ADDRESS;
                        }
                        Log.i("Ipadress", IPAddress);

                        Save_UserInfo.IpAddress = IPAddress ;

                        String Username = edt_Username.getText().toString().trim();
                        String pwd = edt_Password.getText().toString().trim();

                        // Arguments go in the order username, password, IP, device id, platform.
                        // DeviceID is set by registerInBackground on another thread, so it holds
                        // whatever value it has at tap time.
                        new LogInProcess(chk_RememberMe, edt_Username, edt_Password, session, Login.this).execute(Username, pwd, IPAddress, GlobalApp.DeviceID, "Android");
                    }

                }
            }
        });

        // Assigned after the login listener is attached; the listener reads session only when
        // tapped, by which time this line has run.
        session = new LoginSession(Login.this);
        HashMap<String, String> user = new HashMap<>();
        user = session.getUserDetails();
        flag = user.get("user_flag");
        // Copies saved credentials back in and ticks remember-me, so the user can log in without
        // typing.
        if (flag.equals("true")) {
            edt_Username.setText(user.get("user_name"));
            edt_Password.setText(user.get("user_pass"));
            chk_RememberMe.setChecked(true);
        }

        /* Gcm Register Code Start*/

        mContext = getApplicationContext();
        // getRegistrationId returns "" when no id is cached or the app version changed, and that
        // empty result triggers a new registration.
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(Login.this);
            regid = getRegistrationId(mContext);

            if (regid.isEmpty()) {
                registerInBackground();
            } else {
                Log.d(TAG, "No valid Google Play Services APK found.");
            }
        }

        /* Gcm Register Code End*/

        btn_ForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPasswordDialog();
            }
        });

        btn_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, Register.class));
            }
        });

        // SubMenu Click
        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("AAA", "Clicked");
                // Opens the main menu as the Home page and hides the button; onResume makes it
                // visible again.
                new Hvk_MainMenu(Login.this, btn_submenu, Enum_Hvk.Page_Type.Home).showMenu();
                btn_submenu.setVisibility(View.INVISIBLE);
            }
        });
    }

    /*
    * GCM Related Methods
    * */
    private boolean checkPlayServices() {
        // Returns false for any result other than SUCCESS. A recoverable error shows the Play
        // Services dialog; any other error ends this activity.
        boolean check = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.d(TAG, "This device is not supported - Google Play Services.");
                finish();
            }
            check = false;
        }
        return check;
    }

    /**
     * Returns the cached id only if it was stored under the current versionCode; for example, a
     * stored version of 3 against a current 4 gives "". The default of Integer.MIN_VALUE means a
     * missing version never matches.
     */
    private String getRegistrationId(Context context) {
        SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.d(TAG, "Registration ID not found.");
            return "";
        }
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.d(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Uses a private preferences file named after this class's simple name, "Login".
     */
    private SharedPreferences getGCMPreferences(Context context) {
        return getSharedPreferences(Login.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Reads versionCode from the installed package's PackageInfo.
     */
    private static int getAppVersion(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    /**
     * Registers on a background thread and writes both regid and GlobalApp.DeviceID there; on
     * IOException the logged message carries the error text. onPostExecute does nothing.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(mContext);
                    }
                    regid = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + regid;
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                Log.e("register id", msg);
                GlobalApp.DeviceID = regid.trim();
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
            }

        }.execute(null, null, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restores the submenu button that the submenu click hid.
        btn_submenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A no-argument overload that binds every view field; onCreate calls it before any of them is
     * used.
     */
    public void findViewById() {
        btn_Login = (Button) findViewById(R.id.btn_login);
        btn_ForgotPwd = (TextView) findViewById(R.id.btn_forgotpassword);
        btn_Register = (TextView) findViewById(R.id.btn_register);
        edt_Username = (EditText) findViewById(R.id.edt_username);
        edt_Password = (EditText) findViewById(R.id.edt_password);
        chk_RememberMe = (CheckBox) findViewById(R.id.chk_rember_me);
        btn_submenu = (ImageView) findViewById(R.id.btn_menu);
    }

    /**
     * Builds the dialog with null button listeners and replaces them in onShow. The default
     * listeners would close the dialog on any click, while these keep it open until the email
     * passes validation. setCancelable(false) leaves Cancel as the way out.
     */
    public void ForgotPasswordDialog() {

        View customTitleView = getLayoutInflater().inflate(R.layout.dialog_titalbar, null);
        TextView titleOne = (TextView) customTitleView.findViewById(R.id.dialog_title);
        titleOne.setText("Forgot Password");

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_forgotpwd, null);

        final EditText edt_emailId = (EditText) dialogView.findViewById(R.id.edt_forgot_emailid);
        edt_emailId.setHint("Enter your email id ");

        Dialog = new AlertDialog.Builder(Login.this);
        Dialog.setCustomTitle(customTitleView);
        Dialog.setView(dialogView);
        Dialog.setPositiveButton("Submit", null);
        Dialog.setNegativeButton("Cancel", null);
        Dialog.setCancelable(false);
        final AlertDialog alertDialog = Dialog.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {

                Button btn_Send = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btn_Send.setAllCaps(false);
                btn_Send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input is checked first, then format through
                        // GlobalApp.isValidEmail; each failure sets an error and keeps the dialog
                        // open.
                        if (edt_emailId.getText().toString().trim().equals("")) {
                            edt_emailId.setError("Enter email address");
                            edt_emailId.requestFocus();
                        } else if (!GlobalApp.isValidEmail(edt_emailId.getText().toString().trim())) {
                            edt_emailId.setError("Enter valid email address");
                            edt_emailId.requestFocus();
                        } else {
                        /*
                        * Call Forgot password Api
                        * */
                            if(GlobalApp.checkInternetConnection(Login.this))
                            {
                                // The task starts only when connected, but the dialog closes in
                                // either case once the email is valid.
                                new ForgotPassword(Login.this).execute(edt_emailId.getText().toString().trim());
                            }
                            dialog.dismiss();
                            return;
                        }
                    }
                });

                Button btn_Cancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btn_Cancel.setAllCaps(false);
                btn_Cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });
        alertDialog.show();
    }
}
