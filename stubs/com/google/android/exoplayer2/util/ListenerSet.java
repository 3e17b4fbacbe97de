// Stand-in for ExoPlayer 2 (ListenerSet): only its event callback types.
package com.google.android.exoplayer2.util;

public final class ListenerSet {
    public interface Event<T> { void invoke(T listener); }

    public interface IterationFinishedEvent<T> { void invoke(T listener, FlagSet flags); }
}
