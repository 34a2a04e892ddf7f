package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the data-binding compiler writes it into every
 * app that uses data binding, adding the app's own mapper, which brings in the mappers of the
 * libraries it depends on (collectDependencies).
 * The app's mapper is added by its package (MergedDataBinderMapper.addMapper(String) appends
 * ".DataBinderMapperImpl" and loads the class on the first lookup), so this class and DataBindingUtil
 * work while the app's mapper is not part of the build yet.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("kr.co.dralero.valrazo.presentation");
    }
}
