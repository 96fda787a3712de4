/*
 * Captures the sync store's last-shown time once at construction and opens a private
 * SharedPreferences file for intro progress.
 */
package app.imageloading;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsaria.amped.core.MyApp;

public final class IntroProgressPrefs {
    public final SharedPreferences preferences;
    public final long lastShownTime;

    public IntroProgressPrefs() {
        this.lastShownTime = MyApp.AppAccessor.getInstance().getSyncDataStore().getTimestamp();
        MyApp app = MyApp.AppAccessor.getInstance();
        // The file name is the package name with the suffix joined directly, with no separator:
        // package x.y gives x.yintro_progress_preferences.
        SharedPreferences sharedPreferences =
                app.getApplicationContext().getSharedPreferences(
                        app.getApplicationContext().getApplicationContext().getPackageName() + "intro_progress_preferences",
                        Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
    }
}
