package com.sollario.configlib.model;

public class App {
    public Theme theme;
}
