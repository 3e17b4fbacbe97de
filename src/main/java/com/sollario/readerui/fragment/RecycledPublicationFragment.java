package com.sollario.readerui.fragment;

public class RecycledPublicationFragment extends BasePublicationFragment {
}
