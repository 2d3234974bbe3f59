/*
 * Lists the two chart kinds, a line graph and a bar chart.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

enum class LineType {
    LINE_GRAPH, BAR_CHART
}
