/*
 * Builds the data-binding object for each layout of this module from an inflated view. A static
 * table turns a layout resource id into a local case number from 1 to 12. getDataBinder switches
 * on that number, checks that the root view's tag names the expected layout, and constructs the
 * matching binding class. Layouts outside the table yield null. collectDependencies hands back the
 * mappers of two other modules, so lookups this mapper cannot answer can be tried there.
 * getLayoutId and convertBrIdToString keep no data and answer 0 and null.
 */
package com.norrovan.good.collecting.fuwushang;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norrovan.good.collecting.fuwushang.binding.FrameEmptyBinding;
import com.norrovan.good.collecting.fuwushang.binding.ItemTextLinearBinding;
import com.norrovan.good.collecting.fuwushang.binding.LowerServerProviderItemBinding;
import com.norrovan.good.collecting.fuwushang.binding.MatterManagerBinding;
import com.norrovan.good.collecting.fuwushang.binding.MposMerchantApplyItemBinding;
import com.norrovan.good.collecting.fuwushang.binding.MposStockItemBinding;
import com.norrovan.good.collecting.fuwushang.binding.ReplaceDeviceBinding;
import com.norrovan.good.collecting.fuwushang.binding.ReplaceDeviceDetailBinding;
import com.norrovan.good.collecting.fuwushang.binding.SettOrderBinding;
import com.norrovan.good.collecting.fuwushang.binding.SingleTextBinding;
import com.norrovan.good.collecting.fuwushang.binding.TerminalCountItemBinding;
import com.norrovan.good.collecting.fuwushang.binding.TwoTopParamBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this module. The capacity of 12 matches the entries put below.
   */
  private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(12);

  static {;
    // Each number here must equal the case that builds its binding in getDataBinder. Changing one
    // side alone sends a layout to the wrong case, whose tag check then throws.
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.activity_matter_manager, 1);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.activity_replace_device_detail, 2);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.activity_rewardenquiry, 3);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.block_allot_bottom, 4);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.block_top_two_circle, 5);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.item_allot_device, 6);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.item_allot_mpos, 7);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.item_device_apply_record, 8);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.item_device_use_detail, 9);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.item_my_bill, 10);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.item_replace_device_record, 11);
    layoutIds.put(com.norrovan.good.collecting.fuwushang.R.layout.item_text, 12);
  }

  // creates the binding for a single inflated layout
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.item_text gives 12 and reaches the SingleTextBinding case, while a
    // layout from another module gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag records which layout file the view was inflated from. A view without it
      // cannot be matched to a binding, so this is treated as an error rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the variant tag ending in _0 is accepted. A view carrying any other tag throws
          // IllegalArgumentException instead of being given a binding built for another layout.
          if ("layout/activity_matter_manager_0".equals(tag)) {
            return new MatterManagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_matter_manager is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_replace_device_detail_0".equals(tag)) {
            return new ReplaceDeviceDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_replace_device_detail is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_rewardenquiry_0".equals(tag)) {
            // Layout names and binding class names differ, so this switch is the only place that
            // pairs them; here activity_rewardenquiry yields FrameEmptyBinding.
            return new FrameEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rewardenquiry is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/block_allot_bottom_0".equals(tag)) {
            return new ItemTextLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for block_allot_bottom is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/block_top_two_circle_0".equals(tag)) {
            return new TwoTopParamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for block_top_two_circle is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_allot_device_0".equals(tag)) {
            return new MposStockItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_allot_device is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_allot_mpos_0".equals(tag)) {
            return new LowerServerProviderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_allot_mpos is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_device_apply_record_0".equals(tag)) {
            return new MposMerchantApplyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_device_apply_record is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_device_use_detail_0".equals(tag)) {
            return new TerminalCountItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_device_use_detail is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_my_bill_0".equals(tag)) {
            return new SettOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_bill is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_replace_device_record_0".equals(tag)) {
            return new ReplaceDeviceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_replace_device_record is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_text_0".equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  // no layout of this module binds several root views
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns here, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a layout from the table whose first view has a tag still ends at the null
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  // this module keeps no tag or BR name tables; the merged mapper asks the other mappers
  @Override
  public int getLayoutId(String tag) {
    // Answers 0 for every tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Answers null for every id.
    return null;
  }

  // mappers of the dependent modules
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the shared base adapters of the data-binding library.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the com.chanpay.utils module.
    result.add(new com.chanpay.utils.DataBinderMapperImpl());
    return result;
  }
}
