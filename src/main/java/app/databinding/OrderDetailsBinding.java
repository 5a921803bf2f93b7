/*
 * Abstract holder for the order-details screen's views, with no bindable variable of its own. The
 * constructor takes twenty-one views from a subclass and keeps sixteen of them in public final
 * fields. The content frame, summaryTitleText, valueText, estimatedHintText and shippingPriceValue
 * are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class OrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final Chip statusChip;

  @NonNull
  public final ChipGroup filterGroup;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the view passed in as statusText; no constructor parameter is named subtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Views are matched by position, so a subclass must pass them in exactly this order, including
   * the five that are not stored.
   */
  public OrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addButton, MaterialButton cancelButton, MaterialButton confirmButton,
      MaterialButton retryButton, MaterialButton shareButton, Chip statusChip,
      ChipGroup filterGroup, Chip secondChip, FrameLayout contentFrame,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
      LinearLayout actionsLayout, ConstraintLayout summaryLayout, RecyclerView itemsList,
      TextView titleText, TextView summaryTitleText, TextView valueText, TextView estimatedHintText,
      TextView statusText, TextView shippingPriceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.retryButton = retryButton;
    this.shareButton = shareButton;
    this.statusChip = statusChip;
    this.filterGroup = filterGroup;
    this.secondChip = secondChip;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.actionsLayout = actionsLayout;
    this.summaryLayout = summaryLayout;
    this.itemsList = itemsList;
    this.titleText = titleText;
    this.subtitleText = statusText;
  }
}
