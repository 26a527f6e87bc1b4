/*
 * Shows the splash layout, makes sure the local database exists, then Base64-decodes two constants
 * and a string resource and decrypts the first two using the third as key, storing both results in
 * the session. After 1500 ms it opens MainActivity. Failures in database setup or decryption are
 * only logged, so the screen still advances.
 */
package info.dalmedor.navvp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import info.dalmedor.navvp.R;
import info.dalmedor.navvp.config.SessionManager;
import info.dalmedor.navvp.database.DataBase;
import info.dalmedor.navvp.sfile.MCrypt;
import info.dalmedor.navvp.sfile.MyConstantKt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

public class SplashScreen extends AppCompatActivity {

    SessionManager sessionManager;
    DataBase dataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        sessionManager = new SessionManager(SplashScreen.this);
        dataBase = new DataBase(SplashScreen.this);
        try {
            // Copies the bundled asset only when no database file exists yet, so later launches
            // keep their stored rows.
            dataBase.createDatabase();
        } catch (Exception e) {
            Log.d("vinunable", e.getMessage());
            e.printStackTrace();
        }

        try {
            byte[] data = Base64.decode(MyConstantKt.getFirst(), Base64.NO_PADDING);
            String first = new String(data, StandardCharsets.UTF_8);

            byte[] data2 = Base64.decode(MyConstantKt.getSecond(), Base64.NO_PADDING);
            String second = new String(data2, StandardCharsets.UTF_8);

            byte[] data3 = Base64.decode(getResources().getString(R.string.sanjay), Base64.NO_PADDING);
            String key = new String(data3, StandardCharsets.UTF_8);

            // Both values share one key, and the setters run only after both calls, so if either
            // decryption throws, neither value is stored.
            String decryptedFirst = MCrypt.decrypt(first,key);
            String decryptedSecond = MCrypt.decrypt(second, key);

            sessionManager.setfirstencr_afen(decryptedFirst);
            sessionManager.setsecencr_afen(decryptedSecond);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // setStatusBarColor exists only from API 21, so older devices keep the default colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkSplsh));
            }

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start your app main activity
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    // Finishing right after the start removes the splash from the back stack, so
                    // Back does not return to it.
                    startActivity(i);

                    // close this activity
                    finish();
                }
            }, 1500);
        } catch (Exception e) {

        }


    }
}
