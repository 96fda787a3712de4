/*
 * The fragment that pages through a lesson's PreScreenFragment pages (PrescreenFragment2); the
 * pages reach its pager through this type.
 */
package app.lesson2

import androidx.viewpager2.widget.ViewPager2

interface PreScreensParentFragment {
    /**
     * The pager of the prescreen pages; it exists only while the parent's view does.
     */
    val pager: ViewPager2
}
