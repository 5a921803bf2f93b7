/*
 * Callbacks for a dashboard refresh request or a new start-to-end date filter, both given as
 * strings.
 */
package app.dashboard

interface DashboardListener {
    fun onRefresh()
    fun onFilterChanged(startDate: String, endDate: String)
}
