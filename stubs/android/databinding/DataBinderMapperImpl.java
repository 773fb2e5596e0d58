// Stand-in for android.databinding.DataBinderMapperImpl, which the data binding compiler generates
// into each app; DataBindingUtil creates it to find the app's bindings and those of its libraries.
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norrovan.good.collecting.fuwushang.DataBinderMapperImpl());
    }
}
