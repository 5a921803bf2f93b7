/*
 * Bottom sheet dialog whose sheet gets a white background with 20dp rounded top corners once it is
 * fully expanded. When the dialog is shown, it sets the peek height to the sheet's height so the
 * sheet opens at full size. The drawable is built in onCreate and handed to a BottomSheetCallback.
 * The peek adjustment runs from the show listener through the companion helper.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.extensions.dpToPx
import br.com.saudeservice.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class RoundedBottomSheetDialog( contextRequired: Context ) : BottomSheetDialog( contextRequired ) {

    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate( savedInstanceState )

        // Only the top corners are rounded, and the 20dp radius is converted to pixels with the
        // dialog's context.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner( CornerFamily.ROUNDED, 20f.dpToPx( context ).toFloat() )
            .setTopRightCorner( CornerFamily.ROUNDED, 20f.dpToPx( context ).toFloat() )
            .build()

        val shapeMaterialDrawable =
            MaterialShapeDrawable( shapeAppearanceModel )

        shapeMaterialDrawable.setTint(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )

        // The drawable is applied only when the sheet reaches STATE_EXPANDED, not when the dialog
        // is created.
        behavior.addBottomSheetCallback(
            BackgroundCallback(
                shapeMaterialDrawable
            )
        )

        setOnShowListener{ dialogInterface -> adjustPeekHeight( this, dialogInterface ) }

    }

    class BackgroundCallback( private val drawable: MaterialShapeDrawable ) :
        BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged( bottomSheet: View, newState: Int ) {

            if ( newState == BottomSheetBehavior.STATE_EXPANDED )
                ViewCompat.setBackground( bottomSheet, drawable )

        }

        override fun onSlide( bottomSheet: View, slideOffset: Float ) {

        }
    }

    companion object {

        /**
         * Requires the dialog to contain the design_bottom_sheet view, otherwise the !! below
         * throws.
         */
        fun adjustPeekHeight( dialog: RoundedBottomSheetDialog, dialogInterface: DialogInterface ) {

            val bottomSheet: ViewGroup? = dialog.findViewById<View>( R.id.design_bottom_sheet ) as ViewGroup?
            val behavior = dialog.getBehavior()
            // Runs when the dialog is shown; the peek height becomes the full sheet height
            behavior.setPeekHeight( bottomSheet!!.height )

        }

    }

}
