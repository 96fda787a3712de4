/*
 * Each instance opens SharedPreferences named after the package name plus _audio_preferences, in
 * mode 0, the value of Context.MODE_PRIVATE.
 */
package app.playground;

import android.content.SharedPreferences;

import com.lorsaria.amped.core.MyApp;

public final class AudioPreferences {

  public final SharedPreferences prefs = MyApp.AppAccessor.getInstance().getApplicationContext().getSharedPreferences(MyApp.AppAccessor.getInstance().getApplicationContext().getPackageName() + "_audio_preferences", 0);
}
