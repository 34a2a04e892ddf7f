package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the data-binding compiler writes it into every
 * app that uses data binding, adding the app's own mapper, which brings in the mappers of the
 * libraries it depends on (collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new kr.co.dralero.valrazo.presentation.DataBinderMapperImpl());
    }
}
