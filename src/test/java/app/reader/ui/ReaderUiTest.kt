/*
 * Drives the reader's progress bar, loading view and downloads dropdown in a
 * PublishedEditionReaderActivity, setting the theme's progress colour through the SDK config
 * before each step. Each action is followed by draining the main looper, so posted UI work has run
 * before the assertions.
 */
package app.reader.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.view.View
import android.view.View.*
import com.apptivateme.next.amc.R
import com.sollario.psreadersdkcontainer.ui.fragment.library.SollaRioDownloadsFragment
import com.sollario.reader_sdk.ReaderManager
import com.sollario.timessdk.SdkManagerInstance
import com.sollario.timessdk.ui.activity.PublishedEditionReaderActivity
import com.sollario.timessdk.ui.fragment.withtoolbar.PublishedEditionsWithToolbarFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class ReaderUiTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Builds, starts and resumes the activity, then drains its posted work.
     */
    private fun reader() = Robolectric.buildActivity(PublishedEditionReaderActivity::class.java).setup().get().also { idle() }
    private fun colour(c: String?) { SdkManagerInstance.sdkManager.configModel.app.theme.progressBarColour = c }
    /**
     * Posts on the view itself and drains, so the runnable has run on return.
     */
    private fun View.run(r: Runnable) { post(r); idle() }

    @Test
    fun activityProgress() {
        val a = reader(); val bar = a.progressBar
        fun progress(p: Int, m: Int) { a.onProgress(p, m); idle() }
        a.loadingScreenShown = true; colour("#FF0000")
        progress(150, 200) // max first, or 150 is clamped to the old max 100
        // While the loading screen shows, max and progress are set but the bar stays hidden.
        assertEquals(listOf(200, 150, INVISIBLE), listOf(bar.max, bar.progress, bar.visibility))
        a.loadingScreenShown = false; progress(30, 60)
        assertEquals(listOf(VISIBLE, Color.RED), listOf(bar.visibility, bar.progressTintList!!.defaultColor))
        // The bar sits straight above the nav bar: its top is the nav bar's top minus the bar's
        // own height.
        assertEquals(a.navBar.y - bar.height, bar.y)
        // A null or unparseable colour still shows the bar but leaves its tint unset.
        for (c in listOf(null, "nope")) {
            bar.visibility = INVISIBLE; bar.progressTintList = null; colour(c); progress(1, 2)
            assertEquals(VISIBLE, bar.visibility); assertNull(bar.progressTintList)
        }
    }

    @Test
    fun fragmentProgress() {
        val a = reader(); val f = PublishedEditionsWithToolbarFragment(); val bar = a.progressBar
        // Resets the bar to hidden, runs a ProgressUpdater for 150 of 200, and returns the
        // visibility it left.
        fun show(): Int { bar.visibility = INVISIBLE; bar.run(ProgressUpdater(bar, 150, 200, f, a.navBar)); return bar.visibility }
        fun filter() = (bar.progressDrawable as LayerDrawable).getDrawable(0).colorFilter
        colour("#00FF00")
        assertEquals(listOf(VISIBLE, 200, 150), listOf(show(), bar.max, bar.progress))
        // The colour is applied to the progress drawable's first layer as a SRC_ATOP filter.
        assertEquals(PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), filter())
        // Hidden nav items keep the bar hidden.
        a.navBar.itemsContainer.visibility = GONE; assertEquals(INVISIBLE, show())
        // forceProgressVisible shows the bar even with the nav items hidden.
        f.forceProgressVisible = true; assertEquals(VISIBLE, show())
        // suppressProgress wins over forceProgressVisible.
        f.suppressProgress = true; assertEquals(INVISIBLE, show())
        ReaderManager.lastError = null; bar.progressDrawable.clearColorFilter()
        // A fully transparent colour adds no filter and reports no error.
        colour("#00000000"); show(); assertNull(filter()); assertNull(ReaderManager.lastError)
        colour("nope"); show(); assertNull(filter()) // the unparsed null throws: reported, goes no further
        assertTrue(ReaderManager.lastError!!.internalException is NullPointerException)
    }

    @Test
    fun progressBarHider() {
        val a = reader(); val bar = a.progressBar
        a.onProgress(60, 60); idle()
        // Progress equal to max hides the bar outright, GONE rather than INVISIBLE.
        assertEquals(GONE, bar.visibility)
        bar.visibility = VISIBLE; bar.run(ProgressBarHider(bar, 1))
        // ProgressBarHider does the same to a bar made visible again.
        assertEquals(GONE, bar.visibility)
    }

    @Test
    fun viewUpdater() {
        val v = reader().loadingView
        v.run(ViewUpdater(v, VISIBLE, 0)); assertEquals(VISIBLE, v.visibility)
        // ViewUpdater applies the visibility it was given, whichever of the two last arguments is
        // passed.
        v.run(ViewUpdater(v, INVISIBLE, 1)); assertEquals(INVISIBLE, v.visibility)
    }

    @Test
    fun dropdownArrowListener() {
        val fm = Robolectric.buildActivity(Activity::class.java).setup().get().fragmentManager
        val f = SollaRioDownloadsFragment()
        fm.beginTransaction().add(f, "d").commitNow()
        val t = f.dropdown
        fun popup() = t.performClick().let { ShadowPopupMenu.getLatestPopupMenu() }
        // A start drawable is set before the popup opens.
        t.setCompoundDrawablesRelative(ColorDrawable(), null, null, null)
        repeat(2) {
            popup().dismiss()
            val ids = t.compoundDrawablesRelative.map { it?.let { shadowOf(it).createdFromResId } }
            // After each dismissal the arrow resource sits in the end slot and the other three
            // slots are empty, the start drawable included.
            assertEquals(listOf(null, null, R.drawable.baseline_arrow_drop_down_24, null), ids)
        }
        val p = popup()
        fm.beginTransaction().remove(f).commitNow()
        t.setCompoundDrawablesRelative(null, null, null, null)
        p.dismiss()
        // Once the fragment is removed and the drawables cleared, dismissing the last popup puts
        // no arrow back.
        assertNull(t.compoundDrawablesRelative[2])
    }
}
