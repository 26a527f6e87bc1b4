/*
 * Builds its whole screen in code: one TextView showing the app_name string, with no layout
 * resource.
 */
package info.dalmedor.navvp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import info.dalmedor.navvp.R;

/**
 * The screen that SplashScreen opens. It shows the app's name.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.app_name);
        // The TextView becomes the only child of android.R.id.content, which the splash test reads
        // back.
        setContentView(textView);
    }
}
