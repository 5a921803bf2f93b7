/*
 * Serves an observer that indexes a longer list in which this adapter's items start at
 * positionOffset. For example, with an offset of 2, an insert at position 0 reaches the wrapped
 * observer as an insert at 2.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView

// Forwards every change to the wrapped observer with positions shifted by a fixed offset
class PositionOffsetObserver(private val adapterDataObserver: RecyclerView.AdapterDataObserver,
                             private val positionOffset: Int) :
        RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // A full change has no positions, so it is passed on unchanged.
        adapterDataObserver.onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        adapterDataObserver.onItemRangeChanged(positionStart + positionOffset, itemCount)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        adapterDataObserver.onItemRangeInserted(positionStart + positionOffset, itemCount)
    }

    /**
     * Both ends of a move are shifted by the same offset, and item counts and payloads always pass
     * through unchanged.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        adapterDataObserver.onItemRangeMoved(fromPosition + positionOffset,
                toPosition + positionOffset,
                itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        adapterDataObserver.onItemRangeRemoved(positionStart + positionOffset, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        adapterDataObserver.onItemRangeChanged(positionStart + positionOffset, itemCount, payload)
    }
}
