/*
 * Packs a receiver object and an integer opcode into one Runnable, so a single class can carry
 * many unrelated deferred tasks for reader views, fragments, a WorkManager worker and push
 * helpers. run() casts target to the type its opcode expects and performs that task. The caller
 * must pair each opcode with a target of the matching type, because a mismatch shows up only when
 * run() executes, as a ClassCastException. Opcodes 0 through 28 select fixed tasks. Any other
 * opcode, including the 29 set by the secondary constructor, treats target as a no-argument lambda
 * and calls it.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.ConstraintTrackingWorkerKt

import com.google.common.util.concurrent.ListenableFuture
import com.sollario.reader_sdk.ReaderManager
import com.sollario.reader_sdk.ReaderManagerInstance
import com.sollario.reader_sdk.component.action.Action
import com.sollario.reader_sdk.component.`object`.content.ContentException
import com.sollario.reader_sdk.fragment.pagebrowser.PSPageBrowserFragment
import com.sollario.reader_sdk.fragment.withtoolbar.BaseToolbarFragment
import com.sollario.readerui.component.NewsstandManager
import com.sollario.readerui.component.adapter.DownloadsAdapter
import com.sollario.readerui.fragment.BasePaperFragment
import com.sollario.readerui.fragment.BasePublicationFragment
import com.sollario.readerui.fragment.FutureListener
import com.sollario.readerui.fragment.MultiPublicationFragment
import com.sollario.readerui.fragment.RecycledPublicationFragment
import com.sollario.readerui.fragment.SinglePublicationFragment
import com.sollario.readerui.fragment.UIBaseFragment
import com.sollario.readerui.widget.PSTitledContentRecycler
import com.sollario.timessdk.sdk.SdkManager
import com.sollario.timessdk.ui.fragment.reader.StandaloneContentFragment
import com.sollario.timessdk.ui.fragment.reader.TemplateReader
import com.sollario.timessdk.ui.fragment.reader.bookmark.EditionBookmarksReader
import com.sollario.timessdk.ui.fragment.reader.content.TemplateAdvertImage
import com.sollario.timessdk.ui.fragment.reader.contentbrowser.TemplatePageBrowserFragment
import com.sollario.timessdk.ui.fragment.reader.popover.FragmentArticleMedia
import com.sollario.timessdk.ui.fragment.reader.popover.FragmentHelperScreenBrightcovePlayer
import com.velsarix.android.PNForegroundLifecycleListener
import com.velsarix.android.PushSDK
import com.velsarix.android.appmessages.AppMessagesHandler
import com.velsarix.android.PushSdkIdCopier
import com.velsarix.android.PushLogger
import com.tgam.WebSectionFragment
import com.tgam.settings.BaseSettingsFragment
import com.wapo.flagship.features.articles.recycler.holders.LiveBlogEntryViewHolder
import com.wapo.view.AppBarLayoutWithTabs

import java.util.concurrent.atomic.AtomicInteger

/**
 * Runnable that performs one of several deferred actions on [target], selected by [opcode].
 */
