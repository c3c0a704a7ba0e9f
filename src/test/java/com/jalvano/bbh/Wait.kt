package com.jalvano.bbh

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.robolectric.Shadows.shadowOf

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Gives answers already on their way from the local servers time to arrive, then runs them on the main thread. */
fun idleAfterAnswers() {
    Thread.sleep(300)
    idleMain()
}

/** Like waitUntil, but also moves the looper's clock, so the refresh layout's animations and delays run. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** The items of a screen's list (BRVAH adapters count their empty view as an item). */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.items(): List<T> = (adapter as BaseQuickAdapter<T, *>).items

/** Taps row [position] as a user does, once the list has laid it out. */
fun RecyclerView.tap(position: Int) {
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idleMain()
}

/** The footer's "no more data", once the layout has settled (it applies the flag after its animation). */
fun SmartRefreshLayout.noMoreData(): Boolean {
    waitUntil { state == RefreshState.None }
    return SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(this)
}
