/*
 * Merged binding mapper that registers the br.com.cylafen package's mapper as its one delegate.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new br.com.cylafen.DataBinderMapperImpl());
  }
}
