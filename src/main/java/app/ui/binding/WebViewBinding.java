/*
 * View binding of the document screen: a root layout holding one WebView, looked up by id after
 * inflation. The fragments cast content to WebView and return rootView from onCreateView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaria.amped.R;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {

    public final View rootView;

    public final View content;

    private WebViewBinding(View rootView, View content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Inflates the layout without attaching it; the fragment returns the root itself. */
    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        return new WebViewBinding(root, root.findViewById(R.id.content));
    }
}
