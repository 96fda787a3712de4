/*
 * Abstract binding base that adds one untyped data field, which subclasses cast to their own item
 * type.
 */
package app.ui.binding;

import android.view.View;

import app.databinding.BindingUtils;

    public abstract class SingleFieldBinding extends BindingUtils {
        
        public Object data;
        
        public SingleFieldBinding(final Object o, final View view, final int n) {
            super(o, view, n);
        }
    }
