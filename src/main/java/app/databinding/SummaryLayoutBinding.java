/*
 * Declares a binding type for a summary layout whose constructor receives nine views but only
 * forwards the root and slot count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryLayoutBinding extends ViewDataBinding {
  public SummaryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coverageText, TextView dueText, ImageButton infoButton, TextView paidText,
      TextView postedText, TextView progressText, TextView receivableText, TextView statusText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
