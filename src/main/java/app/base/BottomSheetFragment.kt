/*
 * Bottom sheet dialog fragment that can optionally inject itself on attach. It opens fully
 * expanded at a fixed height that leaves a small gap at the top of the screen, and dragging is
 * disabled. The height is set in a show listener because the sheet view is looked up on the
 * dialog.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import app.extensions.dpToPx
import br.com.cylafen.CylaFen
import dagger.android.support.AndroidSupportInjection
import br.com.saudeservice.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.res.Resources

open class BottomSheetFragment(val injectable: Boolean) : BottomSheetDialogFragment() {
   /**
    * This gap is in dp and is converted with dpToPx.
    */
   private val peekHeightDp = 50f



   override fun onAttach(context: Context) {
      // Only when injectable. Otherwise the cast is skipped, so the application need not be
      // CylaFen.
      if (injectable) {
         (activity?.application as CylaFen).requireAppComponent()
         AndroidSupportInjection.inject(this)
      }

      super.onAttach(context)
   }

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
      val behavior = bottomSheetDialog.behavior
      // With dragging off, the sheet cannot be swiped closed or resized by hand.
      behavior.isDraggable = false

      bottomSheetDialog.setOnShowListener {
         // Runs each time the dialog is shown, so the height is recomputed on every show.
         configureSheet(bottomSheetDialog)
      }

      return bottomSheetDialog
   }

   private fun configureSheet(bottomSheetDialog: BottomSheetDialog) {
      val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
      val behavior = bottomSheetDialog.behavior
      // Uses the system display metrics, which give the full screen height in pixels.
      val displayMetrics = Resources.getSystem().displayMetrics

      val heightPixels = displayMetrics.heightPixels

      // For example, with heightPixels of 2000 and dpToPx giving 150 for 50 dp, the peek height is
      // 1850.
      val newPeekHeight = heightPixels - peekHeightDp.dpToPx(requireContext())

      behavior.peekHeight = newPeekHeight
      behavior.state = BottomSheetBehavior.STATE_EXPANDED

      // ajusta a altura do bottomsheet para aquela especificada com o peekHeight
      bottomSheet?.layoutParams?.height = newPeekHeight
      // Needed so the new layout height is applied to the sheet that is already on screen.
      bottomSheet?.requestLayout()
   }
}
