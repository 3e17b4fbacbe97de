/*
 * Runs RunnableDispatcher with one op code per target and checks the state each leaves behind. The
 * UI class covers fragments, adapters and views, including branches where the target throws. The
 * work class drives ConstraintTrackingWorker inline through each outcome, and the SDK class covers
 * the push SDK's id copy, foreground hook and message refresh. Every case goes through post, so
 * the dispatcher has run on the main looper before its assertion.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf

import android.app.Activity
import android.content.*
import android.os.*
import android.view.*
import android.view.accessibility.*
import android.widget.*
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.work.*
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.tabs.TabLayout
import com.sollario.reader_sdk.ReaderManagerInstance
import com.sollario.reader_sdk.fragment.pagebrowser.PSPageBrowserFragment
import com.sollario.reader_sdk.fragment.withtoolbar.BaseToolbarFragment
import com.sollario.readerui.component.NewsstandManager
import com.sollario.readerui.component.adapter.DownloadsAdapter
import com.sollario.readerui.fragment.*
import com.sollario.readerui.widget.PSTitledContentRecycler
import com.sollario.timessdk.sdk.SdkManager
import com.sollario.timessdk.ui.fragment.reader.*
import com.sollario.timessdk.ui.fragment.reader.bookmark.EditionBookmarksReader
import com.sollario.timessdk.ui.fragment.reader.content.TemplateAdvertImage
import com.sollario.timessdk.ui.fragment.reader.contentbrowser.TemplatePageBrowserFragment
import com.sollario.timessdk.ui.fragment.reader.popover.*
import com.tgam.WebSectionFragment
import com.tgam.settings.BaseSettingsFragment
import com.velsarix.android.*
import com.velsarix.android.appmessages.AppMessagesHandler
import com.wapo.flagship.features.articles.recycler.holders.LiveBlogEntryViewHolder
import com.wapo.view.AppBarLayoutWithTabs
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.util.*

fun post(r: Runnable) = Looper.getMainLooper().let { Handler(it).post(r); shadowOf(it).idle() }

// Runs RunnableDispatcher(this, op) on the main looper, then asserts actual.
fun <T : Any> T.expect(op: Int, expected: Any?, actual: T.() -> Any?) = apply {
    // apply returns the receiver, so several expect calls can be chained on one target, as op 21
    // is.
    post(RunnableDispatcher(this, op))
    assertEquals(expected, actual())
}

@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherUiTest {
    /**
     * One started plain Activity supplies the context for every view built in a test.
     */
    val a: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun fragmentsAndViews() {
        // Op 0 marks the page fragment ready.
        PSPdfDPSPageFragment().expect(0, true) { pageReady }
        // Op 1 puts an adapter over pages on pagesView, so its first item is 1.
        PSPageBrowserFragment().apply { pages.add(1); pagesView = ListView(a) }.expect(1, 1) { pagesView.adapter.getItem(0) }
        // Op 2 copies title into the toolbar.
        BaseToolbarFragment().apply { toolbar = Toolbar(a); title = "T" }.expect(2, "T") { toolbar.title }
        val v = FrameLayout(a)
        // The 5×5 params are replaced: op 3 leaves WRAP_CONTENT width (-2), MATCH_PARENT height
        // (-1), centred, with view bounds adjusted.
        ImageView(a).apply { v.addView(this, 5, 5) }.expect(3, listOf(-2, -1, Gravity.CENTER, true)) {
            (layoutParams as FrameLayout.LayoutParams).run { listOf(width, height, gravity, adjustViewBounds) }
        }
        val d = DownloadsAdapter()
        val list = ListView(a).apply { adapter = d; d.items.add(1) }
        // The item was added after the list took the adapter; the list counts it only after a
        // change notification, which op 4 sends.
        d.expect(4, 1) { list.count }
        // Ops 6 and 8 both hand the adapter to the recycler.
        for (op in listOf(6, 8)) RecycledPublicationFragment().apply { recycler = ListView(a); adapter = d }.expect(op, d) { recycler.adapter }
        a.filesDir.resolve("editions/e").mkdirs()
        // Op 9 lists the single edition folder e made just before.
        SinglePublicationFragment().apply { a.fragmentManager.beginTransaction().add(this, null).commitNow() }.expect(9, listOf("e")) { contents }
        // Op 10 copies status into the status view.
        UIBaseFragment().apply { statusView = TextView(a); status = "S" }.expect(10, "S") { statusView.text }
        // Op 11 copies title into the title view.
        PSTitledContentRecycler(a).apply { title = "R" }.expect(11, "R") { titleView.text }
        // Op 12 clears the pending count from 3 to 0.
        SdkManager().apply { pendingCount = 3 }.expect(12, 0) { pendingCount }
        // Op 13 hides the placeholder; op 24 at the end shows the same view again.
        StandaloneContentFragment().apply { placeholderView = v }.expect(13, View.INVISIBLE) { v.visibility }
        // Op 14 refreshes the reader once.
        TemplateReader().expect(14, 1) { refreshCount }
        val rm = ReaderManagerInstance.getInstance()
        // Op 15 shows the image manager's placeholder drawable.
        TemplateAdvertImage().apply { advertImageView = ImageView(a) }.expect(15, rm.imageManager.placeholderDrawable) { advertImageView.drawable }
        // Op 17 resets the counter from 4 to 0.
        BaseSettingsFragment().apply { counter.set(4) }.expect(17, 0) { counter.get() }
        // Laid out first so no layout is pending; op 19 requests one.
        AppBarLayoutWithTabs(a).apply { layout(0, 0, 1, 1) }.expect(19, true) { isLayoutRequested }
        rm.actionManager.lastAction = null
        // Op 20 ends loading and sends a BLOCK_FURTHER_ACTIONS action with STATE false.
        EditionBookmarksReader().apply { isLoading = true }.expect(20, "false BLOCK_FURTHER_ACTIONS {STATE=false}") {
            "$isLoading " + rm.actionManager.lastAction.run { "$name $params" }
        }
        v.isVerticalScrollBarEnabled = true
        FragmentHelperScreenBrightcovePlayer().apply { detailsView = v }.expect(23, false) {
            // Op 23 only registers a layout listener; dispatching a global layout fires it and
            // turns the scrollbar off.
            v.viewTreeObserver.dispatchOnGlobalLayout(); v.isVerticalScrollBarEnabled
        }
        v.expect(24, View.VISIBLE) { visibility }
    }

    @Test
    fun branches() {
        val ui = UIBaseFragment().apply { swipeRefreshLayout = SwipeRefreshLayout(a) }
        val pf = BasePaperFragment().apply { uiFragment = ui }
        // Op 5 starts the refresh spinner, and op 16 stops it on the same layout.
        pf.expect(5, true) { ui.swipeRefreshLayout.isRefreshing }
        WebSectionFragment().apply { pullToRefreshView = ui.swipeRefreshLayout }.expect(16, false) { pullToRefreshView.isRefreshing }
        val err = Error()
        ui.swipeRefreshLayout = object : SwipeRefreshLayout(a) { override fun setRefreshing(r: Boolean) { throw err } }
        // When setRefreshing throws, op 5 keeps the Error in NewsstandManager and the post itself
        // does not fail.
        pf.expect(5, err) { NewsstandManager.lastException.internalException }
        var n = 0
        val mp = object : MultiPublicationFragment() { override fun refreshContent() { n++ } }
        mp.viewPager = ViewPager(a).apply { adapter = mp.pagerAdapter }
        mp.tabLayout = TabLayout(a).apply { repeat(2) { addTab(newTab()) } }
        // With index 1 and then -1, op 7 copies the contents to the pager adapter, leaves page and
        // tab at 1, and calls refreshContent each time.
        for (i in listOf(1, -1)) mp.apply { contents = listOf(i, 2); selectedIndex = i }.expect(7, listOf(listOf(i, 2), 1, 1)) {
            listOf(pagerAdapter.contents, viewPager.currentItem, tabLayout.selectedTabPosition)
        }
        // One refresh per op 7 run.
        assertEquals(2, n)
        // Op 22 sets the adapter on the article pager and leaves it on page 0.
        FragmentArticleMedia().apply { viewPager = ViewPager(a); adapter = mp.pagerAdapter }.expect(22, listOf(mp.pagerAdapter, 0)) {
            listOf(viewPager.adapter, viewPager.currentItem)
        }
        val root = LinearLayout(a).also { a.setContentView(it) }
        val (v0, v1) = List(2) { View(a).apply { isFocusableInTouchMode = true; root.addView(this, 5, 5) } }
        // Op 18 moves focus to the holder's content view.
        LiveBlogEntryViewHolder(v0).expect(18, v0) { root.focusedChild }
        // Accessibility and touch exploration are switched on before op 21 runs, and the events
        // sent afterwards are counted below.
        val acc = shadowOf(a.getSystemService(AccessibilityManager::class.java)).apply { setEnabled(true); setTouchExplorationEnabled(true) }
        // Op 21 focuses the child at mStartPage, v1 for 1; with 2, past the last child, v1 keeps
        // focus.
        TemplatePageBrowserFragment().apply { mImageCarouselView = root; mStartPage = 1 }.expect(21, v1) { root.focusedChild }
            .apply { mStartPage = 2 }.expect(21, v1) { root.focusedChild }
        // the focus grant's event and the one sent after it
        assertEquals(2, acc.sentAccessibilityEvents.count { it.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED })
    }
}

