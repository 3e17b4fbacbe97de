// Stand-in for Firebase components (ComponentFactory): makes a component's instance.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
