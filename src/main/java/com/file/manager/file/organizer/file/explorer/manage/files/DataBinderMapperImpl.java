/*
 * Maps views inflated from the home_component_view layout to a GridItemBinding, and hands every
 * other lookup to the library's base adapters mapper through collectDependencies. The single-view
 * lookup uses the view's tag to choose the binding. The multi-view lookup only checks that a tag
 * is present and never returns a binding.
 */
package com.file.manager.file.organizer.file.explorer.manage.files;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding.GridItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id; the stored value 1 is the case label that getDataBinder switches
   * on.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.home_component_view, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view) {
    // The lookup uses the fixed home_component_view key and ignores the view, so it yields 1 on
    // every call; SparseIntArray returns 0 for a missing key, which would skip the branch.
    int localizedLayoutId = layoutIdMap.get(R.layout.home_component_view);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact tag string selects the binding; a view with any other non-null tag
          // throws instead of falling through to null.
          if ("layout/home_component_view_0".equals(tag)) {
            return new GridItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for home_component_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(View[] views) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(R.layout.home_component_view);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
