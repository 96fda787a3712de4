package com.lorsaria.amped;

/**
 * As the data binding compiler writes it: one id per bindable variable. The binding classes name
 * these ids by number (ToolbarListBindingBase: viewModel 8, items 16 and so on), so only _all is
 * named here.
 */
public class BR {
    public static final int _all = 0;
}
