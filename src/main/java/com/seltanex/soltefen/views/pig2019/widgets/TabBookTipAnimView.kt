/*
 * Hosts the shake tip composable inside a classic Android view hierarchy. setData writes into a
 * Compose state that Content reads, so a changed info recomposes the view and restarts the
 * animation sequence, and null clears it.
 */
package com.seltanex.soltefen.views.pig2019.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.raldevio.shop.beans.TabAnimationInfo

class TabBookTipAnimView : AbstractComposeView {

    private val data = mutableStateOf<TabAnimationInfo?>(null)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    @Composable
    override fun Content() {
        TabBookTipAnimContent(modifier = Modifier, info = data.value)
    }

    /**
     * Can be called at any time; the new value takes effect on the next recomposition.
     */
    fun setData(data: TabAnimationInfo?) {
        this.data.value = data
    }
}
