package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import anticipation.AnticipateViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AnticipationBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAnticipate;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageViewHide;

  @NonNull
  public final TextView textViewAnticipationValue;

  @NonNull
  public final LinearLayout value;

  protected AnticipationBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialButton buttonAnticipate,
      RelativeLayout contentLayout,
      ImageView imageViewHide,
      TextView textViewAnticipationValue,
      LinearLayout value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAnticipate = buttonAnticipate;
    this.contentLayout = contentLayout;
    this.imageViewHide = imageViewHide;
    this.textViewAnticipationValue = textViewAnticipationValue;
    this.value = value;
  }

  @Bindable
  protected AnticipateViewModel viewModel;

  public abstract void setViewModel(@Nullable AnticipateViewModel viewModel);

  @Nullable
  public AnticipateViewModel getViewModel() {
    return viewModel;
  }
}
