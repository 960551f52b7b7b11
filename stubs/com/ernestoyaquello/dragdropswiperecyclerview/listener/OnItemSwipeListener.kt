/* Part of the drag/drop/swipe list stand-in (see DragDropSwipeRecyclerView): told of a swiped row. */
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemSwipeListener<T> {
    enum class SwipeDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    /** Returns true when the swipe is handled here, so the adapter keeps the item; false removes it. */
    fun onItemSwiped(position: Int, direction: SwipeDirection, item: T): Boolean
}
