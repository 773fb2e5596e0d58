/*
 * Butter Knife view binder for CardInfoActivity. The constructor looks up each annotated view by
 * id in the source view, casts it and assigns it to the matching field; a missing required view
 * throws. It also forwards check changes of both gender radio buttons to onRadioCheck. unbind
 * clears those fields and listeners, and a second call throws.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.StepLineView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class CardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private CardInfoActivity target;

  /**
   * Kept only so unbind can remove the check-change listeners.
   */
  private View maleView;
  private View femaleView;

  @UiThread
  public CardInfoActivity_ViewBinding(final CardInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name in the message when the id is missing or the view has the
    // wrong type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topView'", TopView.class);
    target.mImage_front = Utils.findRequiredViewAsType(source, R.id.card_z, "field 'mImage_front'", ImageView.class);
    target.mImage_back = Utils.findRequiredViewAsType(source, R.id.card_f, "field 'mImage_back'", ImageView.class);
    target.mImage_edit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'mImage_edit'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", EditText.class);
    target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'radioGroupSex'", RadioGroup.class);
    target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'etIdcardNo'", EditText.class);
    target.stepLineView =
        Utils.findRequiredViewAsType(source, R.id.step_line_view, "field 'stepLineView'", StepLineView.class);
    // Both radio buttons route to the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.male, "method 'onRadioCheck'");
    maleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            target.onRadioCheck(button, isChecked);
          }
        });
    view = Utils.findRequiredView(source, R.id.female, "method 'onRadioCheck'");
    femaleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            target.onRadioCheck(button, isChecked);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail at once instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mImage_front = null;
    target.mImage_back = null;
    target.mImage_edit = null;
    target.etName = null;
    target.radioGroupSex = null;
    target.etIdcardNo = null;
    target.stepLineView = null;

    ((CompoundButton) maleView).setOnCheckedChangeListener(null);
    maleView = null;
    ((CompoundButton) femaleView).setOnCheckedChangeListener(null);
    femaleView = null;
  }
}
