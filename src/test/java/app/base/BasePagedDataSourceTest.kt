/*
 * Feeds a BasePagedDataSource a scripted list of answers, one per request, where null makes that
 * request fail. It checks the offsets the source asks for, the layout states it publishes and the
 * items handed to the paging callbacks. Every load is followed by idle(), so the main looper runs
 * before a state is read.
 */
package app.base

import android.os.Looper
import androidx.paging.PositionalDataSource
import app.state.LayoutState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Paging of the history and order lists: offsets, page states and retry after an error. */
@RunWith(RobolectricTestRunner::class)
class BasePagedDataSourceTest {

    /**
     * Records each request's start and limit from searchParams and serves the next scripted
     * answer. Only four answers exist, so a fifth request would throw.
     */
    private class Pages(val answers: MutableList<List<Int>?>) : BasePagedDataSource<Int>() {
        val requests = mutableListOf<Pair<Int, Int>>()
        override fun loadPages(onPage: (list: List<Int>, pageSize: Int) -> Unit, onError: () -> Unit) {
            requests += searchParams.start to searchParams.limit
            val page = answers.removeAt(0)
            if (page == null) onError() else onPage(page, page.size)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pagesFollowTheServedSizesAndAnErrorCanBeRetried() {
        val source = Pages(mutableListOf(listOf(1, 2, 3), null, listOf(4, 5), emptyList()))
        val received = mutableListOf<Int>()
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 3, 3, false), object : PositionalDataSource.LoadInitialCallback<Int>() {
            override fun onResult(data: List<Int>, position: Int, totalCount: Int) { received += data }
            override fun onResult(data: List<Int>, position: Int) { received += data }
        })
        idle()
        assertEquals(LayoutState.ContentLayout, source.initialState.value)

        val range = object : PositionalDataSource.LoadRangeCallback<Int>() {
            override fun onResult(data: List<Int>) { received += data }
        }
        source.loadRange(PositionalDataSource.LoadRangeParams(3, 3), range)
        idle()
        assertEquals(LayoutState.ErrorLayout, source.rangeState.value)
        // The retry repeats the failed request with the same start and limit.
        source.paginationRetry()
        idle()
        assertEquals(LayoutState.ContentLayout, source.rangeState.value)
        source.loadRange(PositionalDataSource.LoadRangeParams(6, 3), range)
        idle()
        assertEquals(LayoutState.EmptyLayout, source.rangeState.value)

        // Offsets follow the sizes actually served, not those asked for. Start 0 gets three items,
        // so the next range asks from 3. That fails and the retry repeats 3 with limit 3, which
        // gets two items. The following range then starts at 5, although the test asked for 6.
        assertEquals(listOf(0 to 3, 3 to 3, 3 to 3, 5 to 3), source.requests)
        // The failed request and the empty page add nothing, so exactly the five served items
        // arrive in order.
        assertEquals(listOf(1, 2, 3, 4, 5), received)
    }
}
