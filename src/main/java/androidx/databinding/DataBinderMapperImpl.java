package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; the data binding compiler writes it for the app. The
 * app module's mapper (com.lorsaria.amped.DataBinderMapperImpl) is named by its package and loaded
 * on first use, as the compiler does for feature modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.lorsaria.amped");
    }
}
