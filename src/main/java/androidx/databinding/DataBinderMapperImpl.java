package androidx.databinding;

/**
 * Generated app-level mapper that DataBindingUtil loads by name. It registers the app's mapper,
 * which in turn brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalnoria.eber.driver.DataBinderMapperImpl());
  }
}
