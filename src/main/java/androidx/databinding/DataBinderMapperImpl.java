package androidx.databinding;

/**
 * The app's entry to data binding, as the app build writes it: DataBindingUtil loads this class by
 * name and asks the mappers merged here (the app's own, which brings in the library's) for the
 * binding of a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obvero.rpm.DataBinderMapperImpl());
  }
}
