/*
 * Bundles several unrelated callback bodies into one class. Each instance captures a kind code and
 * two values. Whichever interface method the caller invokes casts those values to the types that
 * method expects and forwards them, with the callback's own arguments, to a listener, store or
 * static helper. Only invoke(Object), execute and result read kind; the other methods ignore it.
 * An instance must be built with a kind and value types that match the interface it is handed out
 * as. Every branch, default included, casts without checks, so a mismatch throws
 * ClassCastException when the callback fires.
 */
package app.reader.ui;

import android.os.Trace;

import androidx.core.os.CancellationSignal;
import androidx.transition.Transition;

import com.brightcove.player.drm.OfflineLicenseManager;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadManager;
import com.brightcove.player.offline.MediaDownloadable;
import com.brightcove.player.playback.MediaPlayerPlayback;
import com.brightcove.player.store.DownloadRequestSet;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.automation.PSAutoCleaner;
import com.sollario.reader_sdk.component.listener.Listeners;
import com.sollario.timessdk.ui.activity.TemplateReaderActivity;
import com.sollario.timessdk.ui.fragment.reader.contentbrowser.EditionsBrowserFragment;
import com.sollario.timessdk.ui.fragment.withtoolbar.EditionsWithToolbarFragment;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DispatchingCallback implements Listeners.SimpleResult, CancellationSignal.OnCancelListener, ExoMediaDrm.Provider, Consumer, EventListener, SynchronizationGuard.CriticalSection, ListenerSet.IterationFinishedEvent, ListenerSet.Event, ComponentFactory {
    /**
     * Branch selector for the switching methods: 8 to 14 or anything else in invoke(Object), 5 or
     * anything else in execute, and 0, 16, 17 or anything else in result.
     */
    public final int kind;
    /**
     * First captured value; its type depends on the method called, for example an EventTime for
     * the analytics events, an Uploader for execute, or a Transition for onCancel.
     */
    public final Object receiver;
    /**
     * Second captured value, paired with receiver; for the default branch of execute it must be a
     * HashMap from log source to dropped count.
     */
    public final Object argument;

    public DispatchingCallback(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Passes the captured receiver and request array, plus the incoming DownloadRequestSet, to the
     * static MediaDownloadable.a; kind is not consulted.
     */
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        MediaDownloadable.a((MediaDownloadable) this.receiver, (DownloadManager.Request[]) this.argument, (DownloadRequestSet) obj);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Each case delivers one event to the listener obj, with receiver as the event time and
        // argument as the payload; any kind outside 8 to 14 is treated as a metadata event.
        switch (this.kind) {
            case 8:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.receiver;
                VideoSize videoSize = (VideoSize) this.argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onVideoSizeChanged(eventTime, videoSize);
                // Both overloads are called, so a listener that overrides either the VideoSize
                // form or the per-field form still receives the change.
                listener.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
                return;
            case 9:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.receiver, (PlaybackParameters) this.argument);
                return;
            case 10:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.receiver, (CueGroup) this.argument);
                return;
            case 11:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.receiver, (Player.Commands) this.argument);
                return;
            case 12:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.receiver, (TrackSelectionParameters) this.argument);
                return;
            case 13:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.receiver, (List) this.argument);
                return;
            case 14:
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.receiver, (Tracks) this.argument);
                return;
            default:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.receiver, (Metadata) this.argument);
                return;
        }
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        String sectionName = (String) this.receiver;
        Component component = (Component) this.argument;
        // The finally block ends the trace section even when the factory throws, which keeps begin
        // and end calls balanced on this thread.
        try {
            Trace.beginSection(sectionName);
            return component.factory.create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // A fresh Events object is built for each listener from this iteration's flags and the
        // collector's eventTimes map; argument supplies the Player passed to onEvents.
        DefaultAnalyticsCollector defaultAnalyticsCollector = (DefaultAnalyticsCollector) this.receiver;
        ((AnalyticsListener) obj).onEvents((Player) this.argument, new AnalyticsListener.Events(flagSet, defaultAnalyticsCollector.eventTimes));
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Both branches run inside the guard's critical section and return null, because the
        // interface requires a result but none is needed here.
        switch (this.kind) {
            case 5:
                ((Uploader) this.receiver).eventStore.recordSuccess((Iterable) this.argument);
                return null;
            default:
                Uploader uploader = (Uploader) this.receiver;
                // Writes one dropped-event record per map entry, with the value as the count and
                // the key as the log source, all with the INVALID_PAYLOD reason. For example, an
                // entry "x"→3 records 3 drops for source "x"; an empty map records nothing.
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) this.argument).entrySet()) {
                    uploader.clientHealthMetricsStore.recordLogEventDropped(entry.getValue(), LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
        }
    }

    @Override // com.google.android.exoplayer2.drm.ExoMediaDrm.Provider
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return OfflineLicenseManager.a((OfflineLicenseManager) this.receiver, (Map) this.argument, uuid);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        Transition transition = (Transition) this.receiver;
        Runnable runnable = (Runnable) this.argument;
        // The transition is cancelled before the runnable runs, so the runnable sees it already
        // stopped.
        transition.cancel();
        runnable.run();
    }

    @Override // com.brightcove.player.event.EventListener
    public void processEvent(Event event) {
        // Forwards the captured playback and video, together with the event, to the static
        // MediaPlayerPlayback.q.
        MediaPlayerPlayback.q((MediaPlayerPlayback) this.receiver, (Video) this.argument, event);
    }

    @Override // com.sollario.reader_sdk.component.listener.Listeners.SimpleResult
    public void result(Object obj) {
        // obj is the delivered result: a List of editions for kind 0 and the default, and a
        // Boolean for kinds 16 and 17.
        switch (this.kind) {
            case 0:
                TemplateReaderActivity.onEditionsLoaded((EditionsBrowserFragment) this.receiver, (TemplateReaderActivity) this.argument, (List) obj);
                return;
            case 16:
                ReaderManager.onInitResult((ReaderManager.InitListener) this.receiver, (ReaderManager) this.argument, (Boolean) obj);
                return;
            case 17:
                PSAutoCleaner.onCleanupResult((PSAutoCleaner) this.receiver, (Listeners.SimpleResult) this.argument, (Boolean) obj);
                return;
            default:
                // Any kind other than 0, 16 or 17 lands here, so receiver must then be an
                // EditionsWithToolbarFragment and argument a String.
                EditionsWithToolbarFragment.onEditionsLoaded((EditionsWithToolbarFragment) this.receiver, (String) this.argument, (List) obj);
                return;
        }
    }
}
