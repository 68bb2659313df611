package androidx.databinding;

/**
 * Stand-in for the merged mapper that the Android build generates for the app and DataBindingUtil
 * loads: the app module's mapper and, through it, the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.raldavik.limore.DataBinderMapperImpl());
    }
}