@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherWorkTest {
    /**
     * Ok always succeeds, and Bad throws from startWork.
     */
    class Ok(c: Context, p: WorkerParameters) : Worker(c, p) { override fun doWork() = Result.Success() }
    class Bad(c: Context, p: WorkerParameters) : ListenableWorker(c, p) { override fun startWork(): Nothing = throw Error() }

    // Starts the worker inline; a stored WorkSpec needs a network.
    fun start(name: String?, net: Boolean = true, spec: Boolean = true, flag: Boolean = false, cancel: Boolean = false) = UUID.randomUUID().let { id ->
        val app = RuntimeEnvironment.getApplication()
        // The network tracker's state and a stored WorkSpec that needs a network decide the
        // constraint check.
        WorkManagerImpl.getInstance(app).run { trackers.networkConnected = net; if (spec) workDatabase.workSpecDao()["$id"] = WorkSpec("$id", "", 0).apply { requiresNetwork = true } }
        // The delegate's class name is passed under ConstraintTrackingWorker's own argument key.
        val data = Data(mapOf("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME" to name))
        // The executor Runnable::run runs tasks at once, so the future is settled when start
        // returns; cancel cancels that future before startWork.
        ConstraintTrackingWorker(app, WorkerParameters(id, data, Runnable::run, WorkerFactory())).apply { areConstraintsUnmet = flag; if (cancel) future.cancel(false); startWork() }
    }

    @Test
    fun delegation() {
        val ok = Ok::class.java.name
        val bad = Bad::class.java.name
        // A cancelled future stops the delegate from being made.
        assertNull(start(ok, cancel = true).delegate)
        // In order: no class name, unknown class x and no stored spec each fail; no network
        // retries; all constraints met succeeds; Bad retries when constraints are flagged unmet
        // and fails otherwise.
        assertEquals("Failure Failure Failure Retry Success Retry Failure",
            listOf(start(null), start("x"), start(ok, spec = false), start(ok, false), start(ok), start(bad, flag = true), start(bad))
                .joinToString(" ") { it.future.run { if (isDone) get().javaClass.simpleName else "" } })
    }
}

