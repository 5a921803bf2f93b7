/*
 * RecyclerView adapter that keeps its own mutable copy of the rows it is given. Each row's layout
 * id doubles as its view type, so onCreateViewHolder inflates that id directly and hands the view
 * to the subclass's createViewHolder. Binding passes the row at that position to the holder's
 * bindView.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose view type is the layout id each row inflates. Rows are bound through
 * BaseViewHolder.bindView.
 */
abstract class BaseAbstractAdapter<T>(items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<T> = items.toMutableList()

    fun getItems(): List<T> = items

    /**
     * Replaces the rows; null clears them.
     */
    fun updateItems(list: List<T>?) {
        items.clear()
        // A null list leaves the adapter empty. notifyDataSetChanged then redraws every row, with
        // no per-row diffing.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    @LayoutRes
    abstract fun getLayoutId(position: Int, item: T): Int

    abstract fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder

    override fun getItemViewType(position: Int): Int = getLayoutId(position, items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    /**
     * Every holder that createViewHolder returns must be a BaseViewHolder<T>, or this cast fails
     * when the row is bound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<T>).bindView(items[position])
    }

    override fun getItemCount(): Int = items.size
}
