/*
 * Wraps a Context's PackageManager to fetch application and package metadata, and to tell whether
 * the current binder caller is an instant app.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class PackageInspector {
    public final Context context;

    public PackageInspector(Context context) {
        this.context = context;
    }

    /**
     * Flags come first and the package name second, the reverse of PackageManager's order;
     * NameNotFoundException propagates when the package is not found.
     */
    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, flags);
        return applicationInfo;
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, flags);
        return packageInfo;
    }

    public final boolean isCallerInstantApp() {
        // A calling uid equal to this process's uid, which is also the case outside an incoming
        // binder call, is checked locally through FocusUtils with this context.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return FocusUtils.isInstantApp2(this.context);
        }
        String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // A null from getNameForUid means the uid has no known name, and such callers are reported
        // as not instant apps.
        if (nameForUid != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
