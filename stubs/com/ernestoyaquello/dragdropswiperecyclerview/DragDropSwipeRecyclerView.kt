/*
 * Stand-in for the drag/drop/swipe list library, which no registry here serves: a small working
 * replacement on androidx RecyclerView and ItemTouchHelper, with the members that this app calls.
 * Rows are dragged by the handle that the DragDropSwipeAdapter names, and swiped sideways.
 */
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnListScrollListener
import kotlin.math.abs
import kotlin.math.roundToInt

class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    enum class ListOrientation(internal val dragFlags: Int, internal val swipeFlags: Int) {
        /**
         * This stub has only this orientation, while the library's enum also has horizontal, grid
         * and unconstrained-dragging ones.
         */
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        );

        /**
         * Only LEFT and RIGHT exist here, while the library's DirectionFlag also has UP and DOWN.
         */
        enum class DirectionFlag(internal val flag: Int) {
            LEFT(ItemTouchHelper.LEFT),
            RIGHT(ItemTouchHelper.RIGHT)
        }
    }

    var orientation: ListOrientation? = null
    /**
     * Only an icon is drawn behind a swiped row in this stub, while the library can also draw a
     * background colour or a layout there.
     */
    var behindSwipedItemIconDrawableId: Int? = null
    var swipeListener: OnItemSwipeListener<*>? = null
    var dragListener: OnItemDragListener<*>? = null
    var scrollListener: OnListScrollListener? = null
    private var disabledSwipeFlags = 0
    private val itemTouchHelper = ItemTouchHelper(TouchCallback())

    init {
        itemTouchHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollListener?.onListScrollStateChanged(
                    when (newState) {
                        SCROLL_STATE_DRAGGING -> OnListScrollListener.ScrollState.DRAGGING
                        SCROLL_STATE_SETTLING -> OnListScrollListener.ScrollState.SETTLING
                        else -> OnListScrollListener.ScrollState.IDLE
                    }
                )
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val listener = scrollListener ?: return
                if (dy != 0) {
                    listener.onListScrolled(
                        if (dy > 0) OnListScrollListener.ScrollDirection.DOWN else OnListScrollListener.ScrollDirection.UP,
                        abs(dy)
                    )
                }
                if (dx != 0) {
                    listener.onListScrolled(
                        if (dx > 0) OnListScrollListener.ScrollDirection.RIGHT else OnListScrollListener.ScrollDirection.LEFT,
                        abs(dx)
                    )
                }
            }
        })
    }

    fun disableSwipeDirection(direction: ListOrientation.DirectionFlag) {
        disabledSwipeFlags = disabledSwipeFlags or direction.flag
    }

    internal fun startDrag(viewHolder: ViewHolder) = itemTouchHelper.startDrag(viewHolder)

    @Suppress("UNCHECKED_CAST")
    private val dragDropSwipeAdapter get() = adapter as DragDropSwipeAdapter<Any?, *>

    private inner class TouchCallback : ItemTouchHelper.Callback() {
        private var dragStartPosition = NO_POSITION

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val orientation = orientation ?: return 0
            return makeMovementFlags(orientation.dragFlags, orientation.swipeFlags and disabledSwipeFlags.inv())
        }

        // Drags start from the row's handle only.
        override fun isLongPressDragEnabled() = false

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                dragStartPosition = viewHolder.bindingAdapterPosition
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            val item = dragDropSwipeAdapter.moveItem(from, to)
            (dragListener as OnItemDragListener<Any?>?)?.onItemDragged(from, to, item)
            return true
        }

        @Suppress("UNCHECKED_CAST")
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val initialPosition = dragStartPosition
            val finalPosition = viewHolder.bindingAdapterPosition
            if (initialPosition != NO_POSITION && finalPosition != NO_POSITION) {
                dragStartPosition = NO_POSITION
                (dragListener as OnItemDragListener<Any?>?)?.onItemDropped(initialPosition, finalPosition, dragDropSwipeAdapter.items[finalPosition])
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            val swipeDirection = if (direction == ItemTouchHelper.LEFT) {
                OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT
            } else {
                OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT
            }
            val handled = (swipeListener as OnItemSwipeListener<Any?>?)
                ?.onItemSwiped(position, swipeDirection, dragDropSwipeAdapter.items[position]) ?: false
            if (!handled) {
                dragDropSwipeAdapter.removeItem(position)
            }
        }

        // While a row is swiped, the icon shows in the space that it uncovers.
        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            val iconId = behindSwipedItemIconDrawableId
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f && iconId != null) {
                val icon = ContextCompat.getDrawable(context, iconId)
                val row = viewHolder.itemView
                if (icon != null) {
                    val size = row.height / 2
                    val top = row.top + (row.height - size) / 2
                    val left = if (dX < 0) row.right - size * 3 / 2 else row.left + size / 2
                    icon.setBounds(left, top, left + size, top + size)
                    c.save()
                    if (dX < 0) {
                        c.clipRect(row.right + dX.roundToInt(), row.top, row.right, row.bottom)
                    } else {
                        c.clipRect(row.left, row.top, row.left + dX.roundToInt(), row.bottom)
                    }
                    icon.draw(c)
                    c.restore()
                }
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