class RunnableDispatcher(
    @JvmField val target: Any,
    @JvmField val opcode: Int
) : Runnable {

    /**
     * Wraps a plain lambda: 29 matches no numbered branch in run(), so it reaches the else branch,
     * which casts target back to () -> Unit and invokes it.
     */
    constructor(
        callback: () -> Unit
    ) : this(callback, 29)

    /**
     * Dispatches on opcode alone, and target's type is checked only by each branch's cast, so the
     * caller's pairing of opcode and target is what keeps this from throwing.
     */
    override fun run() {
        when (opcode) {
            // Opcodes 0, 1 and 2 pass the target to a function reached through its class name
            // instead of calling an instance method on it.
            0 -> PSPdfDPSPageFragment.onPageReady(target as PSPdfDPSPageFragment)
            1 -> PSPageBrowserFragment.updatePages(target as PSPageBrowserFragment)
            2 -> BaseToolbarFragment.updateToolbar(target as BaseToolbarFragment)
            3 -> {
                val view = target as ImageView
                val params = view.layoutParams
                // Lets the image take its natural width and the full parent height. Gravity is set
                // only for FrameLayout params, since the base LayoutParams type has no gravity
                // field.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                if (params is FrameLayout.LayoutParams) {
                    params.gravity = Gravity.CENTER
                }
                // Assigning layoutParams back, rather than only mutating the object, makes the
                // view request a layout with the changed values.
                view.layoutParams = params
                // With adjustViewBounds, the wrap_content width follows the drawable's aspect
                // ratio against the fixed parent height.
                view.adjustViewBounds = true
            }
            4 -> (target as DownloadsAdapter).notifyDataSetChanged()
            5 -> {
                val fragment = target as BasePaperFragment
                try {
                    // Safe calls skip the spinner when uiFragment or its swipe layout is null.
                    // Anything thrown is reported as a ContentException instead of escaping run().
                    fragment.uiFragment?.swipeRefreshLayout?.isRefreshing = true
                } catch (err: Throwable) {
                    val ex = ContentException(ContentException.Reason.EXCEPTION, "TodaysPaperFragment")
                    // The original throwable is kept in internalException, so the report carries
                    // the underlying cause.
                    ex.internalException = err
                    NewsstandManager.reportException(ex)
                }
            }
            6 -> {
                val fragment = target as BasePublicationFragment
                // If recycler is still null, the adapter assignment is skipped without error.
                fragment.recycler?.adapter = fragment.adapter
            }
            7 -> {
                val fragment = target as MultiPublicationFragment
                // Contents are handed to the pager adapter before notifyDataSetChanged, so the
                // pager rebuilds from the new list.
                fragment.pagerAdapter?.setContents(fragment.contents)
                fragment.pagerAdapter?.notifyDataSetChanged()
                // A selectedIndex below zero means no selection to restore. For example,
                // selectedIndex 2 moves the pager to page 2 and selects the tab at index 2, while
                // -1 leaves both where they are.
                if (fragment.selectedIndex > -1) {
                    fragment.viewPager?.currentItem = fragment.selectedIndex
                    fragment.tabLayout?.getTabAt(fragment.selectedIndex)?.select()
                }
                // refreshContent runs whether or not a selection was restored.
                fragment.refreshContent()
            }
            8 -> {
                val fragment = target as RecycledPublicationFragment
                try {
                    // Same as opcode 6, but a failure while attaching the adapter is reported
                    // instead of propagated.
                    fragment.recycler?.adapter = fragment.adapter
                } catch (err: Throwable) {
                    val ex = ContentException(ContentException.Reason.EXCEPTION, "TodaysPaperFragment")
                    ex.internalException = err
                    NewsstandManager.reportException(ex)
                }
            }
            9 -> (target as SinglePublicationFragment).loadContent()
            10 -> UIBaseFragment.updateStatus(target as UIBaseFragment)
            11 -> PSTitledContentRecycler.refresh(target as PSTitledContentRecycler)
            12 -> (target as SdkManager).pendingCount = 0
            13 -> (target as StandaloneContentFragment).placeholderView?.visibility = View.INVISIBLE
            14 -> TemplateReader.refresh(target as TemplateReader)
            15 -> (target as TemplateAdvertImage).advertImageView?.setImageDrawable(ReaderManagerInstance.getInstance().imageManager.placeholderDrawable)
            // Turns the refresh indicator off, the opposite of what opcode 5 does.
            16 -> (target as WebSectionFragment).pullToRefreshView.isRefreshing = false
            17 -> {
                val instance = target as BaseSettingsFragment
                // A new AtomicInteger replaces the counter rather than resetting the old one, so
                // any code still holding the previous instance keeps its old value.
                instance.counter = AtomicInteger()
            }
            18 -> {
                val vh = target as LiveBlogEntryViewHolder
                // After the content view takes focus, its parent is told through requestChildFocus
                // that this child now holds focus.
                vh.contentView.requestFocus()
                vh.contentView.parent.requestChildFocus(vh.contentView, vh.contentView)
            }
            19 -> (target as AppBarLayoutWithTabs).requestLayout()
            20 -> {
                val fragment = target as EditionBookmarksReader
                try {
                    // Loading is cleared first. Then a BLOCK_FURTHER_ACTIONS action with its STATE
                    // parameter set to false is sent through the shared action manager. A failure
                    // goes to ReaderManager.reportError, not NewsstandManager.
                    fragment.isLoading = false
                    val action = Action(Action.ActionName.BLOCK_FURTHER_ACTIONS, "EditionBookmarksReader")
                    action.addParam(Action.ActionParam.STATE, false)
                    ReaderManagerInstance.getInstance().actionManager.notify(action)
                } catch (error: Throwable) {
                    val ex = ContentException(ContentException.Reason.EXCEPTION, "EditionBookmarksReader")
                    ex.internalException = error
                    ReaderManager.reportError(ex)
                }
            }
            21 -> {
                val fragment = target as TemplatePageBrowserFragment
                if (fragment.mImageCarouselView != null) {
                    // mStartPage is used as a child index. getChildAt returns null when the index
                    // is outside the attached children, and in that case no focus is moved.
                    val v = fragment.mImageCarouselView!!.getChildAt(fragment.mStartPage)
                    if (v != null) {
                        v.requestFocus()
                        // Input focus, accessibility focus and the matching accessibility event
                        // are applied in that order, so accessibility services learn that the
                        // start page holds focus.
                        v.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                    }
                }
            }
            22 -> {
                val fragment = target as FragmentArticleMedia
                try {
                    fragment.viewPager?.adapter = fragment.adapter
                    // The adapter is set before currentItem, so the index refers to the new
                    // adapter's pages. A null pageIndex falls back to page 0.
                    fragment.viewPager?.currentItem = fragment.pageIndex ?: 0
                } catch (err: Throwable) {
                    // Here the cause is passed to the ContentException constructor instead of
                    // through internalException.
                    ReaderManager.reportError(ContentException(ContentException.Reason.EXCEPTION,"StandaloneContentFragment", err))
                }
            }
            23 -> {
                val fragment = target as FragmentHelperScreenBrightcovePlayer
                fragment.detailsView?.let { view ->
                    val observer: ViewTreeObserver?  = view.viewTreeObserver
                    // Registers a global layout listener instead of acting now, so
                    // DetailsScrollbarsListener runs on later layout passes. Each run of this
                    // opcode adds another listener.
                    observer?.addOnGlobalLayoutListener(FragmentHelperScreenBrightcovePlayer.DetailsScrollbarsListener(fragment))
                }
            }
            24 -> (target as ViewGroup).visibility = View.VISIBLE
            25 -> {
                // Creates the delegate worker and starts it only once its constraints are met
                val worker = target as ConstraintTrackingWorker
                // Once the future has been cancelled, nothing is created or started.
                if (!worker.future.isCancelled) {
                    // The delegate's class name comes from the input data under this key. A null
                    // or empty value ends the work with Failure.
                    val className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = Logger.get()
                    if (className.isNullOrEmpty()) {
                        logger.info(ConstraintTrackingWorkerKt.TAG, "No worker to delegate to.")
                        worker.future.set(ListenableWorker.Result.Failure())
                    } else {
                        // The worker factory builds the delegate from that name, reusing this
                        // worker's context and parameters. A null delegate also ends in Failure.
                        worker.delegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className, worker.workerParameters)
                        if (worker.delegate == null) {
                            logger.debug(ConstraintTrackingWorkerKt.TAG, "No worker to delegate to.")
                            worker.future.set(ListenableWorker.Result.Failure())
                        } else {
                            val workManager = WorkManagerImpl.getInstance(worker.getApplicationContext())
                            // The WorkSpec is looked up by this worker's id. Without it there is
                            // nothing to track constraints against, so the result is Failure.
                            val workSpec = workManager.workDatabase.workSpecDao().getWorkSpec(worker.getId().toString())

                            if (workSpec == null) {
                                worker.future.set(ListenableWorker.Result.Failure())
                            } else {
                                // The tracker uses the shared constraint trackers and takes this
                                // worker as its callback. replace loads the single WorkSpec, so
                                // areAllConstraintsMet can then check it by the same id.
                                val workConstraintsTracker = WorkConstraintsTrackerImpl(workManager.trackers, worker)
                                workConstraintsTracker.replace(listOf(workSpec))
                                val id = worker.getId().toString()
                                if (workConstraintsTracker.areAllConstraintsMet(id)) {
                                    logger.debug(ConstraintTrackingWorkerKt.TAG, "Constraints met for delegate $className")
                                    val dependency: ListenableFuture<ListenableWorker.Result>
                                    try {
                                        // Completion of the delegate's future is handled by a
                                        // FutureListener holding the worker and that future, run
                                        // on the worker's background executor.
                                        dependency = worker.delegate!!.startWork()
                                        dependency.addListener(
                                            FutureListener(6, worker, dependency),
                                            worker.getBackgroundExecutor())
                                    } catch (t: Throwable) {
                                        logger.error(ConstraintTrackingWorkerKt.TAG, "Delegated worker $className threw exception in startWork.", t)
                                        // areConstraintsUnmet is read under worker.lock. If it is
                                        // set, the startWork failure becomes Retry; otherwise it
                                        // becomes Failure.
                                        synchronized(worker.lock) {
                                            if (worker.areConstraintsUnmet) {
                                                logger.debug(ConstraintTrackingWorkerKt.TAG, "Constraints were unmet, Retrying.")
                                                worker.future.set(ListenableWorker.Result.Retry())
                                            } else {
                                                worker.future.set(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(ConstraintTrackingWorkerKt.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                    // Unmet constraints give Retry, not Failure, so WorkManager
                                    // can run the work again later.
                                    worker.future.set(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    }
                }
            }
            26 -> {
                val sdkIdCopier = target as PushSdkIdCopier
                val sdk = sdkIdCopier.sdk
                val config = sdk.configProvider.get()
                // A null config counts as not disabled. Only the presence of the feature flag
                // stops the copy.
                if (config != null && config.featureFlags.contains("FEAT_NATIVE_ANDROID_DEBUG_ID_COPY_DISABLED")) {
                    PushLogger.logger.info("PushSDK ID copy to clipboard has been disabled")
                } else {
                    // When the id provider returns null, nothing is copied.
                    PushSDK.idProvider.get()?.let {
                        val clipboard: ClipboardManager = sdk.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText("PushSDK ID", it)
                        // The id is written as a plain-text clip labelled "PushSDK ID", replacing
                        // the current primary clip.
                        clipboard.setPrimaryClip(clip)
                    }
                }
            }
            27 -> {
                val sdk = target as PushSDK
                // Attaches an observer for this SDK to the process-wide lifecycle. Each run adds a
                // new observer instance.
                ProcessLifecycleOwner.get().lifecycle.addObserver(PNForegroundLifecycleListener(sdk))
            }
            28 -> (target as AppMessagesHandler).refresh()
            else -> {
               // The cast succeeds only for a function object. Any opcode above 28 paired with a
               // non-lambda target throws ClassCastException here.
               val callback = target as () -> Unit
               callback.invoke()
            }
        }
    }
}
