/*
 * Opens a single shared SharedPreferences once, when the class is first used, through
 * MyApp.Companion.getInstance(). The name is the package name followed directly by
 * audio_engine_preferences, with no separator between them.
 */
package app.playground;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsaria.amped.core.MyApp;

public final class AudioEnginePreferences {

    public static final SharedPreferences prefs;

    static {
        Context context = MyApp.Companion.getInstance();
        prefs = context.getSharedPreferences(context.getApplicationContext().getPackageName() + "audio_engine_preferences", Context.MODE_PRIVATE);
    }
}
