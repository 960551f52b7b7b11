/* Part of the drag/drop/swipe list stand-in (see DragDropSwipeRecyclerView): told of a dragged row. */
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemDragListener<T> {
    /** The adapter has already moved [item] from [previousPosition] to [newPosition]. */
    fun onItemDragged(previousPosition: Int, newPosition: Int, item: T)

    /** The row that was picked up at [initialPosition] was let go at [finalPosition]. */
    fun onItemDropped(initialPosition: Int, finalPosition: Int, item: T)
}