@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherSdkTest {
    /**
     * Built from the Robolectric application; prefs writes the same store the SDK's config is read
     * from.
     */
    val sdk = PushSDK(RuntimeEnvironment.getApplication())
    val prefs = sdk.configProvider.settingsManager.prefs

    @Test
    fun idToClipboard() {
        val clip = sdk.context.getSystemService(ClipboardManager::class.java)!!
        val copier = PushSdkIdCopier(sdk)
        PushSDK.instance = null
        // With no SDK instance, nothing is copied.
        copier.expect(26, null) { clip.primaryClip }
        PushSDK.instance = sdk
        // This flag in the stored config stops the copy.
        prefs.put("""{"featureFlags":["FEAT_NATIVE_ANDROID_DEBUG_ID_COPY_DISABLED"]}""", "_pnAppConfig")
        copier.expect(26, null) { clip.primaryClip }
        prefs.put(null, "_pnAppConfig")
        // With the config removed, op 26 copies the SDK id as the clip's text.
        copier.expect(26, PushSDK.idProvider.get()) { clip.primaryClip!!.getItemAt(0).text }
    }

    @Test
    fun foregroundListener() {
        var fg = false
        sdk.on(SdkEvent.APP_FOREGROUND) { fg = true }
        // Op 27 ties the SDK to the process lifecycle, so the ON_START sent afterwards raises
        // APP_FOREGROUND.
        sdk.expect(27, true) { (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START); fg }
    }

    @Test
    fun appMessagesRefresh() {
        prefs.put("""{"appMessages":[{"id":"m"}]}""", "_pnAppConfig")
        // Op 28 refreshes messages from the stored config into the queue, which then holds only m.
        AppMessagesHandler(sdk).expect(28, "m") { sdk.appMessages.messageQueue.single().id }
    }

    @Test
    fun otherOpcodeRunsCallback() {
        var n = 0
        // A dispatcher built from just a lambda runs it once.
        post(RunnableDispatcher { n++ })
        assertEquals(1, n)
    }
}
