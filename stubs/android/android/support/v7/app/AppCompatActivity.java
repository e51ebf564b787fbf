/*
 * Stand-in for the support library's AppCompatActivity: nothing more than a FragmentActivity,
 * which is all this project asks of it.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
