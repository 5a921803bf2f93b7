/*
 * Abstract base of a data-binding class for a filter layout with date chips and a date field; it
 * declares no variable. The constructor hands the binding component, root and field count to
 * ViewDataBinding and keeps only three of its seventeen views: the date input and the date-range
 * and single-day chips.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChipFilterBinding extends ViewDataBinding {

  /**
   * These three fields are the only views a caller can reach through this type.
   */
  @NonNull public final com.google.android.material.textfield.TextInputEditText dateInput;
  @NonNull public final com.google.android.material.chip.Chip dateRangeChip;
  @NonNull public final com.google.android.material.chip.Chip singleDayChip;

  /**
   * Arguments bind by position. The other fourteen views, including every button and both chip
   * groups, only fill this signature and are not reachable through the binding afterwards.
   */
  public ChipFilterBinding(Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount
      ,@NonNull com.google.android.material.button.MaterialButton clearAllButton
      ,@NonNull com.google.android.material.button.MaterialButton clearDateButton
      ,@NonNull com.google.android.material.button.MaterialButton clearSuppliersButton
      ,@NonNull com.google.android.material.chip.Chip applyDateButton
      ,@NonNull com.google.android.material.chip.Chip applySuppliersButton
      ,@NonNull com.google.android.material.chip.Chip chip
      ,@NonNull com.google.android.material.textfield.TextInputLayout dateInputLayout
      ,@NonNull com.google.android.material.textfield.TextInputEditText editText
      ,@NonNull com.google.android.material.textfield.TextInputEditText dateInput
      ,@NonNull com.google.android.material.textfield.TextInputLayout inputLayout
      ,@NonNull com.google.android.material.chip.Chip dateRangeChip
      ,@NonNull com.google.android.material.chip.ChipGroup chipGroup
      ,@NonNull com.google.android.material.chip.ChipGroup suppliersChipGroup
      ,@NonNull android.widget.TextView appliedDateFilterText
      ,@NonNull android.widget.TextView baseFilterTitle
      ,@NonNull com.google.android.material.chip.Chip singleDayChip
      ,@NonNull android.widget.TextView dateFilterTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateInput = dateInput;
    this.dateRangeChip = dateRangeChip;
    this.singleDayChip = singleDayChip;
  }
}
