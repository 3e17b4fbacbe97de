/*
 * Checks DispatchingCallback, built by cb from a code, a receiver and an argument, against the
 * interfaces it forwards to: analytics listeners, trace-wrapped component factories, uploader
 * stores, player SDK callbacks and transitions. results() also runs the reader's edition loading,
 * reader init and file cleanup under a TemplateReaderActivity.
 */
package app.reader.ui

import androidx.transition.Transition
import com.brightcove.player.drm.OfflineLicenseManager
import com.brightcove.player.event.Event
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.offline.MediaDownloadable
import com.brightcove.player.playback.MediaPlayerPlayback
import com.brightcove.player.store.DownloadRequestSet
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.exoplayer2.*
import com.google.android.exoplayer2.analytics.*
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.components.Component
import com.sollario.reader_sdk.ReaderManager
import com.sollario.reader_sdk.component.automation.PSAutoCleaner
import com.sollario.timessdk.ui.activity.TemplateReaderActivity
import com.sollario.timessdk.ui.fragment.reader.contentbrowser.EditionsBrowserFragment
import com.sollario.timessdk.ui.fragment.withtoolbar.EditionsWithToolbarFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrace
import java.io.File
import java.lang.reflect.Proxy
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackTest {
    private fun cb(k: Int, r: Any?, a: Any?) = DispatchingCallback(k, r, a)

    @Test
    fun results() {
        val a = Robolectric.buildActivity(TemplateReaderActivity::class.java).setup().get()
        val dir = File(a.filesDir, "editions")
        // Created as e2 then e1, yet expected back as e1, e2.
        for (n in listOf("e2", "e1")) File(dir, n).mkdirs()
        val b = EditionsBrowserFragment(); a.loadEditions(b)
        assertEquals(listOf("e1", "e2"), b.editions)
        val f = EditionsWithToolbarFragment()
        // commitNow attaches the fragment before loadEditions runs.
        a.fragmentManager.beginTransaction().add(f, "t").commitNow(); f.loadEditions("k")
        assertEquals(mapOf("k" to b.editions), f.editions)
        val r = ReaderManager(); val got = mutableListOf<Any>(); r.init(a) { got += it }
        val old = File(dir, "old").apply { writeText(""); setLastModified(0) }
        PSAutoCleaner().cleanup(dir, 60_000) { got += it }
        // One true comes from reader init and one from the cleanup, which deleted the file last
        // modified at time 0, older than the 60 000 ms limit.
        assertEquals(listOf(true, true), got); assertTrue(r.initialised); assertFalse(old.exists())
    }

    @Test
    fun analyticsEvents() {
        val t = EventTime(); val log = mutableListOf<List<Any?>>()
        // A proxy that records each listener call as its method name followed by its arguments and
        // returns null.
        val l = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsListener::class.java)) { _, m, a -> log += listOf(m.name, *a); null } as AnalyticsListener
        val args = listOf(VideoSize(6, 4, 90, 1.5f), PlaybackParameters(), CueGroup(), Player.Commands(),
            TrackSelectionParameters(), listOf(1), Tracks(), Metadata())
        // Codes 8 to 14 go to the first seven values, and code 0 to the Metadata.
        args.forEachIndexed { i, v -> cb(if (i < 7) 8 + i else 0, t, v).invoke(l) }
        val on = "PlaybackParametersChanged Cues AvailableCommandsChanged TrackSelectionParametersChanged Cues TracksChanged Metadata"
        // Code 8 gives two video size calls, the second with width 6, height 4, rotation 90 and
        // ratio 1.5; codes 9 to 14 and 0 then give one call each, with 10 and 13 both reaching
        // onCues, once with a CueGroup and once with a list.
        assertEquals(listOf(listOf("onVideoSizeChanged", t, args[0]), listOf("onVideoSizeChanged", t, 6, 4, 90, 1.5f)) +
            on.split(" ").zip(args.drop(1)) { n, v -> listOf("on$n", t, v) }, log)
        val c = DefaultAnalyticsCollector(); val p = object : Player {}
        c.eventTimes.put(1, t); log.clear()
        // With a collector receiver and a player argument, code 0 calls onEvents with Events built
        // from the flags and the collector's stored event times, here {1=t}.
        cb(0, c, p).invoke(l, FlagSet(1))
        assertEquals(listOf("onEvents", p, "{1=$t}"), log[0].take(2) + (log[0][2] as AnalyticsListener.Events).eventTimes.toString())
    }

    @Test
    fun tracedCreate() {
        // Code 0 with a name and a Component runs the factory inside a trace section named by the
        // receiver; the section is opened even when the factory throws, and the Error reaches the
        // caller.
        assertEquals("made", cb(0, "make", Component { "made" }).create(null))
        assertThrows(Error::class.java) { cb(0, "fail", Component { throw Error() }).create(null) }
        assertEquals(listOf("make", "fail"), ShadowTrace.getPreviousSections().toList())
    }

    @Test
    fun criticalSections() {
        val u = Uploader(); u.eventStore.events.addAll(listOf("a", "b", "c"))
        // Code 5 removes the listed events from the store, leaving b out of a, b, c.
        cb(5, u, listOf("a", "c")).execute()
        assertEquals(listOf("b"), u.eventStore.events)
        // Code 6 stores the drop counts, widened from Int to Long.
        cb(6, u, hashMapOf("a" to 2, "b" to 3)).execute()
        assertEquals(mapOf("a" to 2L, "b" to 3L), u.clientHealthMetricsStore.dropped)
    }

    @Test
    fun playerSdkCallbacks() {
        val req = arrayOf(DownloadManager.Request()); val set = DownloadRequestSet()
        // Code 0 hands the request array to the set's requests.
        cb(0, MediaDownloadable(), req).accept(set); assertEquals(req.toList(), set.requests)
        val props = mapOf("k" to "v"); val id = UUID(1, 2)
        // The DRM made for the scheme id keeps the given properties.
        val drm = cb(0, OfflineLicenseManager(), props).acquireExoMediaDrm(id) as OfflineLicenseManager.Drm
        assertEquals(listOf(id, props), listOf(drm.scheme, drm.properties))
        val pb = MediaPlayerPlayback(); val v = Video(); val e = Event()
        // processEvent stores both the bound video and the event.
        cb(0, pb, v).processEvent(e); assertEquals(listOf(v, e), listOf(pb.video, pb.lastEvent))
    }

    @Test
    fun cancelThenRun() {
        val t = Transition(); var seen = false
        // The transition is already canceled when the runnable runs, so the cancel comes first.
        cb(0, t, Runnable { seen = t.canceled }).onCancel()
        assertTrue(seen)
    }
}
