/*
 * Empty abstract Fragment base that the pager fragments can extend.
 */
package app.pager

import androidx.fragment.app.Fragment

abstract class BasePagerFragment  : Fragment()
