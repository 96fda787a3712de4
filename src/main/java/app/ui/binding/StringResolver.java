/*
 * Looks up string resources by name within the package that owns one fixed resource id. It can
 * instead wrap two text views so that getRoot returns the first. The constructor used decides
 * which methods work: getStringByName needs the Context form, and getRoot needs the text-view
 * form. Calling the other one throws ClassCastException.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

// Holds either a Resources/package-name pair or the two text views of a layout.
public final class StringResolver implements androidx.viewbinding.ViewBinding {

    //region [Class Fields]

    public final Object packageName;

    public final Object resources;

    //endregion

    //region [Constructors]

    public StringResolver(Context context) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        // Lookups later search the package of this fixed resource id, not necessarily the package
        // of the context.
        this.packageName = ((Resources) this.resources).getResourcePackageName(2131886369);
    }

    public StringResolver(TextView textView1, TextView textView2) {
        this.resources = textView1;
        this.packageName = textView2;
    }

    //endregion

    //region [Accessor Methods]

    @Override
    public View getRoot() {
        // In the text-view form, this returns textView1, which is stored in the resources field.
        return (TextView) this.resources;
    }

    //endregion

    //region [Public Utility Methods]

    public String getStringByName(String stringResName) {
        String packageName = (String) this.packageName;
        Resources resources = (Resources) this.resources;
        // getIdentifier returns 0 when no string resource has that name. That case gives null
        // instead of calling getString with 0.
        int identifier = resources.getIdentifier(stringResName, "string", packageName);
        return identifier == 0 ? null : resources.getString(identifier);
    }

    //endregion

}
