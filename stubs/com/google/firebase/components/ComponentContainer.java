// Stand-in for Firebase components (ComponentContainer): hands out dependencies by type.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
