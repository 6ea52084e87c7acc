/*
 * Declares an abstract BaseActivity subclass that adds no members.
 */
package track

import com.gh.zqzs.common.view.BaseActivity

abstract class BaseTrackFragment : BaseActivity()
