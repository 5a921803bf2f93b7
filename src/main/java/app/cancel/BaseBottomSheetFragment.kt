/*
 * Shows a data-bound layout inside a Material bottom sheet. onCreateView inflates layoutId into a
 * binding tied to the view lifecycle, and onViewCreated then opens the sheet fully expanded and
 * makes the view with dismissButtonId close it. binding can be read only after onCreateView has
 * assigned it.
 */
package app.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BaseBottomSheetFragment<DB : ViewDataBinding>(
    @LayoutRes private val layoutId: Int = 0,
    @IdRes private val dismissButtonId: Int = 0
) : BottomSheetDialogFragment() {

    val sheetTag: String = "SummaryInfoCardBottomSheet"

    private var bindingOrNull: DB? = null

    /**
     * Reading this before onCreateView has set the backing field throws a NullPointerException
     * because of the forced unwrap.
     */
    val binding: DB
        get() = bindingOrNull!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost the layout it was given and closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingOrNull = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // With viewLifecycleOwner as owner, LiveData bound in the layout updates only while the
        // fragment's view exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog exists by this point, so the cast below can read its behavior; STATE_EXPANDED
        // opens the sheet at full height instead of the collapsed peek height.
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        view.findViewById<View>(dismissButtonId).setOnClickListener { dismiss() }
    }
}
