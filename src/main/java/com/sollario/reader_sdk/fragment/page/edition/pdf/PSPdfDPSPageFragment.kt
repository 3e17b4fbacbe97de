package com.sollario.reader_sdk.fragment.page.edition.pdf

import android.app.Fragment
import android.view.View

class PSPdfDPSPageFragment : Fragment() {
    @JvmField var pageReady = false
    @JvmField var pageView: View? = null

    companion object {
        @JvmStatic
        fun onPageReady(f: PSPdfDPSPageFragment) {
            f.pageReady = true
            f.pageView?.visibility = View.VISIBLE
        }
    }
}
