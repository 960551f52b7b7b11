/*
 * Part of the drag/drop/swipe list stand-in (see DragDropSwipeRecyclerView): the adapter base. It
 * keeps its own copy of the items, so the list it was made from can change apart from it.
 */
package com.ernestoyaquello.dragdropswiperecyclerview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Unlike the library's adapter, onCreateViewHolder is left to subclasses here instead of inflating
 * the list's item layout.
 */
abstract class DragDropSwipeAdapter<T, VH : RecyclerView.ViewHolder>(items: List<T>) : RecyclerView.Adapter<VH>() {
    internal val items: MutableList<T> = items.toMutableList()
    private var recyclerView: DragDropSwipeRecyclerView? = null

    /** Binds [item], shown at [position], to [viewHolder]. */
    abstract fun onBindViewHolder(item: T, viewHolder: VH, position: Int)

    /** The view of a row that starts dragging the row when it is touched. */
    abstract fun getDragHandle(viewHolder: VH): View

    override fun getItemCount() = items.size

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun insertItem(position: Int, item: T) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    internal fun moveItem(from: Int, to: Int): T {
        val item = items.removeAt(from)
        items.add(to, item)
        notifyItemMoved(from, to)
        return item
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(items[position], holder, position)
        getDragHandle(holder).setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                recyclerView?.startDrag(holder)
            }
            false
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView as? DragDropSwipeRecyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
