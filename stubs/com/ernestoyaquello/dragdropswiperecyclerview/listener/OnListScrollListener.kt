/* Part of the drag/drop/swipe list stand-in (see DragDropSwipeRecyclerView): told of scrolling. */
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnListScrollListener {
    enum class ScrollState { IDLE, DRAGGING, SETTLING }

    enum class ScrollDirection { UP, DOWN, LEFT, RIGHT }

    fun onListScrollStateChanged(scrollState: ScrollState)

    fun onListScrolled(scrollDirection: ScrollDirection, distance: Int)
}
