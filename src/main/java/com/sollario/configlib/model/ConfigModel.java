package com.sollario.configlib.model;

public class ConfigModel {
    public App app;
}
