/*
 * An open view model that adds nothing to BaseViewModel and can be subclassed.
 */
package app.mvvm

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

open class BaseAppViewModel(app: Application) : BaseViewModel(app)
