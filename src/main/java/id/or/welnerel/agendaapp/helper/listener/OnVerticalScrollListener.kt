/*
 * A RecyclerView scroll listener that subclasses finish with onLoadMore; it counts pages itself,
 * starting from the page it is given.
 */
package id.or.welnerel.agendaapp.helper.listener

import android.support.v7.widget.RecyclerView

/**
 * Asks for the next page when a downward scroll reaches the end of the list.
 */
abstract class OnVerticalScrollListener(private var currentPage: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(1) is false at the bottom, so each further downward scroll event
        // there bumps the page again: a start page of 1 asks for 2, then 3.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            currentPage++
            onLoadMore(currentPage)
        }
    }

    abstract fun onLoadMore(current_page: Int)
}
