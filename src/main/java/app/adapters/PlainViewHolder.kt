/*
 * Wraps any view as a RecyclerView holder with no binding logic.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
