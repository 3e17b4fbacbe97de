// Stand-in for Firebase components (ComponentContainer): what a component factory builds from.
package com.google.firebase.components;

public interface ComponentContainer {}
