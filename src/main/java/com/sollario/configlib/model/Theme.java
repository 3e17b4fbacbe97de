package com.sollario.configlib.model;

public class Theme {
    public String progressBarColour;
}
