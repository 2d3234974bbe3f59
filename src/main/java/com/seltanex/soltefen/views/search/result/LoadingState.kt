/*
 * Four states for paged loading: idle, loading, exhausted, failed.
 */
package com.seltanex.soltefen.views.search.result

enum class LoadingState {
    Idle, Loading, NoMore, Failed
}
